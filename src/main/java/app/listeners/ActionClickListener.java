/*
 * Turns a dialog choice into an action for one of two screens, picked by which constructor ran.
 * Kind 0 deletes the checked history entries from both the on-screen list and the database. Kind 1
 * copies a scan result's text to the clipboard. The target and arg fields hold the objects that
 * the chosen branch casts back, so each pair must match its kind.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.SparseBooleanArray;
import android.view.ActionMode;

import app.scanresult.TextResultFragment;
import app.storage.ItemListAdapter;

import com.ralvavio.adimov.qrscanner.HistoryActivity;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    public ActionClickListener(HistoryActivity.ActionModeListener actionModeListener, ActionMode actionMode) {
        this.kind = 0;
        this.target = actionModeListener;
        this.arg = actionMode;
    }

    public ActionClickListener(TextResultFragment textResultFragment, Context context) {
        this.kind = 1;
        this.target = textResultFragment;
        this.arg = context;
    }

    /**
     * 0 means history deletion and 1 means clipboard copy; any other value makes onClick do
     * nothing.
     */
    public final int kind;

    public final Object target;

    public final Object arg;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 1: {
                TextResultFragment fragment = (TextResultFragment) this.target;
                Context context = (Context) this.arg;
                if (i == 0) {
                    // Only the first option copies; the text serves as both the clip's label and
                    // its content.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService("clipboard");
                    String text = fragment.text;
                    clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
                }
                break;
            }
            case 0: {
                HistoryActivity.ActionModeListener listener = (HistoryActivity.ActionModeListener) this.target;
                ActionMode actionMode = (ActionMode) this.arg;
                SparseBooleanArray selected = listener.this$0.adapter.checkedPositions;
                int size = selected.size();
                // Walk the selection backwards, deleting each checked entry from the list and the database.
                while (--size >= 0) {
                    if (selected.valueAt(size)) {
                        HistoryActivity activity = listener.this$0;
                        // The content is read before the row is removed, because the DELETE below
                        // still needs it once that position no longer holds it.
                        activity.selectedItem = (String) activity.adapter.getItem(selected.keyAt(size));
                        HistoryActivity activity1 = listener.this$0;
                        ItemListAdapter adapter = activity1.adapter;
                        // The checked row is removed by its position, and the DELETE removes one
                        // row with that content, so an equal entry elsewhere stays in both.
                        adapter.items.remove(selected.keyAt(size));
                        adapter.notifyDataSetChanged();
                        HistoryActivity activity2 = listener.this$0;
                        SQLiteOpenHelper helper = activity2.dbHelper;
                        String contentToDelete = activity2.selectedItem;
                        // A fresh database is opened and closed for each checked entry.
                        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                        writableDatabase.execSQL("DELETE FROM contents WHERE rowid IN (SELECT rowid FROM contents WHERE content=? LIMIT 1)", new Object[]{contentToDelete});
                        writableDatabase.close();
                        listener.this$0.dbHelper.close();
                        listener.this$0.adapter.notifyDataSetChanged();
                    }
                }
                // Ending action mode and clearing the selection leave no stale checked positions
                // for the next selection.
                actionMode.finish();
                selected.clear();
                break;
            }
        }
    }

}
