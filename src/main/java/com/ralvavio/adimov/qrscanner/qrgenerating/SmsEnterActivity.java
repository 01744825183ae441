/*
 * Reads a phone number and a message when generate is tapped, joins them with a colon, and starts
 * SmsGnrActivity with the result as the "gn" extra. Nothing checks that either field holds text.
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
 * Builds number:message and hands it to SmsGnrActivity under "gn". The builder adds the
 * SMSTO: prefix.
 */
public class SmsEnterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_enter);

        final EditText phoneField = (EditText) findViewById(R.id.editPhone);
        final EditText messageField = (EditText) findViewById(R.id.editMessage);

        Button generate = (Button)findViewById(R.id.generate);
        generate.setOnClickListener(new View.OnClickListener() {

            public String result;
            @Override
            public void onClick(View v) {
                // With number "5550100" and message "hi" this yields "5550100:hi".
                StringBuilder value = StringBuilderFactory.create("");
                EditTextAppender.append(phoneField, value, ":");
                // The message is appended directly, so a colon inside it is kept as typed.
                value.append(messageField.getText().toString());
                // Kept on the listener but read only here; each tap rebuilds it from the fields'
                // current contents.
                result = value.toString();
                Intent intent = new Intent(SmsEnterActivity.this, SmsGnrActivity.class);
                // The key must match the "gn" that SmsGnrActivity reads.
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
