/*
 * Opens the saved scan behind a tapped log image. It finds the image file in the activity's log
 * folder and reads the text stored in its EXIF Make tag. It then passes that text to the result
 * log screen under the "QrHistory" extra.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.ralvavio.adimov.qrscanner.ImageListAdapter;
import com.ralvavio.adimov.qrscanner.LogFilesListActivity;
import com.ralvavio.adimov.qrscanner.ResultLogActivity;

import java.io.File;
import java.io.IOException;

public final class LogFileViewListener implements View.OnClickListener {
    public LogFileViewListener(ImageListAdapter imageListAdapter, Object obj, int i) {
        this.owner = imageListAdapter;
        this.item = obj;
        this.position = i;
    }

    public final ImageListAdapter owner;

    public final Object item;

    public final int position;

    @Override
    public final void onClick(View view) {
        ImageListAdapter owner = this.owner;
        int position = this.position;
        ImageListAdapter.ItemListener listener = owner.listener;
        // Nothing happens without a listener; when one is set it must be the activity's
        // AdapterItemListener, and rows that are not LogItem entries are ignored.
        if (listener != null) {
            LogFilesListActivity.AdapterItemListener itemListener = (LogFilesListActivity.AdapterItemListener) listener;
            Object entry = itemListener.this$0.items.get(position);
            if (entry instanceof LogItem) {
                LogItem logItem = (LogItem) entry;
                Activity activity = itemListener.this$0;
                File logDir = itemListener.this$0.logDir;
                // The file is looked up in the log folder by the last path segment of the item's uri.
                String uriText = logItem.uri.toString();
                String fileName = uriText.substring(logItem.uri.toString().lastIndexOf("/"));
                File file = new File(logDir, fileName);
                // A missing file ends the click silently, and a failed EXIF read only prints the
                // stack trace, so no screen opens in either case.
                if (file.exists()) {
                    try {
                        String content = new ExifInterface(file.getAbsolutePath()).getAttribute("Make");
                        Log.e("LogFiles", content);
                        Intent intent = new Intent(activity, ResultLogActivity.class);
                        intent.putExtra("QrHistory", content);
                        activity.startActivity(intent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
