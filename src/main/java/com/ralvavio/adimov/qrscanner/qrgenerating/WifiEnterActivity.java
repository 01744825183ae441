/*
 * Builds a Wi-Fi network text from a security type chosen in a spinner, a network name and a
 * password, then opens WifiGnrActivity with it under the extra key "gn". The network name is
 * capped at 25 characters and the password at 20.
 */
package com.ralvavio.adimov.qrscanner.qrgenerating;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.ralvavio.adimov.qrscanner.R;

import androidx.appcompat.app.AppCompatActivity;
import util.StringBuilderFactory;
import qrgen.EditTextAppender;

public class WifiEnterActivity extends AppCompatActivity {

    /**
     * The onClick branches depend on this order: spinner position 0 means WEP and position 1 means
     * WPA.
     */
    public static final String[] SECURITY_TYPES = {"WEP", "WPA"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_enter);

        Spinner spinner = (Spinner)findViewById(R.id.spinner);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, SECURITY_TYPES);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        final EditText networkField = (EditText) findViewById(R.id.editNetwork);
        final EditText passwordField = (EditText)findViewById(R.id.editPassword);
        Button generate = (Button)findViewById(R.id.generate);


        // These caps keep the generated text short; each filter replaces any filters the field
        // already had.
        networkField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(25) });
        passwordField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });


        generate.setOnClickListener(new View.OnClickListener() {
            public String result;

            @Override
            public void onClick(View v) {
                Intent intent;

                // The two branches differ only in the seeded prefix. For example, WPA with network
                // "Home" and password "pw1" gives "WPA;S:Home;P:pw1;;".
                if (spinner.getSelectedItemPosition() == 0){
                    StringBuilder value = StringBuilderFactory.create("WEP;S:");
                    EditTextAppender.append(networkField, value, ";P:");
                    // The password is the last field, so it is appended directly, followed by the
                    // ";;" terminator.
                    value.append(passwordField.getText().toString()).append(";;");
                    result = value.toString();
                    intent = new Intent(WifiEnterActivity.this, WifiGnrActivity.class);
                } else if (spinner.getSelectedItemPosition() == 1){
                    StringBuilder value = StringBuilderFactory.create("WPA;S:");
                    EditTextAppender.append(networkField, value, ";P:");
                    value.append(passwordField.getText().toString()).append(";;");
                    result = value.toString();
                    intent = new Intent(WifiEnterActivity.this, WifiGnrActivity.class);
                } else {
                    // Any other position, such as AdapterView.INVALID_POSITION (-1) when nothing
                    // is selected, starts no activity.
                    return;
                }
                // intent and result are assigned in both branches that reach here, so neither is
                // unset at this point.
                intent.putExtra("gn", result);
                startActivity(intent);
            }
        });
    }
}
