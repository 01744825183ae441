/*
 * Parses a semicolon-separated contact text into name, email, phone, address, company and title,
 * shows each after its label, and offers a dialog of actions. onCreateView cuts the text up to its
 * first colon, splits the rest at ";", records for each tag the index of a segment starting with
 * it, then strips the tag and writes label plus value into six text views. The parsed values stay
 * in public fields, and showActionDialog passes this fragment to a DialogClickListener.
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

import java.util.Objects;

public class VcardResultFragment extends ResultFragment {

    /**
     * Negative because zero is a valid segment index; the field assignments below treat any value
     * below zero as not found.
     */
    public static final int DEFAULT_INDEX = -1;

    /**
     * Set by onCreateView; each holds the text after its tag, or the empty string when no segment
     * has that tag.
     */
    public String name, email, phone, address, company, title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutResId, container, false);

        TextView text_Name = (TextView) view.findViewById(R.id.result_text_Name);
        TextView text_Email = (TextView) view.findViewById(R.id.result_text_Email);
        TextView text_Phone = (TextView) view.findViewById(R.id.result_text_Phone);
        TextView text_Address = (TextView) view.findViewById(R.id.result_text_Address);
        TextView text_Company = (TextView) view.findViewById(R.id.result_text_Company);
        TextView text_Title = (TextView) view.findViewById(R.id.result_text_Title);

        // For "X:N:Ann;E:a@b;;" the first colon is cut, leaving "N:Ann;E:a@b;;" to be split.
        String data = scannedText.substring(scannedText.indexOf(":") + 1);

        // DEFAULT_INDEX marks a field with no matching segment, so such a field shows empty.
        int foundName = DEFAULT_INDEX, foundEmail = DEFAULT_INDEX,
                foundPhone = DEFAULT_INDEX, foundAddress = DEFAULT_INDEX,
                foundCompany = DEFAULT_INDEX, foundTitle = DEFAULT_INDEX;

        // split drops trailing empty strings, so "N:Ann;E:a@b;;" yields two segments; empty
        // segments in the middle remain and match no tag.
        String[] resultArr = data.split(";");

        // Each tag is tested on its own, and a later segment with the same tag overwrites the
        // earlier index, so the last one wins; for "N:A;N:B" the name is "B".
        for (int i = 0; i < resultArr.length; i++) {

            if (resultArr[i].startsWith("N:")) {
                foundName = i;
            }
            if (resultArr[i].startsWith("E:")) {
                foundEmail = i;
            }
            if (resultArr[i].startsWith("B:")) {
                // A segment tagged "B:" is the one that fills the phone field.
                foundPhone = i;
            }
            if (resultArr[i].startsWith("A:")) {
                foundAddress = i;
            }
            if (resultArr[i].startsWith("C:")) {
                foundCompany = i;
            }
            if (resultArr[i].startsWith("T:")) {
                foundTitle = i;
            }

        }

        // substring(2) removes the two-character tag such as "N:"; a matched segment always has
        // it.
        name = foundName < 0 ? "" : resultArr[foundName].substring(2);
        email = foundEmail < 0 ? "" : resultArr[foundEmail].substring(2);
        phone = foundPhone < 0 ? "" : resultArr[foundPhone].substring(2);
        address = foundAddress < 0 ? "" : resultArr[foundAddress].substring(2);
        company = foundCompany < 0 ? "" : resultArr[foundCompany].substring(2);
        title = foundTitle < 0 ? "" : resultArr[foundTitle].substring(2);

        // The label and value are joined with no separator. Objects.requireNonNull throws if getContext()
        // returns null.
        text_Name.setText(String.format("%s%s",
                Objects.requireNonNull(getContext()).getString(R.string.name_),
                name));

        text_Email.setText(String.format("%s%s",
                Objects.requireNonNull(getContext()).getString(R.string.email),
                email));

        text_Phone.setText(String.format("%s%s",
                Objects.requireNonNull(getContext()).getString(R.string.tel),
                phone));

        text_Address.setText(String.format("%s%s",
                Objects.requireNonNull(getContext()).getString(R.string.address),
                address));

        text_Company.setText(String.format("%s%s",
                Objects.requireNonNull(getContext()).getString(R.string.company_),
                company));

        text_Title.setText(String.format("%s%s",
                Objects.requireNonNull(getContext()).getString(R.string.title_),
                title));

        return view;
    }

    @Override
    public void showActionDialog(Context context, String content) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Clicks go to a DialogClickListener built with this fragment, whose public fields hold
        // the values parsed in onCreateView.
        builder.setTitle(R.string.choose_action)
                .setItems(R.array.vcard_array, new DialogClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();

    }

}
