// Stand-in for the parsable byte array of the media code inside the Google Mobile Ads SDK (not
// served): a byte buffer b read from position p, big-endian (M) or little-endian (E, e).
package v3;

public final class i4_2 {
    public final byte[] b;
    public int p;

    public i4_2(int size, int position) {
        this.b = new byte[size];
        this.p = position;
    }

    public void s(int position) {
        this.p = position;
    }

    /** Big-endian int. */
    public int M() {
        int v = (b[p] & 0xFF) << 24 | (b[p + 1] & 0xFF) << 16 | (b[p + 2] & 0xFF) << 8 | (b[p + 3] & 0xFF);
        p += 4;
        return v;
    }

    /** Little-endian unsigned short. */
    public int E() {
        int v = (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8;
        p += 2;
        return v;
    }

    /** Little-endian int. */
    public int e() {
        int v = (b[p] & 0xFF) | (b[p + 1] & 0xFF) << 8 | (b[p + 2] & 0xFF) << 16 | (b[p + 3] & 0xFF) << 24;
        p += 4;
        return v;
    }
}
