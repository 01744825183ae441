/*
 * Passes the typed phone number as the "gn" extra to TelGnrActivity when generate is tapped, with
 * no check on its format.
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
 * Takes a phone number and hands it to TelGnrActivity under "gn". The builder adds the
 * tel: scheme.
 */
public class TelEnterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tel_enter);

        final EditText phoneField = (EditText) findViewById(R.id.editPhone);

        Button generate = (Button)findViewById(R.id.generate);
        generate.setOnClickListener(new View.OnClickListener() {

            public String result;
            @Override
            public void onClick(View v) {
                // The field is read at click time, and the builder from StringBuilderFactory is
                // only turned back into a string, with no text added.
                StringBuilder value = StringBuilderFactory.create(phoneField.getText().toString());
                result = value.toString();
                Intent intent = new Intent(TelEnterActivity.this, TelGnrActivity.class);
                // The key must match the "gn" that TelGnrActivity reads.
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
