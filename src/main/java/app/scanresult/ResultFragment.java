package app.scanresult;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the result fragments. ResultActivity sets layoutResId and scannedText before the
 * fragment is shown; onCreateView inflates layoutResId and parses scannedText.
 */
public abstract class ResultFragment extends Fragment {

    public int layoutResId;

    public String scannedText;

    /**
     * Opens the dialog of the actions for this kind of result; content is the scanned text.
     */
    public abstract void showActionDialog(Context context, String content);

}
