/*
 * Collects contact details from nine text fields and caps eight of them at 75 characters. On
 * Generate, it chains the fields into vCard-style property lines ending in END:VCARD. The
 * resulting text goes to VcardGnrActivity under the extra key "gn". Each field's text sits right
 * after the property prefix chained in by the previous append call.
 */
package com.ralvavio.adimov.qrscanner.qrgenerating;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralvavio.adimov.qrscanner.R;

import androidx.appcompat.app.AppCompatActivity;
import util.StringBuilderFactory;
import qrgen.EditTextAppender;

public class VcardEnterActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vcard_enter);

        final EditText nameField = (EditText) findViewById(R.id.editName);
        final EditText lastNameField = (EditText)findViewById(R.id.editLastname);
        final EditText phoneField = (EditText)findViewById(R.id.editPhone);
        final EditText emailField = (EditText)findViewById(R.id.editMail);
        final EditText streetField = (EditText)findViewById(R.id.editStreet);
        final EditText cityField = (EditText)findViewById(R.id.editCity);
        final EditText postalField = (EditText)findViewById(R.id.editPostal);
        final EditText titleField = (EditText)findViewById(R.id.editTilte);
        final EditText companyField = (EditText)findViewById(R.id.editCompany);

        // Each filter replaces any filters the field already had and limits input to 75
        // characters.
        nameField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(75) });
        phoneField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(75) });
        emailField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(75) });
        streetField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(75) });
        cityField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(75) });
        postalField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(75) });
        titleField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(75) });
        companyField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(75) });

        Button generate = (Button)findViewById(R.id.generate);
        generate.setOnClickListener(new View.OnClickListener() {

            // Held on the listener, so each click overwrites the previous text.
            public String result;
            @Override
            public void onClick(View v) {
                // Each field's text is appended, followed by the next vCard property prefix
                StringBuilder value = StringBuilderFactory.create("N:");
                // The last name goes first, after the seeded "N:". For example, a last name "Ruiz"
                // and a first name "Ana" give "N:Ruiz\nFN:Ana\nORG:" once the company append
                // begins.
                EditTextAppender.append(lastNameField, value, "\nFN:");
                EditTextAppender.append(nameField, value, "\nORG:");
                EditTextAppender.append(companyField, value, "\nTITLE:");
                // The two leading semicolons leave the first two ADR components empty. The street
                // then lands in the street slot, and the city, after the next ";", in the locality
                // slot; the postal code follows an empty region slot.
                EditTextAppender.append(titleField, value, "\nADR:;;");
                EditTextAppender.append(streetField, value, ";");
                EditTextAppender.append(cityField, value, ";;");
                EditTextAppender.append(postalField, value, "\nTEL;CELL:");
                EditTextAppender.append(phoneField, value, "\nEMAIL;WORK;INTERNET:");
                // Email is the last property, so it is appended directly instead of through
                // EditTextAppender, and the END:VCARD terminator follows it.
                value.append(emailField.getText().toString()).append("\nEND:VCARD");
                result = value.toString();
                Intent intent = new Intent(VcardEnterActivity.this, VcardGnrActivity.class);
                // The same "gn" key is used by the Wi-Fi screen to pass its text.
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
