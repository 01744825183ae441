/*
 * Static helpers with no shared state. awaitResult waits up to five seconds on field d of a new
 * l21. readWavHeader walks RIFF chunks up to the format chunk and builds an ly0 from it. The
 * elliptic-curve methods chain: getCurveParams picks hard-coded strings, buildCurveSpec turns them
 * into an ECParameterSpec, and validatePoint uses getFieldPrime to check a point against a curve.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.o_2;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.spec.ECField;
import java.security.spec.ECFieldFp;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.EllipticCurve;
import java.util.concurrent.TimeUnit;

import v3.af0;
import v3.b3_2;
import v3.i4_2;
import v3.l21;
import v3.ly0;
import v3.oo1;
import v3.so1;
import v3.t4_2;

public final class SignalUtil {
    public static af0 awaitResult(Context activity, String option, String state) {
        l21 listener = new l21(activity, option, state);
        af0 result = null;
        try {
            // Blocks the calling thread for up to 5000 ms; on the main thread this stalls the UI
            // for that long.
            result = listener.d.poll(5000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException ignored) {
        }
        // A timeout or an interrupt leaves result null, and then the caller gets l21.b()'s value
        // instead.
        return (result == null) ? l21.b() : result;
    }
    public static ly0 readWavHeader(so1 stream) {
        i4_2 buffer = new i4_2(16, 0);
        // "RIFF"
        if (b3_2.a(stream, buffer).a != 1380533830) {
            return null;
        } else {
            oo1 input = (oo1) stream;
            // The 4 bytes after the RIFF header are read into buffer.b and compared with WAVE
            // below.
            input.r(buffer.b, 0, 4, false);
            buffer.s(0);
            int type = buffer.M();
            // "WAVE"
            if ((long)type != 1463899717L) {
                Log.e("WavHeaderReader", (new StringBuilder(36)).append("Unsupported RIFF format: ").append(type).toString());
                return null;
            } else {
                // Skip chunks until the "fmt " chunk
                b3_2 chunkHeader;
                // Chunks before fmt are skipped by their length field b, cast to int.
                while ((chunkHeader = b3_2.a(stream, buffer)).a != 1718449184) {
                    input.m((int)chunkHeader.b, false);
                }

                // The code treats b as the chunk's byte length: at least 16 bytes hold the fixed
                // fields read below, and the check result is passed to o_2.f.
                boolean hasFullFormatChunk = chunkHeader.b >= 16L;
                o_2.f(hasFullFormatChunk);
                input.r(buffer.b, 0, 16, false);
                buffer.s(0);
                // The 16 fixed bytes are parsed in order into type, channels, rate, an ignored
                // value, block size and bits per sample.
                int formatType = buffer.E();
                int channelCount = buffer.E();
                int sampleRate = buffer.e();
                buffer.e();
                int blockSize = buffer.E();
                int bitsPerSample = buffer.E();
                // For a fmt chunk of length 18 this is 2, and those 2 trailing bytes are kept as
                // extraData; at 16 or below, t4_2.f is used.
                int extraDataSize = (int)chunkHeader.b - 16;
                byte[] extraData;
                if (extraDataSize > 0) {
                    extraData = new byte[extraDataSize];
                    input.r(extraData, 0, extraDataSize, false);
                } else {
                    extraData = t4_2.f;
                }

                return new ly0(formatType, channelCount, sampleRate, blockSize, bitsPerSample, extraData);
            }
        }
    }

    /**
     * Throws GeneralSecurityException instead of returning a flag, so callers continue only for a
     * valid point; non-prime fields already fail in getFieldPrime.
     */
    public static void validatePoint(ECPoint p, EllipticCurve curve)
            throws GeneralSecurityException {
        BigInteger p2 = getFieldPrime(curve);
        BigInteger x = p.getAffineX();
        BigInteger y = p.getAffineY();

        // A point at infinity is represented by null coordinates. Any other point must have non-null x
        // and y coordinates in the range [0, p).
        if (x == null || y == null) {
            throw new GeneralSecurityException("point is at infinity");
        }
        if (x.signum() == -1 || x.compareTo(p2) >= 0) {
            throw new GeneralSecurityException("x is out of range");
        }
        if (y.signum() == -1 || y.compareTo(p2) >= 0) {
            throw new GeneralSecurityException("y is out of range");
        }
        // check that the point is on the curve: y^2 = x^3 + ax + b
        BigInteger lhs = y.multiply(y).mod(p2); // y^2
        // The right side is computed as ((x*x + a)*x + b) mod p. On y^2 = x^3 + 4x + 2 over p = 7,
        // the point (2, 2) gives 4 on both sides, since 18 mod 7 = 4.
        BigInteger rhs =
                x.multiply(x).add(curve.getA()).multiply(x).add(curve.getB()).mod(p2); // x^3 + ax + b
        if (!lhs.equals(rhs)) {
            throw new GeneralSecurityException("Point is not on curve");
        }
    }

    /**
     * Only prime fields yield a modulus here; a binary ECFieldF2m curve is rejected with
     * GeneralSecurityException.
     */
    public static BigInteger getFieldPrime(EllipticCurve curve) throws GeneralSecurityException {
        ECField field = curve.getField();
        if (!(field instanceof ECFieldFp)) {
            throw new GeneralSecurityException("Only curves over prime order fields are supported");
        }
        BigInteger p = ((ECFieldFp) field).getP();
        return p;
    }
    public static ECParameterSpec getCurveParams(int sz) {
        String b, p, n, Gy, Gx;
        // sz 1 picks the first set and sz 2 the second; every other value, including 0 and
        // negatives, falls to the default set.
        switch (sz - 1) {
            case 0:
                p = "115792089210356248762697446949407573530086143415290314195533631308867097853951";
                n = "115792089210356248762697446949407573529996955224135760342422259061068512044369";
                b = "5ac635d8aa3a93e7b3ebbd55769886bc651d06b0cc53b0f63bce3c3e27d2604b";
                Gx = "6b17d1f2e12c4247f8bce6e563a440f277037d812deb33a0f4a13945d898c296";
                Gy = "4fe342e2fe1a7f9b8ee7eb4a7c0f9e162bce33576b315ececbb6406837bf51f5";
                break;
            case 1:
                p = "39402006196394479212279040100143613805079739270465446667948293404245721771496870329047266088258938001861606973112319";
                n = "39402006196394479212279040100143613805079739270465446667946905279627659399113263569398956308152294913554433653942643";
                b = "b3312fa7e23ee7e4988e056be3f82d19181d9c6efe8141120314088f5013875ac656398d8a2ed19d2a85c8edd3ec2aef";
                Gx = "aa87ca22be8b05378eb1c71ef320ad746e1d3b628ba79b9859f741e082542a385502f25dbf55296c3a545e3872760ab7";
                Gy = "3617de4a96262c6f5d9e98bf9292dc29f8f41dbd289a147ce9da3113b5f0b8c00a60b1ce1d7e819d7a431d7c90ea0e5f";
                break;
            default:
                p = "6864797660130609714981900799081393217269435300143305409394463459185543183397656052122559640661454554977296311391480858037121987999716643812574028291115057151";
                n = "6864797660130609714981900799081393217269435300143305409394463459185543183397655394245057746333217197532963996371363321113864768612440380340372808892707005449";
                b = "051953eb9618e1c9a1f929a21a0b68540eea2da725b99b315f3b8b489918ef109e156193951ec7e937b1652c0bd3bb1bf073573df883d2c34f1ef451fd46b503f00";
                Gx = "c6858e06b70404e9cd9e3ecb662395b4429c648139053fb521f828af606b4d3dbaa14b5e77efe75928fe1dc127a2ffa8de3348b3c1856a429bf97e7e31c2e5bd66";
                Gy = "11839296a789a3bc0045c8a5fb42c7d1bd998f54449579b446817afbd17273e662c97ee72995ef42640c550b9013fad0761353c7086a272c24088be94769fd16650";
        }
        return buildCurveSpec(p, n, b, Gx, Gy);
    }
    public static ECParameterSpec buildCurveSpec(String pStr, String nStr, String bStr,
                                                  String gXStr, String gYStr) {
        // p and n are parsed as decimal, while b and the generator coordinates are parsed as hex;
        // a malformed string throws NumberFormatException.
        BigInteger p = new BigInteger(pStr);
        BigInteger n = new BigInteger(nStr);
        // a is fixed at p − 3, which is −3 mod p, for every set passed in.
        BigInteger a = p.subtract(new BigInteger("3"));
        BigInteger b = new BigInteger(bStr, 16);
        BigInteger gX = new BigInteger(gXStr, 16);
        BigInteger gY = new BigInteger(gYStr, 16);
        ECFieldFp fp = new java.security.spec.ECFieldFp(p);
        java.security.spec.EllipticCurve curve = new java.security.spec.EllipticCurve(fp, a, b);
        ECPoint generator = new ECPoint(gX, gY);
        int h = 1;
        ECParameterSpec spec = new ECParameterSpec(curve, generator, n, h);
        return spec;
    }

}
