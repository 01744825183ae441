/*
 * Runs when a delete is confirmed during the log list's action mode. It acts on the activity's
 * selectedFiles and the adapter's selectedItems, which the long-press handler fills in step. Files
 * go first, then the list rows, then the action mode and dialog close.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.view.ActionMode;

import com.ralvavio.adimov.qrscanner.ImageListAdapter;
import com.ralvavio.adimov.qrscanner.LogFilesListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Confirms deletion of the selected log files, then removes their rows from the adapter and calls
 * actionMode.finish().
 */
public final class LogFilesDeleteListener implements DialogInterface.OnClickListener {
    public LogFilesDeleteListener(LogFilesListActivity.ActionModeCallback actionModeCallback, ActionMode actionMode) {
        this.owner = actionModeCallback;
        this.actionMode = actionMode;
    }

    public final LogFilesListActivity.ActionModeCallback owner;

    public final ActionMode actionMode;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogFilesListActivity.ActionModeCallback owner = this.owner;
        Log.e("Entra", "true");
        LogFilesListActivity activity = owner.this$0;
        // Only names ending in ".jpg" (case sensitive) are deleted; other selected files stay on
        // disk.
        for (File file : activity.selectedFiles) {
            String absolutePath = file.getAbsolutePath();
            if (absolutePath.substring(absolutePath.lastIndexOf(".")).equals(".jpg")) {
                file.delete();
            }
        }
        activity.recreate();
        ImageListAdapter adapter = activity.adapter;
        // Positions are copied out in ascending key order so the loop below can walk them
        // backwards; with rows 1 and 4 selected, 4 is removed before 1.
        List<Integer> positions = new ArrayList<>(adapter.selectedItems.size());
        for (int index = 0; index < adapter.selectedItems.size(); index++) {
            positions.add(Integer.valueOf(adapter.selectedItems.keyAt(index)));
        }
        // Remove from the end so the remaining positions stay valid.
        for (int index = positions.size() - 1; index >= 0; index--) {
            ImageListAdapter currentAdapter = activity.adapter;
            // Unboxing to int makes remove take an index rather than an Integer object, which
            // List.remove would look up by equality.
            int position = positions.get(index);
            currentAdapter.items.remove(position);
            // -1 marks that no row is selected any more.
            currentAdapter.selectedPosition = -1;
        }
        activity.adapter.notifyDataSetChanged();
        actionMode.finish();
        dialogInterface.dismiss();
    }

}
