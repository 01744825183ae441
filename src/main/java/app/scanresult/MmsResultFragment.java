/*
 * Splits scanned text into a number and a message, shows each in its own field and keeps both in
 * public fields, then offers a dialog of actions. onCreateView cuts the text up to and including
 * its first colon and splits the rest at the next colon. showActionDialog passes this fragment to
 * a DialogClickListener, so the listener gets the fragment whose fields onCreateView filled.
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

public class MmsResultFragment extends ResultFragment
{
    public static final int DEFAULT_INDEX = 0;

    public String phoneNumber, message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutResId, container, false);

        TextView text_Number = (TextView) view.findViewById(R.id.textResultMMS);
        TextView text_Message = (TextView) view.findViewById(R.id.textContentMMS);

        // indexOf gives -1 when there is no colon, so adding one gives 0 and the whole text is
        // kept; for "MMSTO:123:hi" the remainder is "123:hi".
        String resultText = scannedText.substring(scannedText.indexOf(":") + 1);
        // remaining text: number:message
        int colon = resultText.indexOf(":");

        // For "123:hi" the colon is at 3, so the number is "123"; with no colon the whole
        // remainder is the number.
        phoneNumber = colon < 0 ? resultText : resultText.substring(0, colon);
        // The message is everything after the second colon, so colons inside it are kept; with
        // no second colon the text is all number and the message is empty.
        message = colon < 0 ? "" : resultText.substring(colon + 1);

        text_Number.setText(phoneNumber);

        text_Message.setText(message);

        return view;
    }

    @Override
    public void showActionDialog(Context context, String content)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_action)
                .setItems(R.array.mms_array, new DialogClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
