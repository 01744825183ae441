/*
 * Exercises ScanActionListener through MailGnrActivity's save button, and on its own with a
 * CheckBox. Blank input leaves the image view with no bitmap, yet saving still moves on to the
 * scanner and shows the stored toast. A save into the internal saved_images folder takes a fresh
 * name beyond the 10000 short ones. A checkbox click copies its new checked state into the static
 * UrlResultFragment.saveEnabled.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ralvavio.adimov.qrscanner.R;
import com.ralvavio.adimov.qrscanner.ScannerActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.MailGnrActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.scanresult.UrlResultFragment;

@RunWith(RobolectricTestRunner.class)
public class ScanActionListenerTest {

    @Test
    public void blankInputMakesNoCodeAndSaveStillReturnsToScanner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailGnrActivity.class).putExtra("gn", "  ");
        MailGnrActivity code = Robolectric.buildActivity(MailGnrActivity.class, intent).setup().get();
        // The view holds a BitmapDrawable whose bitmap is null, because the "  " input gives no
        // content.
        assertNull(((BitmapDrawable) ((ImageView) code.findViewById(R.id.qrImage)).getDrawable()).getBitmap());
        code.findViewById(R.id.save).performClick();
        assertEquals(ScannerActivity.class.getName(),
                shadowOf(code).getNextStartedActivity().getComponent().getClassName());
        assertEquals(code.getString(R.string.code_stored), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSaveReplacesNoEarlierImageWhenEveryShortNameIsTaken() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MailGnrActivity.class).putExtra("gn", "a@b.c");
        MailGnrActivity code = Robolectric.buildActivity(MailGnrActivity.class, intent).setup().get();
        // The internal files folder, unlike the external pictures folder used in
        // ImageSaveClickListenerTest.
        File folder = new File(code.getFilesDir(), "saved_images");
        assertEquals(10001, ImageSaveClickListenerTest.savedBeside(folder, code.findViewById(R.id.save)));
    }

    @Test
    public void checkBoxSetsSaveEnabledToItsNewState() {
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        box.setChecked(true);
        box.setOnClickListener(new ScanActionListener(box));
        try {
            // The click toggles the box from checked to unchecked, so the listener should see
            // false.
            box.performClick();
            assertFalse(UrlResultFragment.saveEnabled);
        } finally {
            // saveEnabled is static, so it is set back to true for later tests.
            UrlResultFragment.saveEnabled = true;
        }
    }
}
