/*
 * Receives load results for BaseDrawerActivity. b() casts the loaded object, stores it in
 * host.adInterstitial and registers an AdDismissCallback on it, while a() clears that field.
 */
package app.storage;

public class AdLoadCallback extends b3.b_2 {
    public final BaseDrawerActivity host;

    public AdLoadCallback(BaseDrawerActivity baseDrawerActivity) {

        this.host = baseDrawerActivity;
    }

    @Override
    public void a(s2.j_2 loadAdError) {
        this.host.adInterstitial = null;
    }

    @Override
    public void b(Object loadedAd) {
        b3.a_2 interstitialAd = (b3.a_2) loadedAd;
        this.host.adInterstitial = interstitialAd;
        interstitialAd.b(new AdDismissCallback(this));
    }
}
