/*
 * Builds bitmaps with QrBitmapBuilder and reads them back with zxing to check the text, format and
 * charset handling, including which inputs yield no bitmap. decode is public and static so
 * GeneratorFlowTest can check its screens' images the same way.
 */
package qrgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QrBitmapBuilderTest {

    /** Reads the code in b back with zxing. */
    public static String decode(Bitmap b) throws Exception {
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        // The stride w copies the ARGB pixels row by row into one array, which RGBLuminanceSource
        // turns into luminance.
        b.getPixels(px, 0, w, 0, 0, w, h);
        // MultiFormatReader tries every format, so the same decode reads a CODE_128 bitmap. When
        // no code is found it throws, which fails the calling test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, px)))).getText();
    }

    private static Bitmap build(String text, String type, String format) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        return new QrBitmapBuilder(c, text, null, type, format, 300).toBitmap();
    }

    @Test
    public void formatsTypesAndCharsets() throws Exception {
        // Above 255 forces the UTF-8 hint; below it Latin-1 must still come back.
        assertEquals("é €", decode(build("é €", "TEXT_TYPE", "QR_CODE")));
        assertEquals("é", decode(build("é", "TEXT_TYPE", "QR_CODE")));
        // An unknown format name falls back to QR with the type's scheme; input is trimmed.
        assertEquals("mailto:a@b", decode(build(" a@b ", "EMAIL_TYPE", "NOPE")));
        // Other formats take the text as it is.
        assertEquals("ABC-1", decode(build("ABC-1", "EMAIL_TYPE", "CODE_128")));
        // Blank input, CONTACT_TYPE and an unknown type make no bitmap.
        assertNull(build("  ", "EMAIL_TYPE", "QR_CODE"));
        // CONTACT_TYPE gives null even for non-blank text, just like a type the builder does not
        // know.
        assertNull(build("x", "CONTACT_TYPE", "QR_CODE"));
        assertNull(build("x", "OTHER", "QR_CODE"));
    }
}
