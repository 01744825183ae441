// Stand-in for Google Mobile Ads (not served by Maven Central): an ad request, built from its
// builder a_2.
package s2;

public class e_2 {

    public e_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
