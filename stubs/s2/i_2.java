// Stand-in for Google Mobile Ads (not served by Maven Central): the callback of a full-screen
// ad. a() dismissed, b(error) failed to show, c() shown.
package s2;

public abstract class i_2 {

    public void a() {
    }

    public void b(a_2 adError) {
    }

    public void c() {
    }
}
