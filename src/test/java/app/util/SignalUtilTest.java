/*
 * Checks three SignalUtil helpers: awaitResult in its normal and interrupted outcomes,
 * readWavHeader on hand-built RIFF buffers, and validatePoint on points of the curves from
 * getCurveParams. The wav helper places a LIST chunk before fmt, so a passing read shows that
 * chunks ahead of fmt are skipped. rejection turns validatePoint's outcome into null or the
 * exception message for direct comparison.
 */
package app.util;

import static org.junit.Assert.*;

import android.content.Context;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.spec.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import v3.af0;
import v3.ly0;
import v3.oo1;

@RunWith(RobolectricTestRunner.class)
public class SignalUtilTest {
    @Test
    public void awaitResultGivesCollectorValueOrFallbackWhenInterrupted() {
        Context context = RuntimeEnvironment.getApplication();
        // When not interrupted, the result carries the app's package name and the option passed
        // in.
        af0 result = SignalUtil.awaitResult(context, "opt", "state");
        assertEquals(context.getPackageName(), result.packageName);
        assertEquals("opt", result.option);
        // With the interrupt flag set, the call returns a fallback whose fields are null.
        Thread.currentThread().interrupt();
        af0 fallback = SignalUtil.awaitResult(context, "opt", "state");
        assertNull(fallback.packageName);
        assertNull(fallback.option);
    }

    /** RIFF, form type, a LIST chunk, then a fmt chunk of fmtSize bytes (16 fixed + extra). */
    static oo1 wav(String riff, String form, int fmtSize) {
        // The fmt body is preceded by 12 bytes of RIFF header, 12 of LIST chunk and 8 of fmt
        // header. The buffer is 12 bytes longer than that and left zero, and the RIFF size of 36 +
        // fmtSize counts every byte after the first eight.
        ByteBuffer b = ByteBuffer.allocate(44 + fmtSize).order(ByteOrder.LITTLE_ENDIAN);
        b.put(riff.getBytes(StandardCharsets.US_ASCII)).putInt(36 + fmtSize).put(form.getBytes(StandardCharsets.US_ASCII));
        b.put("LIST".getBytes(StandardCharsets.US_ASCII)).putInt(4).putInt(0);
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(fmtSize);
        // Format 1 (PCM), two channels, 44100 Hz, a byte rate of 44100 × 4, and a block size of 4
        // for two channels of 16-bit samples.
        b.putShort((short) 1).putShort((short) 2).putInt(44100).putInt(176400).putShort((short) 4).putShort((short) 16);
        // Each extra byte holds its own offset in the body, so fmtSize 18 yields the extra bytes
        // {16, 17}.
        for (int i = 16; i < fmtSize; i++) b.put((byte) i);
        return new oo1(b.array());
    }

    @Test
    public void readWavHeader() {
        ly0 h = SignalUtil.readWavHeader(wav("RIFF", "WAVE", 18));
        assertEquals("1 2 44100 4 16", h.formatType + " " + h.channelCount + " " + h.sampleRate + " " + h.blockSize + " " + h.bitsPerSample);
        assertArrayEquals(new byte[] {16, 17}, h.extraData);
        assertEquals(0, SignalUtil.readWavHeader(wav("RIFF", "WAVE", 16)).extraData.length);
        assertNull(SignalUtil.readWavHeader(wav("RIFX", "WAVE", 16)));
        assertNull(SignalUtil.readWavHeader(wav("RIFF", "AVI ", 16)));
        // A fmt size of 14 is smaller than the 16 fixed bytes.
        assertThrows(IllegalArgumentException.class, () -> SignalUtil.readWavHeader(wav("RIFF", "WAVE", 14)));
    }

    static String rejection(ECPoint p, EllipticCurve curve) {
        try {
            SignalUtil.validatePoint(p, curve);
            return null;
        } catch (GeneralSecurityException e) {
            return e.getMessage();
        }
    }

    @Test
    public void curvesAcceptTheirGeneratorAndRejectBadPoints() {
        for (int sz = 1; sz <= 3; sz++) {
            ECParameterSpec spec = SignalUtil.getCurveParams(sz);
            assertNull(rejection(spec.getGenerator(), spec.getCurve()));
        }
        assertEquals(521, SignalUtil.getCurveParams(0).getCurve().getField().getFieldSize());
        ECParameterSpec spec = SignalUtil.getCurveParams(1);
        EllipticCurve curve = spec.getCurve();
        BigInteger x = spec.getGenerator().getAffineX(), y = spec.getGenerator().getAffineY();
        BigInteger p = ((ECFieldFp) curve.getField()).getP();
        assertEquals("Point is not on curve", rejection(new ECPoint(x, y.add(BigInteger.ONE)), curve));
        // x + p reduces to x modulo p and would satisfy the curve equation, so this rejection can
        // only come from the range check.
        assertEquals("x is out of range", rejection(new ECPoint(x.add(p), y), curve));
        // -y squares to the same value as y, so here too only the range check rejects it.
        assertEquals("y is out of range", rejection(new ECPoint(x, y.negate()), curve));
        assertEquals("point is at infinity", rejection(ECPoint.POINT_INFINITY, curve));
        EllipticCurve binary = new EllipticCurve(new ECFieldF2m(163), BigInteger.ONE, BigInteger.ONE);
        assertEquals("Only curves over prime order fields are supported", rejection(new ECPoint(x, y), binary));
    }
}
