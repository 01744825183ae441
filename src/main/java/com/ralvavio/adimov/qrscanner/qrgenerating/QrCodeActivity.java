/*
 * Holds the two steps every generated-code screen runs from onCreate. encode turns text into a
 * 500-pixel bitmap through QrBitmapBuilder, and showCode sets the layout, shows that bitmap and
 * attaches the given save listener. Because showCode sets the content view itself, subclasses call
 * it instead of setContentView.
 */
package com.ralvavio.adimov.qrscanner.qrgenerating;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.WriterException;
import com.ralvavio.adimov.qrscanner.R;

import qrgen.QrBitmapBuilder;

/**
 * The screen the eleven *GnrActivity classes share: the QR code of their "gn" extra and a save
 * button. Each subclass keeps the field and method that its save listener reads.
 */
public abstract class QrCodeActivity extends AppCompatActivity {

    /**
     * Side in pixels of the square bitmap.
     */
    public static final int QR_SIZE = 500;

    /**
     * Shows the code and wires the save button. Blank input gives no bitmap, and the image stays
     * empty.
     */
    public final void showCode(Bitmap code, View.OnClickListener saveListener) {
        setContentView(R.layout.activity_qr_code);
        ((ImageView) findViewById(R.id.qrImage)).setImageBitmap(code);
        findViewById(R.id.save).setOnClickListener(saveListener);
    }

    /**
     * Returns the code of text for the builder's type, or null when text gives no content or cannot
     * be encoded.
     */
    public final Bitmap encode(String text, String type) {
        try {
            // The third argument is always null and the format always "QR_CODE"; only the text and
            // the type differ between subclasses.
            return new QrBitmapBuilder(this, text, null, type, "QR_CODE", QR_SIZE).toBitmap();
        } catch (WriterException e) {
            e.printStackTrace();
            // A WriterException is logged and turned into null, which showCode then shows as an
            // empty image.
            return null;
        }
    }
}
