/*
 * Opens ResultActivity with scanned strings and checks each content kind three ways: the result
 * fragment chosen, the texts it shows, and the intent each action dialog item starts. A second
 * test counts rows in the history database. open() builds the activity through its whole lifecycle
 * with one string extra. texts() flattens a fragment's views into "|"-separated text, and
 * describe() reduces an intent to a sorted one-line form, so a table row can compare both as plain
 * strings.
 */
package com.ralvavio.adimov.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.scanresult.UrlResultFragment;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The extra's name picks the path: "QRResult" for a fresh scan, "QrHistory" for reopening a
     * stored entry.
     */
    private ResultActivity open(String extra, String text) {
        return Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra(extra, text)).setup().get();
    }

    @After
    public void saveAgain() {
        // A static outlives each activity and test, so the flag is put back to true after every
        // test, whatever the clicks left in it.
        UrlResultFragment.saveEnabled = true;
    }

    /**
     * Each row: scanned text, fragment, the texts it shows, dialog item chosen, and the intent that
     * item starts (action, data, type, then extras by name; EXTRA_ names shortened).
     */
    @Test
    public void eachKindShowsItsFieldsAndEachItemStartsItsIntent() {
        // The expected name is Ann, taken from FN rather than N:Doe, so the shown name follows FN.
        String vcard = "BEGIN:VCARD\nVERSION:3.0\nN:Doe\nFN:Ann\nORG:Acme\nTITLE:Boss\nTEL;CELL:555\nEMAIL;WORK;INTERNET:a@b.c\nEND:VCARD";
        // An email send as describe() prints it: no data, plain/text type, and the EMAIL array in
        // brackets. Rows append SUBJECT and TEXT, which sort after EMAIL.
        String send = "android.intent.action.SEND null plain/text EMAIL=[a@b.c] ";
        String insert = "android.intent.action.INSERT null vnd.android.cursor.dir/raw_contact ";
        String[][] rows = {
                {"MATMSG:TO:a@b.c;SUB:Hi;BODY:Yo;;", "EmailDetail", "a@b.c|Hi|Yo", "0", send + "SUBJECT=Hi TEXT=Yo"},
                {"MATMSG:TO:a@b.c;SUB:Hi;BODY:Yo;;", "EmailDetail", "a@b.c|Hi|Yo", "1", "com.android.contacts.action.SHOW_OR_CREATE_CONTACT mailto:a%40b.c null"},
                {"mailto:a@b.c", "Email", "a@b.c", "0", send + "SUBJECT= TEXT="},
                {"mailto:a@b.c", "Email", "a@b.c", "1", "com.android.contacts.action.SHOW_OR_CREATE_CONTACT mailto:a%40b.c null"},
                {"mailto:a@b.c?subject=Hi&body=Yo", "Email", "a@b.c", "0", send + "SUBJECT= TEXT="},
                {"geo:1.5,2.5", "Geo", "geo:1.5,2.5", "0", "android.intent.action.VIEW geo:1.5,2.5 null"},
                {"MMSTO:555:Hi:yo", "Mms", "555|Hi:yo", "0", "android.intent.action.SENDTO mmsto:555 null address=555 mms_body=Hi:yo"},
                {"MMSTO:555:Hi:yo", "Mms", "555|Hi:yo", "1", "android.intent.action.DIAL tel:555 null"},
                {"MMSTO:555:Hi:yo", "Mms", "555|Hi:yo", "2", "com.android.contacts.action.SHOW_OR_CREATE_CONTACT tel:555 null"},
                {"MMSTO:555", "Mms", "555|", "0", "android.intent.action.SENDTO mmsto:555 null address=555 mms_body="},
                {"SMSTO:555:Hi:yo", "Sms", "555|Hi:yo", "0", "android.intent.action.SENDTO smsto:555 null address=555 sms_body=Hi:yo"},
                {"SMSTO:555:Hi:yo", "Sms", "555|Hi:yo", "1", "android.intent.action.DIAL tel:555 null"},
                {"SMSTO:555:Hi:yo", "Sms", "555|Hi:yo", "2", "com.android.contacts.action.SHOW_OR_CREATE_CONTACT tel:555 null"},
                {vcard, "Contact", "Name: Ann|Phone: 555|E-mail: a@b.c|Company: Acme|Title: Boss", "0",
                        insert + "company=Acme email=a@b.c job_title=Boss name=Ann phone=555"},
                {"MECARD:N:Ann;TEL:555;EMAIL:a@b.c;;", "ContactCard", "Name: Ann|Phone: 555|E-mail: a@b.c", "0",
                        insert + "email=a@b.c name=Ann phone=555"},
                {"BIZCARD:N:Ann;X:Doe;T:Boss;C:Acme;A:Main St;B:555;E:a@b.c;;", "Vcard",
                        "Name: Ann|E-mail: a@b.c|Phone: 555|Address: Main St|Company: Acme|Title: Boss", "0",
                        insert + "company=Acme email=a@b.c job_title=Boss name=Ann phone=555"},
                {"BIZCARD:X;N:Ann;B:555;;", "Vcard", "Name: Ann|E-mail: |Phone: 555|Address: |Company: |Title: ", "0",
                        insert + "company= email= job_title= name=Ann phone=555"},
                {"market://details?id=a.b", "Product", "market://details?id=a.b", "0", "android.intent.action.VIEW market://details?id=a.b null"},
                {"https://a.b", "Url", "https://a.b", "0", "android.intent.action.VIEW https://a.b null"},
                {"www.a.b", "Url", "www.a.b", "0", "android.intent.action.VIEW http://www.a.b null"},
                {"hello", "Text", "hello", "0", null},
        };
        for (String[] row : rows) {
            ResultActivity activity = open("QRResult", row[0]);
            // The class's simple name with "ResultFragment" removed, so a class named
            // EmailDetailResultFragment compares as "EmailDetail". The scanned text is the failure
            // message, so a failure names its row.
            assertEquals(row[0], row[1], activity.fragment.getClass().getSimpleName().replace("ResultFragment", ""));
            assertEquals(row[0], row[2], texts(activity.fragment.getView()).substring(1));
            activity.findViewById(R.id.result_actions).performClick();
            // row[3] is the index of the dialog item clicked, parsed from the table's string.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Integer.parseInt(row[3]));
            // The started intent is a chooser; the real intent sits in its EXTRA_INTENT, which
            // describe() prints.
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            if (row[4] == null) {
                assertNull(chooser);
                // For plain text the chosen item copies the content to the clipboard and starts no
                // activity.
                ClipboardManager clipboard = (ClipboardManager) app.getSystemService("clipboard");
                assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            } else {
                assertEquals(row[0] + " " + row[3], row[4], describe(chooser.getParcelableExtra(Intent.EXTRA_INTENT)));
            }
        }
    }

    @Test
    public void onlyNewScansAreStoredWhileSavingIsOn() {
        // Reopening a stored entry adds no row; the first fresh scan adds one. After the save
        // check box is clicked, the next scan adds none, so the count stays at 1.
        open("QrHistory", "seen");
        ResultActivity activity = open("QRResult", "first");
        assertEquals(1, rows());
        activity.saveCheckBox.performClick();
        open("QRResult", "second");
        assertEquals(1, rows());
    }

    private long rows() {
        // Counts rows of the "contents" table through HistoryActivity's own helper, so it reads
        // the database the activity writes to.
        return DatabaseUtils.queryNumEntries(new HistoryActivity.DbHelper(app).getReadableDatabase(), "contents");
    }

    /**
     * Walks the tree depth-first in child order. Each TextView adds "|" plus its text, and other
     * leaf views add nothing. Visibility is not checked, so hidden texts count too.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return "|" + ((TextView) view).getText();
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static String describe(Intent intent) {
        // Unset data and type print as "null", which is why expected rows read "... null
        // plain/text ...".
        StringBuilder all = new StringBuilder(intent.getAction() + " " + intent.getData() + " " + intent.getType());
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        // Sorting the keys fixes the order regardless of the Bundle's own order, so address prints
        // before sms_body.
        for (String key : new TreeSet<>(extras.keySet())) {
            Object value = extras.get(key);
            all.append(' ').append(key.replace("android.intent.extra.", "")).append('=')
                    .append(value instanceof String[] ? Arrays.toString((String[]) value) : value);
        }
        return all.toString();
    }
}
