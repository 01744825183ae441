package app.listeners;

import android.content.DialogInterface;

/**
 * Shared stateless handler; any button only dismisses the dialog.
 */
public final class LogFilesDismissListener implements DialogInterface.OnClickListener {

    public static final LogFilesDismissListener INSTANCE = new LogFilesDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
