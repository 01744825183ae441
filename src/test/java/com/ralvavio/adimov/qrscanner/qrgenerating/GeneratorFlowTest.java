/*
 * Walks every generator kind end to end under Robolectric, from the list screen through the kind's
 * enter screen and code screen to a saved image. For each row of KINDS in list order, a click on
 * the list must start that row's enter screen. Every EditText there is filled with 1, 2, 3 … and
 * the generate click must start the row's code screen, carrying the expected "gn" extra. The code
 * screen's image is decoded with QrBitmapBuilderTest.decode and compared with the encoded text.
 * Then saving must write exactly one JPEG whose EXIF Make and DateTime hold the content, start
 * ScannerActivity and show the stored toast.
 */
package com.ralvavio.adimov.qrscanner.qrgenerating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.exifinterface.media.ExifInterface;

import com.ralvavio.adimov.qrscanner.R;
import com.ralvavio.adimov.qrscanner.ScannerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static qrgen.QrBitmapBuilderTest.decode;

@RunWith(RobolectricTestRunner.class)
public class GeneratorFlowTest {

    /**
     * With the fields filled in layout order, the numbers show where each one lands: field 1 goes
     * to FN, 2 to N, 3 to TEL;CELL, 4 to EMAIL, 5 to 7 to ADR, 8 to TITLE and 9 to ORG. The code
     * text is the row's "BEGIN:VCARD\nVERSION:3.0\n" prefix followed by this string.
     */
    private static final String VCARD = "N:2\nFN:1\nORG:9\nTITLE:8\nADR:;;5;6;;7\nTEL;CELL:3\nEMAIL;WORK;INTERNET:4\nEND:VCARD";

    /**
     * In list order: enter screen, the "gn" its fields give when filled with 1, 2, 3... in layout
     * order, code screen, prefix of the encoded text, prefix of EXIF Make (null: Url's six-character cut).
     */
    private static final Object[][] KINDS = {
        {MailEnterActivity.class, "1", MailGnrActivity.class, "mailto:", "MAILTO:"},
        {UrlEnterActivity.class, "URLTO:1", UrlGnrActivity.class, null, null},
        {TelEnterActivity.class, "1", TelGnrActivity.class, "tel:", "tel:"},
        {SmsEnterActivity.class, "1:2", SmsGnrActivity.class, "SMSTO:", "sms:"},
        {GeoLocationEnterActivity.class, "1,2", GeoLocatioGnrActivity.class, "geo:", "geo:"},
        {MeCardEnterActivity.class, "1;TEL:2;EMAIL:3;;", MeCardGnrActivity.class, "MECARD:N:", "MECARD:"},
        {BizCardEnterActivity.class, "1;X:2;T:3;C:4;A:5;B:6;E:7;;", BizCardGnrActivity.class, "BIZCARD:N:", "BIZCARD:"},
        {MmsEnterActivity.class, "1:2", MmsGnrActivity.class, "MMSTO:", "mms:"},
        {WifiEnterActivity.class, "WEP;S:1;P:2;;", WifiGnrActivity.class, "WIFI:T:", "WIFI:T:"},
        {VcardEnterActivity.class, VCARD, VcardGnrActivity.class, "BEGIN:VCARD\nVERSION:3.0\n", "BIZCARD:"},
        {MarketEnterActivity.class, "1", MarketGnrActivity.class, "market://details?id=", "market://details?id="},
    };

    /**
     * Pre-order, depth-first walk, so fields are numbered in the order they appear in the view
     * tree, which is the layout order the "gn" column assumes.
     */
    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * setup() takes the activity through create, start, postCreate, resume and visible, so its
     * views exist and listeners are set before the test touches them.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void everyKindFromListToSavedImage() throws Exception {
        QrGenerator generator = start(QrGenerator.class, null);
        ListView list = generator.findViewById(R.id.generator_list);
        // Every list entry needs a row here; a new entry without one fails this count before any
        // click.
        assertEquals(KINDS.length, list.getAdapter().getCount());
        for (int i = 0; i < KINDS.length; i++) {
            Object[] k = KINDS[i];
            String gn = (String) k[1];
            list.performItemClick(null, i, i);
            // getNextStartedActivity removes the intent from the shadow's queue, so each pass sees
            // only the activity its own click started.
            Intent open = shadowOf(generator).getNextStartedActivity();
            assertEquals(((Class<?>) k[0]).getName(), open.getComponent().getClassName());

            // Passing the list's intent along gives the enter screen whatever extras the list put
            // on it.
            Activity enter = start((Class<? extends Activity>) k[0], open);
            List<EditText> fields = new ArrayList<>();
            collect(enter.getWindow().getDecorView(), fields);
            // For example, Tel has one field, which gets "1", so "gn" is "1". Sms has two, which
            // get "1" and "2", so "gn" is "1:2".
            for (int f = 0; f < fields.size(); f++) fields.get(f).setText(String.valueOf(f + 1));
            enter.findViewById(R.id.generate).performClick();
            Intent toCode = shadowOf(enter).getNextStartedActivity();
            assertEquals(((Class<?>) k[2]).getName(), toCode.getComponent().getClassName());
            assertEquals(gn, toCode.getStringExtra("gn"));

            Activity code = start((Class<? extends Activity>) k[2], toCode);
            ImageView image = code.findViewById(R.id.qrImage);
            // Url's "gn" is "URLTO:1", and only what follows its six-character scheme, "1", is in
            // the code. Every other row expects prefix plus "gn", e.g. "mailto:" + "1" =
            // "mailto:1".
            String encoded = k[3] == null ? gn.substring(6) : k[3] + gn;
            assertEquals(encoded, decode(((BitmapDrawable) image.getDrawable()).getBitmap()));

            File folder = new File(code.getFilesDir(), "saved_images");
            // listFiles gives null when the folder does not exist yet. Clearing any files left
            // from an earlier row keeps the count below at exactly one for this save.
            File[] old = folder.listFiles();
            if (old != null) for (File f : old) f.delete();
            code.findViewById(R.id.save).performClick();
            File[] saved = folder.listFiles();
            assertEquals(1, saved.length);
            // The name is "Image-" followed by one to four digits, e.g. "Image-42.jpg".
            assertTrue(saved[0].getName().matches("Image-\\d{1,4}\\.jpg"));
            byte[] head = Files.readAllBytes(saved[0].toPath());
            // A JPEG starts with the SOI marker bytes 0xFF 0xD8.
            assertEquals((byte) 0xFF, head[0]);
            assertEquals((byte) 0xD8, head[1]);
            // Make can differ from the encoded prefix. Sms encodes "SMSTO:1:2", but Make is "sms:"
            // + "1:2" = "sms:1:2". Vcard gets "BIZCARD:" ahead of the VCARD string.
            String make = k[4] == null ? gn.substring(6) : k[4] + gn;
            // ExifInterface reads control characters back as '?'.
            ExifInterface exif = new ExifInterface(saved[0].getAbsolutePath());
            assertEquals(make.replace('\n', '?'), exif.getAttribute("Make"));
            // DateTime holds the content itself (Url: after the same cut).
            assertEquals((k[4] == null ? gn.substring(6) : gn).replace('\n', '?'), exif.getAttribute("DateTime"));
            // Saving also moves on to ScannerActivity; this is that started intent.
            assertEquals(ScannerActivity.class.getName(),
                    shadowOf(code).getNextStartedActivity().getComponent().getClassName());
            assertEquals(code.getString(R.string.code_stored), ShadowToast.getTextOfLatestToast());
        }
    }
}
