// Stand-in for Google Mobile Ads (not served by Maven Central): the load callback of an
// interstitial. a(error) failed to load, b(ad) loaded.
package b3;

public abstract class b_2 {

    public void a(s2.j_2 loadAdError) {
    }

    public void b(Object loadedAd) {
    }
}
