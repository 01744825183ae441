/*
 * Passes the typed e-mail address as the "gn" extra to MailGnrActivity when generate is tapped.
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
 * Takes an e-mail address and hands it to MailGnrActivity under the "gn" extra. The
 * builder adds the mailto: scheme.
 */
public class MailEnterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_enter);

        final EditText mailField = (EditText) findViewById(R.id.editMail);

        Button generate = (Button)findViewById(R.id.generate);
        generate.setOnClickListener(new View.OnClickListener() {

            public String result;
            @Override
            public void onClick(View v) {
                // The address is read at click time and only goes through StringBuilderFactory to
                // become a string, with no other text added. An empty field gives an empty string.
                StringBuilder value = StringBuilderFactory.create(mailField.getText().toString());
                result = value.toString();
                Intent intent = new Intent(MailEnterActivity.this, MailGnrActivity.class);
                // The key must match the "gn" that MailGnrActivity reads.
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
