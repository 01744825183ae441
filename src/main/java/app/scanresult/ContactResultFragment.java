/*
 * Shows a vCard scan. onCreateView walks the text line by line, takes each line's property name
 * and fills the name, phone, email, company and title fields, then writes each after its label
 * string. The name comes from FN and falls back to N only after all lines are read.
 * ResultActivity's action button reaches showActionDialog, which offers vcard_array through
 * ActionItemClickListener given this fragment.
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
 * A vCard ("BEGIN:VCARD" ... "END:VCARD"), one property a line, such as "TEL;CELL:555".
 */
public class ContactResultFragment extends ResultFragment
{
    /**
     * Filled by onCreateView. A property that appears more than once keeps its last value, so of
     * two TEL lines only the second is shown.
     */
    public String name = "", phone = "", email = "", company = "", jobTitle = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutResId, container, false);

        TextView text_Name = (TextView) view.findViewById(R.id.result_field_name);
        TextView text_Phone = (TextView) view.findViewById(R.id.result_field_phone);
        TextView text_Email = (TextView) view.findViewById(R.id.result_field_email);
        TextView text_Company = (TextView) view.findViewById(R.id.result_field_company);
        TextView text_Title = (TextView) view.findViewById(R.id.result_field_title);

        // The property name is the part before the first ";" or ":", so parameters such as
        // ";CELL" are dropped. FN is the name; N, whose parts are split by ";", is used only when
        // there is no FN.
        String structuredName = "";
        // Lines may end in "\r\n" or "\n". BEGIN, VERSION, END and any other unlisted property
        // fall through the switch and are ignored.
        for (String line : scannedText.split("\r?\n")) {
            int colon = line.indexOf(":");
            // A line with no ":", such as a blank one, carries no property and is skipped.
            if (colon < 0) {
                continue;
            }
            // e.g. "tel;CELL:555" gives property "TEL" and value "555". Upper-casing makes
            // property names match whatever their case in the scan.
            String property = line.substring(0, colon).split(";")[0].toUpperCase();
            String value = line.substring(colon + 1);
            switch (property) {
                case "FN":
                    name = value;
                    break;
                case "N":
                    // e.g. "Doe;Ann;;;" becomes "Doe Ann". An empty middle part, as in "Doe;;Ann",
                    // leaves two spaces between the words.
                    structuredName = value.replace(";", " ").trim();
                    break;
                case "TEL":
                    phone = value;
                    break;
                case "EMAIL":
                    email = value;
                    break;
                case "ORG":
                    company = value;
                    break;
                case "TITLE":
                    jobTitle = value;
                    break;
            }
        }
        // The fallback is checked after the loop, so FN wins whatever the order of the FN and N
        // lines.
        if (name.isEmpty()) {
            name = structuredName;
        }

        text_Name.setText(String.format("%s%s", getString(R.string.name_), name));
        text_Phone.setText(String.format("%s%s", getString(R.string.tel), phone));
        text_Email.setText(String.format("%s%s", getString(R.string.email), email));
        text_Company.setText(String.format("%s%s", getString(R.string.company_), company));
        text_Title.setText(String.format("%s%s", getString(R.string.title_), jobTitle));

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
