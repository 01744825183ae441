package com.ralvavio.adimov.qrscanner.qrgenerating;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.WriterException;
import com.ralvavio.adimov.qrscanner.R;

import app.listeners.ScanActionListener;
import qrgen.QrBitmapBuilder;

/**
 * Shows the QR code of a tel: number built from the "gn" extra. The save button hands this activity
 * to ScanActionListener, which builds the same bitmap again and stores it.
 */
public class TelGnrActivity extends AppCompatActivity {

    /**
     * Side in pixels of the square bitmap.
     */
    public static final int QR_SIZE = 500;

    /**
     * The "gn" text; ScanActionListener sets it again from the extra before saving.
     */
    public String qrContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        qrContent = getIntent().getStringExtra("gn");
        ImageView qrImage = (ImageView) findViewById(R.id.qrImage);
        // Blank input gives no bitmap, and the image stays empty.
        qrImage.setImageBitmap(createQrBitmap(qrContent));

        Button save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new ScanActionListener(this));
    }

    /**
     * Returns the PHONE_TYPE code of text, or null when text gives no content or cannot be encoded.
     */
    public Bitmap createQrBitmap(String text) {
        try {
            return new QrBitmapBuilder(this, text, null, "PHONE_TYPE", "QR_CODE", QR_SIZE).toBitmap();
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
