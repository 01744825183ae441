// Stand-in for Google Mobile Ads (not served by Maven Central): the status handed to an
// initialisation listener. Nothing here reads it, so it carries no data.
package x2;

public final class b_2 {
}
