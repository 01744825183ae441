// Stand-in for the media extractor input interface inside the Google Mobile Ads SDK (not
// served): a source of bytes read in order. oo1 is the implementation.
package v3;

public interface so1 {
    /** Reads len bytes into buf at off; false if allowEnd and the input had already ended. */
    boolean r(byte[] buf, int off, int len, boolean allowEnd);

    /** Skips n bytes; false if allowEnd and the input had already ended. */
    boolean m(int n, boolean allowEnd);
}
