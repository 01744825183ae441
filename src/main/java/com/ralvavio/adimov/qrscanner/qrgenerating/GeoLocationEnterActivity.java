/*
 * Reads latitude and longitude when generate is tapped, joins them with a comma, and starts
 * GeoLocatioGnrActivity with the result as the "gn" extra. The text goes through without any check
 * that either value is a number.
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
import qrgen.EditTextAppender;

/**
 * Builds latitude,longitude and hands it to GeoLocatioGnrActivity under "gn". The
 * builder adds the geo: scheme.
 */
public class GeoLocationEnterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geo_enter);

        final EditText latitudeField = (EditText) findViewById(R.id.editLatitude);
        final EditText longitudeField = (EditText) findViewById(R.id.editLongitude);

        Button generate = (Button)findViewById(R.id.generate);
        generate.setOnClickListener(new View.OnClickListener() {

            public String result;
            @Override
            public void onClick(View v) {
                StringBuilder value = StringBuilderFactory.create("");
                // For latitude 48.85 and longitude 2.35 the string becomes "48.85,2.35"; the
                // longitude is appended directly because nothing follows it.
                EditTextAppender.append(latitudeField, value, ",");
                value.append(longitudeField.getText().toString());
                // Each tap rebuilds the text from the fields, so edits made after coming back from
                // the code screen are picked up.
                result = value.toString();
                Intent intent = new Intent(GeoLocationEnterActivity.this, GeoLocatioGnrActivity.class);
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
