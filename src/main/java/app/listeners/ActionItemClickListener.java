/*
 * Turns a chosen dialog option into an Android intent for one of five kinds of scan result, or
 * asks the scanner screen for permissions. The constructor that ran fixes kind and stores the
 * matching target, which onClick casts back. Most branches read the target's fields, start the
 * intent through a chooser and do nothing for unlisted options. Chooser titles mostly come from a
 * string array entry at the index of the option picked.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import app.scanresult.ContactCardResultFragment;
import app.scanresult.ContactResultFragment;
import app.scanresult.GeoResultFragment;
import app.scanresult.SmsResultFragment;
import app.scanresult.UrlResultFragment;

import com.ralvavio.adimov.qrscanner.R;
import com.ralvavio.adimov.qrscanner.ScannerActivity;

public final class ActionItemClickListener implements DialogInterface.OnClickListener {
    public ActionItemClickListener(SmsResultFragment smsResultFragment) {
        this.kind = 4;
        this.target = smsResultFragment;
    }

    public ActionItemClickListener(ContactResultFragment contactResultFragment) {
        this.kind = 1;
        this.target = contactResultFragment;
    }

    public ActionItemClickListener(ContactCardResultFragment contactCardResultFragment) {
        this.kind = 3;
        this.target = contactCardResultFragment;
    }

    public ActionItemClickListener(GeoResultFragment geoResultFragment) {
        this.kind = 2;
        this.target = geoResultFragment;
    }

    public ActionItemClickListener(ScannerActivity scannerActivity) {
        this.kind = 0;
        this.target = scannerActivity;
    }

    public ActionItemClickListener(UrlResultFragment urlResultFragment) {
        this.kind = 5;
        this.target = urlResultFragment;
    }

    /**
     * Chosen by the constructor: 0 scanner permissions, 1 contact, 2 geo, 3 contact card, 4 SMS, 5
     * URL.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 5: {
                UrlResultFragment fragment = (UrlResultFragment) this.target;
                // Only the first option opens the link; other options are ignored.
                if (i == 0) {
                    Intent intent;
                    // Addresses without a scheme are opened as http.
                    if (!fragment.url.startsWith("http://") && !fragment.url.startsWith("https://")) {
                        String url = "http://" + fragment.url;
                        Intent viewIntent = new Intent("android.intent.action.VIEW");
                        viewIntent.setData(Uri.parse(url));
                        intent = Intent.createChooser(viewIntent, fragment.getResources().getStringArray(R.array.url_array)[0]);
                    } else {
                        Intent viewIntent = new Intent("android.intent.action.VIEW");
                        Log.e("URLRESult", fragment.url);
                        viewIntent.setData(Uri.parse(fragment.url));
                        intent = Intent.createChooser(viewIntent, fragment.getResources().getStringArray(R.array.url_array)[0]);
                    }
                    fragment.startActivity(intent);
                }
                break;
            }
            case 4: {
                SmsResultFragment fragment = (SmsResultFragment) this.target;
                Intent intent;
                String title;
                // Option 0 writes a message, 1 dials and 2 shows or creates a contact for the
                // number; any other index returns before an intent starts.
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            return;
                        }
                        intent = new Intent("com.android.contacts.action.SHOW_OR_CREATE_CONTACT",
                                Uri.parse("tel:" + fragment.phoneNumber));
                        title = fragment.getResources().getStringArray(R.array.sms_array)[2];
                    } else {
                        intent = new Intent("android.intent.action.DIAL");
                        intent.setData(Uri.parse("tel:" + fragment.phoneNumber));
                        title = fragment.getResources().getStringArray(R.array.sms_array)[1];
                    }
                } else {
                    intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + fragment.phoneNumber));
                    // The number goes both in the smsto uri and in the address extra, and the
                    // stored message becomes the pre-filled body.
                    intent.putExtra("address", fragment.phoneNumber);
                    intent.putExtra("sms_body", fragment.message);
                    title = fragment.getResources().getStringArray(R.array.sms_array)[0];
                }
                fragment.startActivity(Intent.createChooser(intent, title));
                break;
            }
            case 3: {
                ContactCardResultFragment fragment = (ContactCardResultFragment) this.target;
                if (i == 0) {
                    Intent intent = new Intent("android.intent.action.INSERT");
                    // Inserts a raw contact with phone, name and email prefilled from the scanned
                    // card.
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    intent.putExtra("phone", fragment.phone);
                    intent.putExtra("name", fragment.name);
                    intent.putExtra("email", fragment.email);
                    fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getStringArray(R.array.vcard_array)[0]));
                }
                break;
            }
            case 2: {
                GeoResultFragment fragment = (GeoResultFragment) this.target;
                if (i == 0) {
                    // The scanned text is parsed as the uri without any check of its scheme, and
                    // the chooser gets an empty title.
                    Uri uri = Uri.parse(fragment.scannedText);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(uri);
                    fragment.startActivity(Intent.createChooser(intent, ""));
                }
                break;
            }
            case 1: {
                ContactResultFragment fragment = (ContactResultFragment) this.target;
                if (i == 0) {
                    Intent intent = new Intent("android.intent.action.INSERT");
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    intent.putExtra("phone", fragment.phone);
                    intent.putExtra("name", fragment.name);
                    intent.putExtra("email", fragment.email);
                    // Unlike the contact card branch, this one also prefills company and job
                    // title.
                    intent.putExtra("company", fragment.company);
                    intent.putExtra("job_title", fragment.jobTitle);
                    fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getStringArray(R.array.vcard_array)[0]));
                }
                break;
            }
            case 0: {
                ScannerActivity activity = (ScannerActivity) this.target;
                // Runs whichever option was picked; request code 1 is what the activity's
                // permission result callback receives for this request.
                androidx.core.app.ActivityCompat.requestPermissions(activity,
                        new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
                break;
            }
        }
    }

}
