/*
 * Opens the private buk_apps preferences and keeps one Editor on them; edits persist only after
 * apply() or commit().
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences("buk_apps", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
}
