/*
 * Shows a MeCard scan. onCreateView drops the prefix, splits the rest on ";" and fills the name,
 * phone and email fields by their tags, then writes each value after its label string. The action
 * button in ResultActivity calls showActionDialog. Its items are handled by
 * ActionItemClickListener, which is given this fragment and so can reach the public fields parsed
 * here.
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
 * A MeCard, such as "MECARD:N:Ann;TEL:555;EMAIL:a@b;;".
 */
public class ContactCardResultFragment extends ResultFragment
{
    /**
     * Public, and filled by onCreateView from scannedText.
     */
    public String name = "", phone = "", email = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutResId, container, false);

        TextView text_Name = (TextView) view.findViewById(R.id.result_field_name);
        TextView text_Phone = (TextView) view.findViewById(R.id.result_field_phone);
        TextView text_Email = (TextView) view.findViewById(R.id.result_field_email);

        // The fields follow the prefix, each ended by ";". A missing field stays empty.
        String data = scannedText.substring("MECARD:".length());
        // String.split drops trailing empty strings, so "N:Ann;TEL:555;EMAIL:a@b;;" gives exactly
        // N:Ann, TEL:555 and EMAIL:a@b. Tags are matched case-sensitively, and a repeated tag
        // keeps its last value.
        for (String field : data.split(";")) {
            if (field.startsWith("N:")) {
                name = field.substring("N:".length());
            } else if (field.startsWith("TEL:")) {
                phone = field.substring("TEL:".length());
            } else if (field.startsWith("EMAIL:")) {
                email = field.substring("EMAIL:".length());
            }
        }

        // Label and value are joined with nothing between them, e.g. the name_ string directly
        // followed by "Ann".
        text_Name.setText(String.format("%s%s", getString(R.string.name_), name));
        text_Phone.setText(String.format("%s%s", getString(R.string.tel), phone));
        text_Email.setText(String.format("%s%s", getString(R.string.email), email));

        return view;
    }

    @Override
    public void showActionDialog(Context context, String content)
    {
        // Items come from vcard_array and are handled by ActionItemClickListener with this
        // fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_action)
                .setItems(R.array.vcard_array, new ActionItemClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
