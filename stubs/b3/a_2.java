// Stand-in for Google Mobile Ads (not served by Maven Central): an interstitial ad. Loading
// reaches no network and hands a blank interstitial to the load callback; showing it tells the
// held full-screen callback that it was shown, then dismissed.
package b3;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    private s2.i_2 fullScreenContentCallback;

    public static void a(Context context, String adUnitId, s2.e_2 adRequest, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    public void b(s2.i_2 callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Unlike the public interstitial, dismissal fires at once here, not when the user closes it.
     */
    public void d(Activity activity) {
        s2.i_2 callback = this.fullScreenContentCallback;
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
