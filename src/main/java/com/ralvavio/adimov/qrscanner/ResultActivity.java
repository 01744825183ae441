/*
 * Screen for one scanned text. onCreate takes the text from the intent and may store it with
 * saveToHistory. It then picks a ResultFragment with createFragment, gives it the text and places
 * it in result_fragment_container. The actions button asks that fragment for its dialog, and the
 * CheckBox reflects the save setting held in UrlResultFragment.saveEnabled. Fragment and text are
 * fields, so the button's listener reads the ones current when it is clicked.
 */
package com.ralvavio.adimov.qrscanner;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Pattern;

import app.listeners.RegexMatcher;
import app.listeners.ScanActionListener;
import app.scanresult.ContactCardResultFragment;
import app.scanresult.ContactResultFragment;
import app.scanresult.EmailDetailResultFragment;
import app.scanresult.EmailResultFragment;
import app.scanresult.GeoResultFragment;
import app.scanresult.MmsResultFragment;
import app.scanresult.ProductResultFragment;
import app.scanresult.ResultFragment;
import app.scanresult.SmsResultFragment;
import app.scanresult.TextResultFragment;
import app.scanresult.UrlResultFragment;
import app.scanresult.VcardResultFragment;

/**
 * Shows a scanned text in the fragment for its kind. A new scan comes in the "QRResult" extra and
 * is stored in history while UrlResultFragment.saveEnabled is on; a text opened from history comes in
 * "QrHistory" and is not stored again.
 */
public class ResultActivity extends AppCompatActivity {

    /**
     * The scan shown. QRResult wins over QrHistory when an intent carries both.
     */
    public String scannedText;
    public ResultFragment fragment;
    public CheckBox saveCheckBox;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        String newScan = getIntent().getStringExtra("QRResult");
        // e.g. an intent from history carries only QrHistory, so newScan is null, the text comes
        // from QrHistory and nothing is saved.
        scannedText = newScan != null ? newScan : getIntent().getStringExtra("QrHistory");
        // A recreated screen (savedInstanceState set) has stored its scan already.
        if (newScan != null && UrlResultFragment.saveEnabled && savedInstanceState == null) {
            saveToHistory(newScan);
        }

        // Runs on every onCreate, re-creation included. replace swaps out any fragment already in
        // the container, so only one remains.
        fragment = createFragment(scannedText);
        // Must be set before the committed transaction runs onCreateView, which parses
        // scannedText.
        fragment.scannedText = scannedText;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.result_fragment_container, fragment)
                .commit();

        Button actions = (Button) findViewById(R.id.result_actions);
        // The anonymous listener reads the fields when clicked, not when it is set.
        actions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showActionDialog(ResultActivity.this, scannedText);
            }
        });

        // Checked while scans are saved; a click sets UrlResultFragment.saveEnabled to the new state.
        saveCheckBox = (CheckBox) findViewById(R.id.result_save_history);
        // Shows the current saveEnabled, which carries over from earlier result screens in the
        // same process.
        saveCheckBox.setChecked(UrlResultFragment.saveEnabled);
        saveCheckBox.setOnClickListener(new ScanActionListener(saveCheckBox));
    }

    /**
     * Picks the fragment and its layout by the start of the text; the first match wins and plain
     * text is the fallback. DOTALL lets ".*" run over the lines of a vCard.
     */
    public final ResultFragment createFragment(String text) {
        ResultFragment result;
        // e.g. "SMSTO:555:Hi" fails the MATMSG, mailto, geo and MMSTO tests and gets
        // SmsResultFragment with fragment_result_sms.
        if (RegexMatcher.matches("MATMSG:.*", Pattern.DOTALL, text)) {
            result = new EmailDetailResultFragment();
            result.layoutResId = R.layout.fragment_result_email_detail;
        } else if (RegexMatcher.matches("mailto:.*", Pattern.DOTALL, text)) {
            result = new EmailResultFragment();
            result.layoutResId = R.layout.fragment_result_email;
        } else if (RegexMatcher.matches("geo:.*", Pattern.DOTALL, text)) {
            result = new GeoResultFragment();
            result.layoutResId = R.layout.fragment_result_geo;
        } else if (RegexMatcher.matches("MMSTO:.*", Pattern.DOTALL, text)) {
            result = new MmsResultFragment();
            result.layoutResId = R.layout.fragment_result_mms;
        } else if (RegexMatcher.matches("SMSTO:.*", Pattern.DOTALL, text)) {
            result = new SmsResultFragment();
            result.layoutResId = R.layout.fragment_result_sms;
        } else if (RegexMatcher.matches("BEGIN:VCARD.*", Pattern.DOTALL, text)) {
            result = new ContactResultFragment();
            result.layoutResId = R.layout.fragment_result_contact;
        } else if (RegexMatcher.matches("MECARD:.*", Pattern.DOTALL, text)) {
            result = new ContactCardResultFragment();
            result.layoutResId = R.layout.fragment_result_contact_card;
        } else if (RegexMatcher.matches("BIZCARD:.*", Pattern.DOTALL, text)) {
            result = new VcardResultFragment();
            result.layoutResId = R.layout.fragment_result_vcard;
        } else if (RegexMatcher.matches("market://.*", Pattern.DOTALL, text)) {
            result = new ProductResultFragment();
            result.layoutResId = R.layout.fragment_result_product;
        } else if (RegexMatcher.matches("(http://|https://|www\\.).*", Pattern.DOTALL, text)) {
            result = new UrlResultFragment();
            result.layoutResId = R.layout.fragment_result_url;
        } else {
            // A text matching none of the patterns above is shown as plain text.
            result = new TextResultFragment();
            result.layoutResId = R.layout.fragment_result_text;
        }
        return result;
    }

    /**
     * Adds the text as one row of the history table, the text passed as a parameter.
     */
    public final void saveToHistory(String text) {
        // A new helper is opened for each insert. The first use creates history.db and its table
        // through DbHelper.onCreate.
        HistoryActivity.DbHelper dbHelper = new HistoryActivity.DbHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("content", text);
        // There is only one column, so each call adds a new row, even for a text already stored.
        db.insert("contents", null, values);
        // Both are closed at once; the helper is local, so nothing else holds it.
        db.close();
        dbHelper.close();
    }
}
