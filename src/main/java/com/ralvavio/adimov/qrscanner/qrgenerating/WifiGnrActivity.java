package com.ralvavio.adimov.qrscanner.qrgenerating;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.WriterException;
import com.ralvavio.adimov.qrscanner.R;

import app.listeners.ImageSaveClickListener;
import qrgen.QrBitmapBuilder;

/**
 * Shows the QR code of a WIFI: network built from the "gn" extra. The save button hands this activity
 * to ImageSaveClickListener, which builds the same bitmap again and stores it.
 */
public class WifiGnrActivity extends AppCompatActivity {

    /**
     * Side in pixels of the square bitmap.
     */
    public static final int QR_SIZE = 500;

    /**
     * The "gn" text; ImageSaveClickListener sets it again from the extra before saving.
     */
    public String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        content = getIntent().getStringExtra("gn");
        ImageView qrImage = (ImageView) findViewById(R.id.qrImage);
        // Blank input gives no bitmap, and the image stays empty.
        qrImage.setImageBitmap(generateBitmap(content));

        Button save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new ImageSaveClickListener(this));
    }

    /**
     * Returns the WIFI_TYPE code of text, or null when text gives no content or cannot be encoded.
     */
    public Bitmap generateBitmap(String text) {
        try {
            return new QrBitmapBuilder(this, text, null, "WIFI_TYPE", "QR_CODE", QR_SIZE).toBitmap();
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
