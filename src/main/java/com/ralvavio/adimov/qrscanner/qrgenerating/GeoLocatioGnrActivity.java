/*
 * Turns the "gn" string into a LOCATION_TYPE QR bitmap through QrCodeActivity.encode, then shows
 * it with an ImageSaveClickListener on the save button.
 */
package com.ralvavio.adimov.qrscanner.qrgenerating;

import android.graphics.Bitmap;
import android.os.Bundle;

import app.listeners.ImageSaveClickListener;

/**
 * Shows the QR code of a geo: location built from the "gn" extra. The save button hands this activity
 * to ImageSaveClickListener, which builds the same bitmap again and stores it.
 */
public class GeoLocatioGnrActivity extends QrCodeActivity {

    /**
     * The "gn" text; ImageSaveClickListener sets it again from the extra before saving.
     */
    public String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // content holds the raw extra, or null if the extra was absent, and it is set before
        // showCode wires the save listener.
        content = getIntent().getStringExtra("gn");
        showCode(generateBitmap(content), new ImageSaveClickListener(this));
    }

    /**
     * Returns the LOCATION_TYPE code of text, or null when text gives no content or cannot be encoded.
     */
    public Bitmap generateBitmap(String text) {
        return encode(text, "LOCATION_TYPE");
    }
}
