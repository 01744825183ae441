// Stand-in for the default media extractor input inside the Google Mobile Ads SDK (not served):
// reads and skips bytes of an in-memory source in order. At the end of the data, r and m give
// false when allowEnd is set and nothing was taken yet; otherwise they throw an EOFException
// (wrapped, as the callers declare no IOException).
package v3;

import java.io.EOFException;
import java.io.UncheckedIOException;

public final class oo1 implements so1 {
    public final byte[] data;
    public int position;

    public oo1(byte[] data) {
        this.data = data;
    }

    @Override
    public boolean r(byte[] buf, int off, int len, boolean allowEnd) {
        if (!take(len, allowEnd)) {
            return false;
        }
        System.arraycopy(data, position - len, buf, off, len);
        return true;
    }

    @Override
    public boolean m(int n, boolean allowEnd) {
        return take(n, allowEnd);
    }

    private boolean take(int n, boolean allowEnd) {
        if (data.length - position < n) {
            if (allowEnd && position == data.length) {
                return false;
            }
            throw new UncheckedIOException(new EOFException());
        }
        position += n;
        return true;
    }
}
