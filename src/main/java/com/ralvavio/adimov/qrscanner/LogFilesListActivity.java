/*
 * Saved-images screen. onCreate finds the image folder, turns each .jpg in it into a LogItem and
 * shows the items through ImageListAdapter in a RecyclerView. Row clicks and long presses go to
 * the adapter's listeners. The action mode run by ActionModeCallback offers a delete confirmed
 * through LogFilesDeleteListener, while the options menu's delete-all is confirmed through
 * DialogClickListener, and both dialogs answer no with LogFilesDismissListener. The public fields
 * are the state these listeners share with the screen.
 */
package com.ralvavio.adimov.qrscanner;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DialogClickListener;
import app.listeners.LogFilesDeleteListener;
import app.listeners.LogFilesDismissListener;
import app.listeners.LogItem;
import app.storage.BaseDrawerActivity;
import app.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images saved by the code generators. A long press selects rows for the action mode's
 * delete; the options menu deletes them all.
 */
public class LogFilesListActivity extends BaseDrawerActivity {

    /**
     * Decided once in onCreate. The internal folder may not exist yet, in which case the list
     * stays empty.
     */
    public File logDir;
    public List<LogItem> items = new ArrayList<>();
    public List<File> selectedFiles = new ArrayList<>();
    public ImageListAdapter adapter;
    /**
     * Reset to null when the action mode ends.
     */
    public ActionMode actionMode;
    /**
     * A single callback for the screen's lifetime, built with the field initialisers before
     * onCreate runs.
     */
    public ActionModeCallback actionModeCallback = new ActionModeCallback(this);

    @Override
    public int getSelectedMenuId() {
        return R.id.nav_log;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_files);

        // The same folder the save listeners write to: external when there is secondary storage
        // and it is mounted, internal otherwise.
        if (StorageUtil.hasSecondaryStorage(getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
            // The Pictures subfolder of the app's own external files area.
            logDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
        } else {
            logDir = new File(getFilesDir(), "saved_images");
        }
        // One row per .jpg; the uri's last segment is the file name the row listeners look up.
        File[] files = logDir.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and then the list
        // is empty.
        if (files != null) {
            for (File file : files) {
                // Other files are left out. The match is case-sensitive, so "a.JPG" is not listed.
                if (file.getName().endsWith(".jpg")) {
                    LogItem item = new LogItem();
                    item.name = file.getName();
                    item.uri = Uri.fromFile(file);
                    items.add(item);
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.log_list);
        // Lays the rows out in one vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same items list, not a copy.
        adapter = new ImageListAdapter(items, new AdapterItemListener(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_log_files, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_all) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.delete_all_confirm)
                    .setPositiveButton(R.string.yes, new DialogClickListener(this))
                    .setNegativeButton(R.string.no, LogFilesDismissListener.INSTANCE)
                    .show();
            // Handled here; every other item goes to the base class.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands the activity to the adapter; the interface it implements declares nothing.
     */
    public static final class AdapterItemListener implements ImageListAdapter.ItemListener {
        public final LogFilesListActivity this$0;

        public AdapterItemListener(LogFilesListActivity activity) {
            this.this$0 = activity;
        }
    }

    public static final class ActionModeCallback implements ActionMode.Callback {
        public final LogFilesListActivity this$0;

        public ActionModeCallback(LogFilesListActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning true starts the mode with the selection menu.
            mode.getMenuInflater().inflate(R.menu.menu_log_files_selection, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returns false because the menu does not change once it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                new AlertDialog.Builder(this$0)
                        .setMessage(R.string.delete_confirm)
                        .setPositiveButton(R.string.yes, new LogFilesDeleteListener(this, mode))
                        .setNegativeButton(R.string.no, LogFilesDismissListener.INSTANCE)
                        .show();
                return true;
            }
            // Other items are left to the mode.
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Clears the rows' marks; the next long press starts a new action mode.
            this$0.adapter.selectedItems.clear();
            // Redraws every row so the grey backgrounds go away.
            this$0.adapter.notifyDataSetChanged();
            this$0.actionMode = null;
        }
    }
}
