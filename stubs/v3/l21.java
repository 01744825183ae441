// Stand-in for the signal collector of the Google Mobile Ads SDK (not served; no network): on
// its own thread it gathers the app's signal for an option and state and puts it in queue d;
// when gathering fails it puts the empty signal b() instead, so a waiting reader is not left
// to time out.
package v3;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;

public final class l21 {
    public final LinkedBlockingQueue<af0> d = new LinkedBlockingQueue<>();

    public l21(Context context, String option, String state) {
        new Thread(() -> {
            af0 signal;
            try {
                signal = new af0(context.getPackageName(), option, state);
            } catch (RuntimeException e) {
                signal = b();
            }
            d.add(signal);
        }, "l21").start();
    }

    public static af0 b() {
        return new af0(null, null, null);
    }
}
