/*
 * Turns a dialog choice into an action for one of seven screens, fixed by the constructor used.
 * The actions are sending or saving an email address, dialing or messaging an MMS number, opening
 * a product page, adding a vCard contact, wiping saved .jpg log files and wiping the whole scan
 * history. Each branch casts target back to the type its constructor stored and reads that
 * object's fields. The email, MMS, product and vCard branches go through a chooser titled from a
 * string array entry that matches the option. The two wipe branches ignore which button was
 * pressed and end by recreating the activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.scanresult.EmailDetailResultFragment;
import app.scanresult.EmailResultFragment;
import app.scanresult.MmsResultFragment;
import app.scanresult.ProductResultFragment;
import app.scanresult.VcardResultFragment;

import com.ralvavio.adimov.qrscanner.HistoryActivity;
import com.ralvavio.adimov.qrscanner.LogFilesListActivity;
import com.ralvavio.adimov.qrscanner.R;

import java.io.File;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public DialogClickListener(LogFilesListActivity logFilesListActivity) {
        this.kind = 1;
        this.target = logFilesListActivity;
    }

    public DialogClickListener(HistoryActivity historyActivity) {
        this.kind = 0;
        this.target = historyActivity;
    }

    public DialogClickListener(EmailResultFragment emailResultFragment) {
        this.kind = 3;
        this.target = emailResultFragment;
    }

    public DialogClickListener(EmailDetailResultFragment emailDetailResultFragment) {
        this.kind = 6;
        this.target = emailDetailResultFragment;
    }

    public DialogClickListener(MmsResultFragment mmsResultFragment) {
        this.kind = 4;
        this.target = mmsResultFragment;
    }

    public DialogClickListener(ProductResultFragment productResultFragment) {
        this.kind = 5;
        this.target = productResultFragment;
    }

    public DialogClickListener(VcardResultFragment vcardResultFragment) {
        this.kind = 2;
        this.target = vcardResultFragment;
    }

    /**
     * 0 history wipe, 1 log file wipe, 2 vCard, 3 email, 4 MMS, 5 product, 6 detailed email.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 6: {
                EmailDetailResultFragment fragment = (EmailDetailResultFragment) this.target;
                Intent intent;
                // Option 0 composes a mail and option 1 opens the contact screen for the address;
                // anything else returns.
                if (i != 0) {
                    if (i != 1) {
                        return;
                    }
                    // fromParts puts the address in the scheme-specific part, giving a mailto uri
                    // with no fragment.
                    Uri uri = Uri.fromParts("mailto", fragment.email, null);
                    intent = Intent.createChooser(new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT",
                            uri), fragment.getResources().getStringArray(R.array.send_email_array)[1]);
                } else {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    // The recipient extra is an array, as ACTION_SEND expects, while subject and
                    // body carry the scanned fields.
                    sendIntent.setType("plain/text");
                    sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{fragment.email});
                    sendIntent.putExtra("android.intent.extra.SUBJECT", fragment.subject);
                    sendIntent.putExtra("android.intent.extra.TEXT", fragment.body);
                    intent = Intent.createChooser(sendIntent, fragment.getResources().getStringArray(R.array.send_email_array)[0]);
                }
                fragment.startActivity(intent);
                break;
            }
            case 5: {
                ProductResultFragment fragment = (ProductResultFragment) this.target;
                // Only the first option opens the product url, which is passed to Uri.parse
                // unchanged.
                if (i == 0) {
                    String url = fragment.url;
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getStringArray(R.array.product_array)[0]));
                }
                break;
            }
            case 4: {
                MmsResultFragment fragment = (MmsResultFragment) this.target;
                Intent intent;
                String title;
                // Mirrors the SMS handling. 0 sends through an mmsto uri with the message as
                // mms_body, 1 dials and 2 shows or creates a contact; others return.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            return;
                        }
                        intent = new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT",
                                Uri.parse("tel:" + fragment.phoneNumber));
                        title = fragment.getResources().getStringArray(R.array.mms_array)[2];
                    } else {
                        intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + fragment.phoneNumber));
                        title = fragment.getResources().getStringArray(R.array.mms_array)[1];
                    }
                } else {
                    intent = new Intent("android.intent.action.SENDTO", Uri.parse("mmsto:" + fragment.phoneNumber));
                    intent.putExtra("address", fragment.phoneNumber);
                    intent.putExtra("mms_body", fragment.message);
                    title = fragment.getResources().getStringArray(R.array.mms_array)[0];
                }
                fragment.startActivity(Intent.createChooser(intent, title));
                break;
            }
            case 3: {
                EmailResultFragment fragment = (EmailResultFragment) this.target;
                Intent intent;
                if (i != 0) {
                    if (i != 1) {
                        return;
                    }
                    Uri uri = Uri.fromParts("mailto", fragment.emailAddress, null);
                    intent = Intent.createChooser(new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT",
                            uri), fragment.getResources().getStringArray(R.array.send_email_array)[1]);
                } else {
                    Intent sendIntent = new Intent("android.intent.action.SEND");
                    sendIntent.setType("plain/text");
                    sendIntent.putExtra("android.intent.extra.EMAIL", new String[]{fragment.emailAddress});
                    // This result holds only an address, so subject and text are sent empty.
                    sendIntent.putExtra("android.intent.extra.SUBJECT", "");
                    sendIntent.putExtra("android.intent.extra.TEXT", "");
                    intent = Intent.createChooser(sendIntent, fragment.getResources().getStringArray(R.array.send_email_array)[0]);
                }
                fragment.startActivity(intent);
                break;
            }
            case 2: {
                VcardResultFragment fragment = (VcardResultFragment) this.target;
                if (i == 0) {
                    Intent intent = new Intent("android.intent.action.INSERT");
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    intent.putExtra("phone", fragment.phone);
                    intent.putExtra("name", fragment.name);
                    intent.putExtra("email", fragment.email);
                    intent.putExtra("company", fragment.company);
                    // The fragment's title field fills the job title extra.
                    intent.putExtra("job_title", fragment.title);
                    fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getStringArray(R.array.vcard_array)[0]));
                }
                break;
            }
            case 1: {
                LogFilesListActivity activity = (LogFilesListActivity) this.target;
                File logDir = activity.logDir;
                // Runs for any button index; when the folder is missing, only the recreate and
                // dismiss happen.
                if (logDir.exists()) {
                    File[] files = logDir.listFiles();
                    for (File file : files) {
                        String absolutePath = file.getAbsolutePath();
                        // The extension is everything from the last dot, and the match is case
                        // sensitive. "a.b.jpg" gives ".jpg" and is deleted, while "a.JPG" or
                        // "a.png" stay.
                        if (absolutePath.substring(absolutePath.lastIndexOf(".")).equals(".jpg")) {
                            file.delete();
                        }
                    }
                }
                // Recreating the activity rebuilds its screen after the deletions.
                activity.recreate();
                dialogInterface.dismiss();
                break;
            }
            case 0: {
                HistoryActivity activity = (HistoryActivity) this.target;
                SQLiteDatabase writableDatabase = activity.dbHelper.getWritableDatabase();
                // Deletes every row of the contents table, whatever button was pressed.
                writableDatabase.execSQL("DELETE FROM contents");
                writableDatabase.close();
                activity.dbHelper.close();
                // The in-memory list is cleared too, so the adapter shows nothing before the
                // recreate.
                activity.historyItems.clear();
                activity.adapter.notifyDataSetChanged();
                activity.recreate();
                break;
            }
        }
    }

}
