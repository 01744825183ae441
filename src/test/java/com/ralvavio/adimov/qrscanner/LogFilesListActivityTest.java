/*
 * Checks the saved-codes list screen. Each test starts from a folder holding two JPEGs and one
 * text file; each JPEG's EXIF Make tag carries a scanned content. The activity is then built and
 * the main looper drained. Tests find rows by their shown name, tap or long-press them, and
 * confirm dialogs through the latest alert's positive button. They then check the started intent,
 * the activity's selection state and the files left on disk. The files must exist before setup(),
 * or the activity would have nothing to list.
 */
package com.ralvavio.adimov.qrscanner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LogFilesListActivityTest {
    /**
     * Folder the fixtures are written to; it must equal the activity's logDir, or the activity
     * would list an empty folder.
     */
    File dir;
    /**
     * controller.get() returns the same activity instance for every step of a test, so state read
     * after clicks is the live state.
     */
    ActivityController<LogFilesListActivity> controller;

    // A generated code as the save listeners write it: a JPEG whose EXIF Make holds the content.
    void save(String name, String make) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 16x16 bitmap is enough, since the tests read back only the EXIF tag and
            // whether the file exists.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The EXIF tag is set after the JPEG is written, because saveAttributes rewrites an
        // existing file rather than creating one.
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        exif.setAttribute("Make", make);
        exif.saveAttributes();
    }

    @Before
    public void saveTwoCodes() throws Exception {
        // One storage volume here, so the save listeners use the internal folder.
        dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved_images");
        dir.mkdirs();
        save("Image-1.jpg", "tel:5550100");
        save("Image-2.jpg", "MAILTO:a@b.io");
        // Not a .jpg, so it must yield no row (two rows are expected) and must survive delete-all.
        new File(dir, "notes.txt").createNewFile();
        controller = Robolectric.buildActivity(LogFilesListActivity.class).setup();
        // Runs work posted to the main looper during creation, so the list is filled before the
        // first assertion.
        idle();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches only the RecyclerView's current child views, so a row that is not laid out throws
     * "no row"; with two short rows both are present.
     */
    View row(String name) {
        RecyclerView list = controller.get().findViewById(R.id.log_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.log_name)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    void confirm() {
        // Idles after the click so work the confirmation posts, such as rebuilding the list, has
        // run before assertions.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void listsEachJpgAndTapOpensItsContent() {
        LogFilesListActivity activity = controller.get();
        assertEquals(dir, activity.logDir);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.log_list)).getChildCount());

        row("Image-2.jpg").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultLogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MAILTO:a@b.io", next.getStringExtra("QrHistory"));
    }

    @Test
    public void longPressTogglesAndDeleteRemovesOnlySelected() {
        LogFilesListActivity activity = controller.get();
        // A second long press on the same row unselects it and ends the action mode.
        row("Image-2.jpg").performLongClick();
        // The action mode title is the selection count as text: "1" after one long press.
        assertEquals("1", activity.actionMode.getTitle().toString());
        row("Image-2.jpg").performLongClick();
        assertNull(activity.actionMode);
        assertTrue(activity.selectedFiles.isEmpty());

        // After the toggle cleared everything, one long press must leave exactly this file in both
        // the adapter's selectedItems and the activity's selectedFiles.
        row("Image-1.jpg").performLongClick();
        assertEquals(1, activity.adapter.selectedItems.size());
        assertEquals(new File(dir, "Image-1.jpg"), activity.selectedFiles.get(0));
        // Calls the action-mode callback with the delete item, as tapping it in the bar would;
        // this only asks first, and confirm() performs the deletion.
        activity.actionModeCallback.onActionItemClicked(activity.actionMode,
                activity.actionMode.getMenu().findItem(R.id.action_delete));
        confirm();

        assertFalse(new File(dir, "Image-1.jpg").exists());
        assertTrue(new File(dir, "Image-2.jpg").exists());
        assertNull(activity.actionMode);
        // The items are rebuilt after deletion, so only Image-2.jpg remains.
        assertEquals(1, controller.get().items.size());
        assertEquals("Image-2.jpg", controller.get().items.get(0).name);
    }

    @Test
    public void deleteAllRemovesEveryJpg() {
        // clickMenuItem returns true only when the activity handled the options item.
        assertTrue(shadowOf(controller.get()).clickMenuItem(R.id.action_delete_all));
        confirm();

        assertEquals(0, controller.get().items.size());
        // Only notes.txt remaining shows delete-all removes the .jpg files and nothing else.
        assertArrayEquals(new String[]{"notes.txt"}, dir.list());
    }
}
