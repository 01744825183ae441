/*
 * Callbacks reached through host.host, the BaseDrawerActivity behind an AdLoadCallback. a()
 * finishes that activity's affinity and clears its adInterstitial, b() only clears the field, and
 * c() only logs.
 */
package app.storage;

import android.util.Log;

public class AdDismissCallback extends s2.i_2 {
    public final AdLoadCallback host;

    public AdDismissCallback(AdLoadCallback adLoadCallback) {

        this.host = adLoadCallback;
    }

    @Override // s2.i_2
    public void a() {
        this.host.host.finishAffinity();
        this.host.host.adInterstitial = null;
        Log.i("TAG", "The ad was dismissed.");
    }

    @Override // s2.i_2
    public void b(s2.a_2 adError) {
        this.host.host.adInterstitial = null;
        Log.d("TAG", "The ad failed to show.");
    }

    @Override // s2.i_2
    public void c() {
        Log.d("TAG", "The ad was shown.");
    }
}
