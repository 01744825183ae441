/*
 * History screen. onCreate reads every content row into historyItems, closes the database and
 * hands the list to ItemListAdapter for the ListView. A tap goes to HistoryItemClickListener. A
 * long press enters a multi-choice action mode in which ActionModeListener records checked rows in
 * adapter.checkedPositions, and a confirmed delete goes to ActionClickListener. The delete-all
 * confirmation goes to DialogClickListener, and both dialogs answer no with
 * HistoryDismissListener. The public fields are how these listeners reach the screen's state.
 */
package com.ralvavio.adimov.qrscanner;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;
import android.widget.ListView;

import app.listeners.ActionClickListener;
import app.listeners.DialogClickListener;
import app.listeners.HistoryDismissListener;
import app.listeners.HistoryItemClickListener;
import app.storage.BaseDrawerActivity;
import app.storage.ItemListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the scanned texts that ResultActivity stored in the table contents. The list is read once
 * in onCreate, so the delete-all listener recreates the activity to show the emptied table.
 */
public class HistoryActivity extends BaseDrawerActivity {

    /**
     * Closed once the rows are read. SQLiteOpenHelper opens the database again on the next
     * getReadableDatabase or getWritableDatabase call.
     */
    public DbHelper dbHelper;
    public List<String> historyItems;
    public ItemListAdapter adapter;
    public String selectedItem;

    @Override
    public int getSelectedMenuId() {
        return R.id.nav_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        dbHelper = new DbHelper(this);
        historyItems = new ArrayList<>();
        // Rows come back in the order they were stored, oldest first.
        SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
        // Only the content column is read, so a text scanned twice is two rows and two list
        // entries.
        Cursor cursor = readableDatabase.rawQuery("SELECT content FROM contents", null);
        while (cursor.moveToNext()) {
            historyItems.add(cursor.getString(0));
        }
        // Cursor, database and helper are all closed before the adapter is built, because the list
        // holds plain strings and needs no open cursor.
        cursor.close();
        readableDatabase.close();
        dbHelper.close();

        adapter = new ItemListAdapter(this, R.layout.list_item, historyItems);
        ListView listView = findViewById(R.id.history_list);
        listView.setAdapter(adapter);
        // A tap opens the entry; a long press starts the action mode for deleting entries.
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        // In MULTIPLE_MODAL mode the ListView itself starts and ends the action mode and reports
        // each check to the listener below.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        listView.setMultiChoiceModeListener(new ActionModeListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.history_options, menu);
        // Returning true shows the history_options menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_all) {
            // DialogClickListener empties the table and the list on yes.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.delete_all_confirm)
                    .setPositiveButton(R.string.yes, new DialogClickListener(this))
                    .setNegativeButton(R.string.no, HistoryDismissListener.INSTANCE)
                    .show();
            // Handled here, so the base class never sees action_delete_all.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The history database: one table contents with a single text column. ResultActivity opens it
     * with the same constructor to store new scans.
     */
    public static class DbHelper extends SQLiteOpenHelper {
        public DbHelper(Context context) {
            // Version 1 of history.db. onCreate below runs only when the file does not yet exist.
            super(context, "history.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // There is no key column, so a row is just its text and the table can hold duplicates.
            db.execSQL("CREATE TABLE contents (content TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Only version 1 exists.
        }
    }

    /**
     * Keeps adapter.checkedPositions in step with the rows checked in the action mode, which
     * ActionClickListener reads when the delete is confirmed.
     */
    public static class ActionModeListener implements AbsListView.MultiChoiceModeListener {
        /**
         * The activity whose adapter this listener updates and whose context shows the delete
         * dialog.
         */
        public final HistoryActivity this$0;

        public ActionModeListener(HistoryActivity historyActivity) {
            this.this$0 = historyActivity;
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            // Unchecked rows stay in the array as false; ActionClickListener skips them.
            this$0.adapter.checkedPositions.put(position, checked);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true lets the mode start with the history_action menu.
            mode.getMenuInflater().inflate(R.menu.history_action, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu does not change after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                // ActionClickListener gets this listener, and through this$0 the activity, plus
                // the mode.
                new AlertDialog.Builder(this$0)
                        .setMessage(R.string.delete_confirm)
                        .setPositiveButton(R.string.yes, new ActionClickListener(this, mode))
                        .setNegativeButton(R.string.no, HistoryDismissListener.INSTANCE)
                        .show();
                return true;
            }
            // Any other item is not handled here.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The list view clears its checks when the mode ends, so the adapter's copy goes too.
            this$0.adapter.checkedPositions.clear();
        }
    }
}
