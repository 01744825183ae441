// Stand-in for Google Mobile Ads (not served by Maven Central): an ad error.
package s2;

public class a_2 {
}
