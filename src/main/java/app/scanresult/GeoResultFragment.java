/*
 * Shows the scanned text in a single result field and opens a dialog of actions for it.
 * onCreateView inflates the layout named by layoutResId and fills the geo field. showActionDialog
 * builds a titled list from geo_array and passes clicks to an ActionItemClickListener built with
 * this fragment.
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

public class GeoResultFragment extends ResultFragment
{
    public static final int DEFAULT_INDEX = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutResId, container, false);

        TextView result = (TextView) view.findViewById(R.id.result_field_geo);

        // The text is shown exactly as scanned, with no prefix cut and no coordinates parsed out
        // of it.
        result.setText(scannedText);

        return view;
    }

    @Override
    public void showActionDialog(Context context, String content)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_action)
                .setItems(R.array.geo_array, new ActionItemClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
