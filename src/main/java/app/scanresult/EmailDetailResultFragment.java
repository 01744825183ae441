/*
 * Shows a MATMSG email scan. onCreateView splits the text after its prefix on ";" into recipient,
 * subject and body, and shows each as is. ResultActivity's action button calls showActionDialog,
 * whose send_email_array items go to DialogClickListener, which is given this fragment and so its
 * public fields.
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

public class EmailDetailResultFragment extends ResultFragment
{
    /**
     * Public, so a listener holding this fragment can read what onCreateView parsed.
     */
    public String email = "", subject = "", body = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutResId, container, false);

        TextView text_Email = (TextView) view.findViewById(R.id.result_field_email);
        TextView text_Subject = (TextView) view.findViewById(R.id.result_field_subject);
        TextView text_Body = (TextView) view.findViewById(R.id.result_field_body);

        // "MATMSG:TO:a@b;SUB:Hi;BODY:Text;;" : the fields follow the prefix, each ended by ";".
        // A missing field stays empty; a later field with the same tag wins.
        String data = scannedText.substring("MATMSG:".length());
        // split drops the trailing empties left by ";;", so the example gives exactly the three
        // fields TO:a@b, SUB:Hi and BODY:Text.
        for (String field : data.split(";")) {
            if (field.startsWith("TO:")) {
                email = field.substring("TO:".length());
            } else if (field.startsWith("SUB:")) {
                subject = field.substring("SUB:".length());
            } else if (field.startsWith("BODY:")) {
                body = field.substring("BODY:".length());
            }
        }

        // Unlike the contact fragments, the values are shown with no label string in front.
        text_Email.setText(email);
        text_Subject.setText(subject);
        text_Body.setText(body);

        return view;
    }

    @Override
    public void showActionDialog(Context context, String content)
    {
        // Items come from send_email_array and are handled by DialogClickListener with this
        // fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_action)
                .setItems(R.array.send_email_array, new DialogClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
