// Stand-in for Google Mobile Ads (not served by Maven Central): the listener told when the ads
// initialisation is complete.
package x2;

public interface c_2 {
    void a(b_2 initializationStatus);
}
