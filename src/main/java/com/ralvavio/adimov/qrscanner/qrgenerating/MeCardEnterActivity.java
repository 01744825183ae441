/*
 * Joins name, phone and e-mail into one string when generate is tapped, and starts
 * MeCardGnrActivity with it as the "gn" extra. The fields are read at click time in a fixed order,
 * and nothing checks for empty fields.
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
 * Builds the MECARD fields after N: and hands them to MeCardGnrActivity under "gn". The
 * builder adds the leading MECARD:N:.
 */
public class MeCardEnterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mecard_enter);

        final EditText nameField = (EditText) findViewById(R.id.editName);
        final EditText phoneField = (EditText) findViewById(R.id.editPhone);
        final EditText emailField = (EditText) findViewById(R.id.editMail);

        Button generate = (Button)findViewById(R.id.generate);
        generate.setOnClickListener(new View.OnClickListener() {

            // Kept on the listener but read only inside onClick; each tap overwrites it.
            public String result;
            @Override
            public void onClick(View v) {
                // Each field is followed by the next property's key; ";;" closes the record.
                StringBuilder value = StringBuilderFactory.create("");
                EditTextAppender.append(nameField, value, ";TEL:");
                EditTextAppender.append(phoneField, value, ";EMAIL:");
                // The e-mail is appended directly because no further key follows it.
                value.append(emailField.getText().toString()).append(";;");
                result = value.toString();
                Intent intent = new Intent(MeCardEnterActivity.this, MeCardGnrActivity.class);
                // MeCardGnrActivity reads this back with getStringExtra under the same key, so the
                // two keys must match.
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
