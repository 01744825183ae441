/*
 * Shows one stored scan result: it sets the layout, runs s2.l_2.a with this activity and
 * ResultLogListener.INSTANCE, then puts the "QrHistory" string extra into the text view.
 */
package com.ralvavio.adimov.qrscanner;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.ResultLogListener;

/**
 * Shows the content of a saved code, passed in the "QrHistory" extra.
 */
public class ResultLogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_log);
        s2.l_2.a(this, ResultLogListener.INSTANCE);

        TextView resultText = findViewById(R.id.result_log_text);
        // The extra is read once, when the activity is created.
        resultText.setText(getIntent().getStringExtra("QrHistory"));
    }
}
