// Stand-in for the WAV chunk header of the media code inside the Google Mobile Ads SDK (not
// served): a reads the next eight bytes of the input, the chunk id (big-endian, as the four
// letters read) and its size (little-endian, unsigned).
package v3;

public final class b3_2 {
    public final int a;
    public final long b;

    public b3_2(int id, long size) {
        this.a = id;
        this.b = size;
    }

    public static b3_2 a(so1 input, i4_2 buffer) {
        input.r(buffer.b, 0, 8, false);
        buffer.s(0);
        int id = buffer.M();
        long size = buffer.e() & 0xFFFFFFFFL;
        return new b3_2(id, size);
    }
}
