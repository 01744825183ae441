/*
 * Turns the "gn" string into a BizCard_TYPE QR bitmap through QrCodeActivity.encode, then shows it
 * with a ScanActionListener on the save button.
 */
package com.ralvavio.adimov.qrscanner.qrgenerating;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.listeners.ScanActionListener;

/**
 * Shows the QR code of a BIZCARD: contact built from the "gn" extra. The save button hands this activity
 * to ScanActionListener, which builds the same bitmap again and stores it.
 */
public class BizCardGnrActivity extends QrCodeActivity {

    /**
     * The "gn" text; ScanActionListener sets it again from the extra before saving.
     */
    public String qrContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // qrContent is set before the listener is built, so it already holds the extra by the time
        // save can be clicked; it is null when the extra is missing.
        qrContent = getIntent().getStringExtra("gn");
        showCode(createQrBitmap(qrContent), new ScanActionListener(this));
    }

    /**
     * Returns the BizCard_TYPE code of text, or null when text gives no content or cannot be encoded.
     */
    public Bitmap createQrBitmap(String text) {
        return encode(text, "BizCard_TYPE");
    }
}
