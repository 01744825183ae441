/*
 * Shows a web-address scan unchanged in its url field. showActionDialog offers url_array items,
 * handled by ActionItemClickListener with this fragment. The static saveEnabled belongs to the
 * process, not to one fragment. ResultActivity reads it before storing a new scan and shows it in
 * its CheckBox. It starts as true when the class loads, and its value carries over from one result
 * screen to the next.
 */
package app.scanresult;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.ActionItemClickListener;

import com.ralvavio.adimov.qrscanner.R;

/**
 * The web address result ("http://", "https://" or "www."), kept whole as the url. It also holds
 * the save-to-history setting that ResultActivity reads and its CheckBox sets.
 */
public class UrlResultFragment extends ResultFragment
{
    /**
     * When true, ResultActivity stores each new scan in the history table.
     */
    public static boolean saveEnabled = true;

    /**
     * Null until onCreateView sets it to scannedText.
     */
    public String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutResId, container, false);

        TextView result = (TextView) view.findViewById(R.id.result_field_url);

        url = scannedText;
        result.setText(url);

        return view;
    }

    @Override
    public void showActionDialog(Context context, String content)
    {
        // Items come from url_array and are handled by ActionItemClickListener with this fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_action)
                .setItems(R.array.url_array, new ActionItemClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
