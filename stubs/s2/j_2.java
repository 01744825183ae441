// Stand-in for Google Mobile Ads (not served by Maven Central): the error of an ad that failed
// to load.
package s2;

public class j_2 extends a_2 {
}
