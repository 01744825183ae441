/*
 * Holds the layout and the scanned text shared by every result fragment. Both are kept across
 * re-creation: they are saved into the instance state and read back in onCreate, which runs before
 * any subclass's onCreateView uses them. Subclasses add the parsing and their own action dialog.
 */
package app.scanresult;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the result fragments. ResultActivity sets layoutResId and scannedText before the
 * fragment is shown; onCreateView inflates layoutResId and parses scannedText.
 */
public abstract class ResultFragment extends Fragment {

    public int layoutResId;

    public String scannedText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system re-creates gets back what ResultActivity set.
        if (savedInstanceState != null) {
            // The keys must match those written in onSaveInstanceState. A missing int reads back
            // as 0.
            layoutResId = savedInstanceState.getInt("layoutResId");
            scannedText = savedInstanceState.getString("scannedText");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("layoutResId", layoutResId);
        outState.putString("scannedText", scannedText);
    }

    /**
     * Opens the dialog of the actions for this kind of result; content is the scanned text.
     */
    public abstract void showActionDialog(Context context, String content);

}
