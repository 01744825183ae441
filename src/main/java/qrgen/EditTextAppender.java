/*
 * Appends the EditText's current text, then namespace, to the given builder.
 */
package qrgen;

import android.widget.EditText;

public final class EditTextAppender {
    public static void append(EditText editText, StringBuilder into, String namespace) {
        into.append(editText.getText().toString());
        into.append(namespace);
    }
}
