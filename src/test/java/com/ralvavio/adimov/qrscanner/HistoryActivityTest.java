/*
 * Fills the scan history by launching ResultActivity with "QRResult" extras. It then drives
 * HistoryActivity's list, its multi-choice action mode and its delete dialogs, and compares the
 * list and the contents table after each change. table reads the database directly through
 * HistoryActivity.DbHelper, and mode reaches the ListView's private action mode by reflection.
 * confirm presses the positive dialog button and idles the main looper so posted work finishes.
 */
package com.ralvavio.adimov.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.ActionMode;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // A new scan reaches ResultActivity under "QRResult", which stores it.
    private void scan(String text) {
        Robolectric.buildActivity(ResultActivity.class,
                new Intent(app, ResultActivity.class).putExtra("QRResult", text)).setup();
    }

    private List<String> table() {
        List<String> rows = new ArrayList<>();
        SQLiteDatabase db = new HistoryActivity.DbHelper(app).getReadableDatabase();
        // Rows come back in the order the query returns them, which the tests compare as scan
        // order.
        Cursor cursor = db.rawQuery("SELECT content FROM contents", null);
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0));
        }
        cursor.close();
        db.close();
        return rows;
    }

    private ListView list(HistoryActivity activity) {
        return activity.findViewById(R.id.history_list);
    }

    private ActionMode mode(ListView list) {
        return ReflectionHelpers.getField(list, "mChoiceActionMode");
    }

    private void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the confirmation posts, so the list and the table are updated
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoScansShowAsTwoRowsAndATapOpensOneWithoutStoringItAgain() {
        scan("first");
        scan("second");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.expandedListItem);
        assertEquals("second", row.getText().toString());

        // Tapping row 1 opens ResultActivity with the row's text under "QrHistory" instead of
        // "QRResult".
        list.performItemClick(row, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("second", opened.getStringExtra("QrHistory"));
        Robolectric.buildActivity(ResultActivity.class, opened).setup();
        // Opening an item from history adds no row: the table still holds only the two scans.
        assertEquals(Arrays.asList("first", "second"), table());
    }

    @Test
    public void deletingRemovesOnlyTheRowsCheckedNowFromListAndTable() {
        scan("first");
        scan("second");
        scan("third");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = list(activity);
        // A mode left with Done keeps no check, and a row unchecked again is not deleted.
        list.setItemChecked(0, true);
        mode(list).finish();
        list.setItemChecked(1, true);
        list.setItemChecked(2, true);
        list.setItemChecked(1, false);
        // Delete acts on the rows as checked now: only row 2, "third", is checked.
        mode(list).getMenu().performIdentifierAction(R.id.action_delete, 0);
        confirm();

        // historyItems, the adapter and the table all lose only "third".
        assertEquals(Arrays.asList("first", "second"), activity.historyItems);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(Arrays.asList("first", "second"), table());
    }

    @Test
    public void deletingACheckedDuplicateKeepsItsUncheckedTwin() {
        scan("same");
        scan("other");
        scan("same");
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = list(activity);
        // The rows are same, other, same; rows 1 and 2 are checked, leaving row 0 unchecked.
        list.setItemChecked(1, true);
        list.setItemChecked(2, true);
        mode(list).getMenu().performIdentifierAction(R.id.action_delete, 0);
        confirm();

        // Deletion follows positions, not text: the unchecked first "same" survives even though
        // the checked one has the same content.
        assertEquals(Arrays.asList("same"), activity.historyItems);
        assertEquals(Arrays.asList("same"), table());
    }

    @Test
    public void deleteAllAsksThenEmptiesListAndTable() {
        scan("first");
        scan("second");
        ActivityController<HistoryActivity> controller =
                Robolectric.buildActivity(HistoryActivity.class).setup();
        HistoryActivity activity = controller.get();
        // Delete all opens a confirmation dialog instead of deleting at once.
        shadowOf(activity).clickMenuItem(R.id.action_delete_all);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // No leaves everything in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, table().size());

        shadowOf(activity).clickMenuItem(R.id.action_delete_all);
        confirm();
        // After Yes, the in-memory list, the table and the adapter are all empty.
        assertEquals(0, activity.historyItems.size());
        assertEquals(0, table().size());
        // Read through the controller, the same activity's adapter shows zero rows.
        assertEquals(0, list(controller.get()).getAdapter().getCount());
    }
}
