// Stand-in for Google Mobile Ads (not served by Maven Central): initialising the ads. No
// network is reached; the listener gets its status at once.
package s2;

import android.content.Context;

public final class l_2 {

    private l_2() {
    }

    public static void a(Context context, x2.c_2 listener) {
        if (listener != null) {
            listener.a(new x2.b_2());
        }
    }
}
