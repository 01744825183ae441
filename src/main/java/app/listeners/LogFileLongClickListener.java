/*
 * Handles a long press on a log image row. It starts the list's action mode if none is running,
 * toggles that position in the adapter's selection and keeps the action mode title at the selected
 * count. The same press flips the row's LogItem selected flag and adds or removes the matching
 * file in the activity's selectedFiles, which later deletions use.
 */
package app.listeners;

import android.view.View;

import com.ralvavio.adimov.qrscanner.ImageListAdapter;
import com.ralvavio.adimov.qrscanner.LogFilesListActivity;

import java.io.File;
import java.util.List;

public final class LogFileLongClickListener implements View.OnLongClickListener {
    public LogFileLongClickListener(ImageListAdapter imageListAdapter, Object obj, int i) {
        this.owner = imageListAdapter;
        this.item = obj;
        this.position = i;
    }

    public final ImageListAdapter owner;

    public final Object item;

    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        ImageListAdapter owner = this.owner;
        int position = this.position;
        // With no listener set, the press is not consumed and nothing changes; otherwise the
        // listener must be the activity's AdapterItemListener, since it is cast to that type.
        ImageListAdapter.ItemListener listener = owner.listener;
        boolean handled = false;
        if (listener != null) {
            LogFilesListActivity.AdapterItemListener itemListener = (LogFilesListActivity.AdapterItemListener) listener;
            LogFilesListActivity activity = itemListener.this$0;
            if (activity.actionMode == null) {
                LogFilesListActivity.ActionModeCallback callback = activity.actionModeCallback;
                activity.actionMode = activity.startSupportActionMode(callback);
            }
            ImageListAdapter adapter = activity.adapter;
            adapter.selectedPosition = position;
            // Toggle the selection of the pressed position.
            if (adapter.selectedItems.get(position, false)) {
                adapter.selectedItems.delete(position);
            } else {
                adapter.selectedItems.put(position, true);
            }
            adapter.notifyItemChanged(position);
            int size = activity.adapter.selectedItems.size();
            // Deselecting the last row ends action mode; otherwise the title shows the count, for
            // example "2" after two rows are selected.
            if (size == 0) {
                activity.actionMode.finish();
            } else {
                activity.actionMode.setTitle(String.valueOf(size));
                activity.actionMode.invalidate();
            }
            Object entry = itemListener.this$0.items.get(position);
            if (entry instanceof LogItem) {
                LogItem logItem = (LogItem) entry;
                // This flag toggles separately from the adapter's selection, so the two stay in
                // step only if they start in step.
                if (!logItem.selected) {
                    logItem.selected = true;
                    List<File> selectedFiles = itemListener.this$0.selectedFiles;
                    File logDir = itemListener.this$0.logDir;
                    String uriText = logItem.uri.toString();
                    // The substring keeps the leading slash, and File(parent, "/name") resolves
                    // under the parent. Add and remove therefore build equal paths, and remove
                    // finds the entry by File equality.
                    String fileName = uriText.substring(logItem.uri.toString().lastIndexOf("/"));
                    selectedFiles.add(new File(logDir, fileName));
                } else {
                    logItem.selected = false;
                    List<File> selectedFiles = itemListener.this$0.selectedFiles;
                    File logDir = itemListener.this$0.logDir;
                    String uriText = logItem.uri.toString();
                    String fileName = uriText.substring(logItem.uri.toString().lastIndexOf("/"));
                    selectedFiles.remove(new File(logDir, fileName));
                }
            }
            handled = true;
        }
        return handled;
    }

}
