/*
 * Shows a store-link scan. onCreateView copies the scanned text into url and puts it in the one
 * text field without parsing it. showActionDialog, reached from ResultActivity's action button,
 * offers product_array items handled by DialogClickListener, which is given this fragment.
 */
package app.scanresult;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.DialogClickListener;

import com.ralvavio.adimov.qrscanner.R;

/**
 * A store link ("market://..."), kept whole as the url.
 */
public class ProductResultFragment extends ResultFragment
{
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
        // Items come from product_array and are handled by DialogClickListener with this
        // fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Uses the same listener class as the email detail result, with a different item array.
        builder.setTitle(R.string.choose_action)
                .setItems(R.array.product_array, new DialogClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
