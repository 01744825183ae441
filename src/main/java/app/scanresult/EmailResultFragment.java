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

public class EmailResultFragment extends ResultFragment
{
    public static final int DEFAULT_INDEX = 0;

    public String emailAddress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(layoutResId, container, false);

        TextView result = (TextView) view.findViewById(R.id.result_field_email);

        // The first seven characters are cut whatever they are. The address is what follows them
        // up to a "?", which starts the subject and body fields of a mailto text.
        String resultText = scannedText.substring("MATMSG:".length());
        emailAddress = resultText.split("\\?", 2)[0];
        result.setText(emailAddress);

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
