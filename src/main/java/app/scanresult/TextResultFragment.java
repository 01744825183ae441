/*
 * Shows the scanned text unchanged in one field and keeps a copy in text. showActionDialog,
 * reached from ResultActivity's action button, hands text_array to ActionClickListener. Unlike the
 * other result fragments' listeners, it also receives the context passed in.
 */
package app.scanresult;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listeners.ActionClickListener;

import com.ralvavio.adimov.qrscanner.R;

/**
 * Plain text, shown as scanned. The only action copies it to the clipboard.
 */
public class TextResultFragment extends ResultFragment
{
    /**
     * Null until onCreateView sets it to scannedText.
     */
    public String text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutResId, container, false);

        TextView result = (TextView) view.findViewById(R.id.result_field_text);

        // There is no parsing here. This is the fallback kind, so it shows anything, including
        // multi-line text.
        text = scannedText;
        result.setText(text);

        return view;
    }

    @Override
    public void showActionDialog(Context context, String content)
    {
        // One item, handled by ActionClickListener with this fragment and the dialog's context.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_action)
                .setItems(R.array.text_array, new ActionClickListener(this, context));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
