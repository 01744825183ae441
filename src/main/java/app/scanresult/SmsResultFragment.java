/*
 * Shows an SMSTO scan by splitting the text after its prefix at the first colon into the number
 * and the message. showActionDialog, reached from ResultActivity's action button, offers sms_array
 * items handled by ActionItemClickListener, which is given this fragment and so its public fields.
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

public class SmsResultFragment extends ResultFragment
{
    /**
     * Both are null until onCreateView runs. After that, message is "" rather than null when the
     * scan has no message.
     */
    public String phoneNumber, message;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutResId, container, false);

        TextView text_Number = (TextView) view.findViewById(R.id.result_field_number);
        TextView text_Message = (TextView) view.findViewById(R.id.result_field_message);

        // "SMSTO:555:Hi" gives the number "555" and the message "Hi"; colons inside the message
        // are kept, and a text with no second colon is all number.
        String resultText = scannedText.substring("SMSTO:".length());
        // With "SMSTO:555", resultText is "555" and colon is -1, so the number is "555" and the
        // message is empty. With "SMSTO::Hi", the number is empty and the message is "Hi".
        int colon = resultText.indexOf(":");
        phoneNumber = colon < 0 ? resultText : resultText.substring(0, colon);
        message = colon < 0 ? "" : resultText.substring(colon + 1);

        text_Number.setText(phoneNumber);
        text_Message.setText(message);

        return view;
    }

    @Override
    public void showActionDialog(Context context, String content)
    {
        // Items come from sms_array and are handled by ActionItemClickListener with this fragment.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.choose_action)
                .setItems(R.array.sms_array, new ActionItemClickListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

}
