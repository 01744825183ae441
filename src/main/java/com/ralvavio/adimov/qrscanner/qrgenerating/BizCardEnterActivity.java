/*
 * Collects seven contact fields, joins them into one string when generate is tapped, and starts
 * BizCardGnrActivity with that string as the "gn" extra. The fields are read only at click time,
 * so each tap uses the current texts. Nothing here checks for empty or badly formed input, and
 * every field goes through in the fixed order of the calls.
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
 * Builds the BIZCARD fields after N: and hands them to BizCardGnrActivity under "gn". The
 * builder adds the leading BIZCARD:N:.
 */
public class BizCardEnterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bizcard_enter);

        final EditText nameField = (EditText) findViewById(R.id.editName);
        final EditText lastNameField = (EditText) findViewById(R.id.editLastname);
        final EditText titleField = (EditText) findViewById(R.id.editTilte);
        final EditText companyField = (EditText) findViewById(R.id.editCompany);
        final EditText addressField = (EditText) findViewById(R.id.editStreet);
        final EditText phoneField = (EditText) findViewById(R.id.editPhone);
        final EditText emailField = (EditText) findViewById(R.id.editMail);

        Button generate = (Button)findViewById(R.id.generate);
        generate.setOnClickListener(new View.OnClickListener() {

            // Kept on the listener but read only inside onClick; each tap overwrites it.
            public String result;
            @Override
            public void onClick(View v) {
                // First name goes after N:, last name after X:, then title T:, company C:,
                // address A:, phone B: and e-mail E:; ";;" closes the record.
                StringBuilder value = StringBuilderFactory.create("");
                EditTextAppender.append(nameField, value, ";X:");
                EditTextAppender.append(lastNameField, value, ";T:");
                EditTextAppender.append(titleField, value, ";C:");
                EditTextAppender.append(companyField, value, ";A:");
                EditTextAppender.append(addressField, value, ";B:");
                EditTextAppender.append(phoneField, value, ";E:");
                value.append(emailField.getText().toString()).append(";;");
                result = value.toString();
                Intent intent = new Intent(BizCardEnterActivity.this, BizCardGnrActivity.class);
                // BizCardGnrActivity reads this back with getStringExtra under the same key, so
                // the two keys must match.
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
