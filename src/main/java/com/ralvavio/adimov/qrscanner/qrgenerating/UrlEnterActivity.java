/*
 * Reads the address from editUrl only when generate is tapped, so the latest edit is what gets
 * sent. The URLTO: prefix goes in front, and the whole string travels to UrlGnrActivity as its
 * "gn" extra.
 */
package com.ralvavio.adimov.qrscanner.qrgenerating;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvavio.adimov.qrscanner.R;

import util.StringBuilderFactory;

/**
 * Takes a web address and hands it to UrlGnrActivity under "gn", behind a six-character
 * URLTO: marker that QrBitmapBuilder and the save listener cut off again.
 */
public class UrlEnterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url_enter);

        // Declared final so the click listener below can still read the field when it runs later.
        final EditText urlField = (EditText) findViewById(R.id.editUrl);

        Button generate = (Button)findViewById(R.id.generate);
        generate.setOnClickListener(new View.OnClickListener() {

            // Kept on the listener and overwritten on each tap; only the intent carries it onward.
            public String result;
            @Override
            public void onClick(View v) {
                // "example.com" yields "URLTO:example.com"; the encoded text is "example.com".
                StringBuilder value = StringBuilderFactory.create("URLTO:");
                // An empty field still sends "URLTO:" on its own.
                value.append(urlField.getText().toString());
                result = value.toString();
                Intent intent = new Intent(UrlEnterActivity.this, UrlGnrActivity.class);
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
