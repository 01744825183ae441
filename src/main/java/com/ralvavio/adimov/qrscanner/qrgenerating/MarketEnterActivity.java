/*
 * Reads the package id when generate is tapped and starts MarketGnrActivity with it as the "gn"
 * extra. Nothing checks that the id is well formed or that it is not empty.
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
 * Takes an application package id and hands it to MarketGnrActivity under "gn". The
 * builder puts it behind market://details?id=.
 */
public class MarketEnterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_enter);

        final EditText packageField = (EditText) findViewById(R.id.editPackage);

        Button generate = (Button)findViewById(R.id.generate);
        generate.setOnClickListener(new View.OnClickListener() {

            public String result;
            @Override
            public void onClick(View v) {
                // The builder from StringBuilderFactory is only turned back into a string here,
                // with no text added, so each tap passes the field's current contents.
                StringBuilder value = StringBuilderFactory.create(packageField.getText().toString());
                result = value.toString();
                Intent intent = new Intent(MarketEnterActivity.this, MarketGnrActivity.class);
                // The key must match the "gn" that MarketGnrActivity reads.
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
