// Stand-in for the media utility class inside the Google Mobile Ads SDK (not served): its
// shared empty byte array.
package v3;

public final class t4_2 {
    public static final byte[] f = new byte[0];
}
