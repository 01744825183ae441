/*
 * Dismisses the dialog on any button press, through one shared instance that keeps no state of its
 * own.
 */
package app.listeners;

import android.content.DialogInterface;

public final class HistoryDismissListener implements DialogInterface.OnClickListener {

    public static final HistoryDismissListener INSTANCE = new HistoryDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
