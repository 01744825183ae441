/*
 * Opens ResultLogActivity with a QrHistory extra, as the saved-codes list passes it, and checks
 * that it shows that string unchanged.
 */
package com.ralvavio.adimov.qrscanner;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultLogActivityTest {

    @Test
    public void showsTheSavedContent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultLogActivity.class)
                .putExtra("QrHistory", "tel:5550100");
        // setup() runs creation through resume, so the text view is filled before it is read.
        ResultLogActivity activity = Robolectric.buildActivity(ResultLogActivity.class, intent).setup().get();
        assertEquals("tel:5550100", ((TextView) activity.findViewById(R.id.result_log_text)).getText().toString());
    }
}
