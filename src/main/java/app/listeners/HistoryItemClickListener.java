/*
 * Opens the result screen for a tapped history row, handing it the row's text under the
 * "QrHistory" extra.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.ralvavio.adimov.qrscanner.HistoryActivity;
import com.ralvavio.adimov.qrscanner.ResultActivity;

public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public HistoryItemClickListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    public final HistoryActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Activity activity = this.activity;
        // The adapter must hold strings, since the item is cast to String; the text is also logged
        // at error level.
        String itemAtPosition = (String) adapterView.getItemAtPosition(i);
        Log.e("Hystory", itemAtPosition);
        Intent intent = new Intent(activity, ResultActivity.class);
        intent.putExtra("QrHistory", itemAtPosition);
        activity.startActivity(intent);
    }

}
