/*
 * Sends clicks from one tutorial screen and six code-generating screens to a handler chosen by the
 * constructor that built the listener. Each constructor stores its activity in target and a fixed
 * code in kind, and onClick switches on kind, casts target back and calls the matching handler.
 * The tutorial handler moves a pager forward or ends the tutorial. Each generating handler reads
 * the content string from the intent extra "gn" and renders it to a bitmap through its activity.
 * It writes the bitmap as a JPEG into an app-specific external Pictures/saved_images folder or
 * into saved_images under the internal files directory, adds EXIF Make and DateTime tags, then
 * opens the scanner screen and shows a stored-code toast.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import app.storage.StorageUtil;

import androidx.exifinterface.media.ExifInterface;

import com.ralvavio.adimov.qrscanner.R;
import com.ralvavio.adimov.qrscanner.ScannerActivity;
import com.ralvavio.adimov.qrscanner.TutorialActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.GeoLocatioGnrActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.MarketGnrActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.MmsGnrActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.SmsGnrActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.UrlGnrActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.WifiGnrActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Click listener shared by the tutorial's next button and the save image button
 * of the code generating activities.
 */
public final class ImageSaveClickListener implements View.OnClickListener {

    /**
     * Holds the activity passed to the constructor and is only cast back to the type that kind
     * names, so the two final fields must be set as a pair, as each constructor does.
     */
    public final Object target;
    /**
     * Code fixed by the constructor: 0x00 TutorialActivity, 0x01 GeoLocatioGnrActivity, 0x02
     * MarketGnrActivity, 0x03 MmsGnrActivity, 0x04 SmsGnrActivity, 0x05 UrlGnrActivity, 0x06
     * WifiGnrActivity; onClick depends on this pairing for its casts.
     */
    public final int   kind;

    /**
     * The overloads differ only in the activity type they accept and the kind code they record, so
     * Java overload resolution picks the handler when the listener is built, not when it is
     * clicked.
     */
    public ImageSaveClickListener(TutorialActivity activity) {
        kind   = 0x00;
        target = activity;
    }

    public ImageSaveClickListener(GeoLocatioGnrActivity activity) {
        kind   = 0x01;
        target = activity;
    }

    public ImageSaveClickListener(MarketGnrActivity activity) {
        kind   = 0x02;
        target = activity;
    }

    public ImageSaveClickListener(MmsGnrActivity activity) {
        kind   = 0x03;
        target = activity;
    }

    public ImageSaveClickListener(SmsGnrActivity activity) {
        kind   = 0x04;
        target = activity;
    }

    public ImageSaveClickListener(UrlGnrActivity activity) {
        kind   = 0x05;
        target = activity;
    }

    public ImageSaveClickListener(WifiGnrActivity activity) {
        kind   = 0x06;
        target = activity;
    }

    @Override
    public final void onClick(View view) {
        // The default branch serves kind 0x06; kind is final and set only by the constructors to
        // 0x00 through 0x06, so no other value reaches this switch.
        switch (kind) {
            case 0x00: TutorialClk((TutorialActivity)target); break;
            case 0x01: GeoLocClk((GeoLocatioGnrActivity)target); break;
            case 0x02: MarketClk((MarketGnrActivity)target); break;
            case 0x03: MmsClk((MmsGnrActivity)target); break;
            case 0x04: SmsClk((SmsGnrActivity)target); break;
            case 0x05: UrlClk((UrlGnrActivity)target); break;
            default: WifiClk((WifiGnrActivity)target); break;
        }
    }

    /**
     * Moves the tutorial pager forward one page, or ends the tutorial from the last page: with
     * three pages and current item 1, next is 2 and the pager moves; at item 2, next is 3, which
     * is not below 3, so finishTutorial runs.
     */
    private void TutorialClk(TutorialActivity activity) {
        int next = activity.viewPager.getCurrentItem() + 1;
        if (next < activity.pages.length) {
            activity.viewPager.setCurrentItem(next);
        } else {
            activity.finishTutorial();
        }
    }

    /**
     * Saves the geo code as a tagged JPEG, then leaves for the scanner screen; the other
     * generating handlers follow this same sequence and differ only in the Make prefix or, for
     * URLs, in how the tag value is derived.
     */
    private void GeoLocClk(GeoLocatioGnrActivity activity) {
        // The assignment inside the argument stores the "gn" extra in activity.content before the
        // bitmap is built, and both EXIF blocks below read that field again rather than a local
        // copy.
        final Bitmap bmp = activity.generateBitmap(activity.content = activity.getIntent().getExtras().getString("gn"));

        // The external folder is used only when both StorageUtil checks pass; otherwise the image
        // goes under the internal files directory.
        if (StorageUtil.hasSecondaryStorage(activity.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
            // getExternalFilesDir resolves a folder private to the app on external storage and can
            // return null when that storage is unavailable, which is why mkdirs is guarded.
            File    folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
            if (folder != null) {
                // mkdirs returns false both on failure and when the folder already exists, so its
                // result is not checked here.
                folder.mkdirs();
            }
            // StorageUtil.newImageName gives a name no file in the folder has yet, so a later
            // save never replaces an earlier image.
            String  fName  = StorageUtil.newImageName(folder);
            // The File object only names the path; nothing exists on disk until the stream below
            // opens it.
            File    file   = new File(folder, fName);
            // Any existing file with the chosen name would be removed; the name is free, so none
            // is.
            if (file.exists ()) {
                file.delete();
            }
            try {
                // FileOutputStream creates the file if needed and truncates any content, so the
                // JPEG is written from the start of the file.
                FileOutputStream out = new FileOutputStream(file);
                // Quality 100 requests the least lossy JPEG the encoder produces; compress writes
                // the whole image into the stream before returning.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // The stream is closed before ExifInterface opens the same path, so the tags are
                // added to a complete JPEG rather than one still being written.
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                // DateTime receives the raw content and Make the content with the geo: prefix, so
                // content 12.5,41.9 gives Make geo:12.5,41.9.
                exif.setAttribute("DateTime", activity.content);
                exif.setAttribute("Make", "geo:".concat(activity.content));
                // saveAttributes rewrites the file with the new tags; without it the setAttribute
                // calls change only the in-memory copy.
                exif.saveAttributes();
            } catch (Exception e) {
                // A failure while opening, compressing or tagging is printed and swallowed, so
                // control still reaches the navigation and toast below.
                e.printStackTrace();
            }
        } else {
            // The fallback folder is saved_images inside the app's internal files directory.
            File    folder = new File(activity.getFilesDir(), "saved_images");
            try {
                if (!folder.exists()) {
                    // The mkdirs result is logged so a failed folder creation shows up in the log;
                    // execution continues either way.
                    boolean x = folder.mkdirs();
                    Log.e("internal", "il path non esiste. Creato? : " + x);
                }
                // This uses the same free name as the external branch, so no earlier image is
                // truncated.
                File    file   = new File(folder, StorageUtil.newImageName(folder));
                // createNewFile makes an empty file first; if it throws, for example because the
                // folder could not be created, control jumps to the outer catch and no image is
                // written.
                if (!file.exists()){
                    file.createNewFile();
                }

                try {
                    // This inner try repeats the external write, close and tag sequence, so a
                    // write failure is reported apart from a folder or file creation failure.
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                    exif.setAttribute("DateTime", activity.content);
                    exif.setAttribute("Make", "geo:".concat(activity.content));
                    exif.saveAttributes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e){
                // Reached when creating the folder or the empty file throws; the image is then not
                // written.
                e.printStackTrace();
            }
        }
        // The scanner screen starts whether or not the save succeeded, because every exception
        // above is caught; this activity is not finished here.
        activity.startActivity(new Intent(activity, ScannerActivity.class));
        Toast toast = Toast.makeText(activity.getApplication(), activity.getString(R.string.code_stored), Toast.LENGTH_LONG);
        // TOP combined with CENTER_HORIZONTAL places the toast at the top middle of the screen,
        // with zero x and y offsets.
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0x00, 0x00);
        toast.show();
    }

    private void MarketClk(MarketGnrActivity activity) {
        final Bitmap bmp = activity.generateBitmap(activity.content = activity.getIntent().getExtras().getString("gn"));

        if (StorageUtil.hasSecondaryStorage(activity.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
            File    folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
            if (folder != null) {
                folder.mkdirs();
            }
            String  fName  = StorageUtil.newImageName(folder);
            File    file   = new File(folder, fName);
            if (file.exists ()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute("DateTime", activity.content);
                exif.setAttribute("Make", "market://details?id=".concat(activity.content));
                exif.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Internal fallback with the same steps, logging and nested catches as the geo
            // handler.
            File    folder = new File(activity.getFilesDir(), "saved_images");
            try {
                if (!folder.exists()) {
                    boolean x = folder.mkdirs();
                    Log.e("internal", "il path non esiste. Creato? : " + x);
                }
                File    file   = new File(folder, StorageUtil.newImageName(folder));
                if (!file.exists()){
                    file.createNewFile();
                }

                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                    exif.setAttribute("DateTime", activity.content);
                    exif.setAttribute("Make", "market://details?id=".concat(activity.content));
                    exif.saveAttributes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // As in every generating handler, navigation and the toast follow the save attempt
        // unconditionally.
        activity.startActivity(new Intent(activity, ScannerActivity.class));
        Toast toast = Toast.makeText(activity.getApplication(), activity.getString(R.string.code_stored), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0x00, 0x00);
        toast.show();
    }

    /**
     * Same flow as GeoLocClk, with Make set to the content prefixed by mms:, so content abc gives
     * Make mms:abc.
     */
    private void MmsClk(MmsGnrActivity activity) {
        final Bitmap bmp = activity.generateBitmap(activity.content = activity.getIntent().getExtras().getString("gn"));

        if (StorageUtil.hasSecondaryStorage(activity.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
            File    folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
            if (folder != null) {
                folder.mkdirs();
            }
            String  fName  = StorageUtil.newImageName(folder);
            File    file   = new File(folder, fName);
            if (file.exists ()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute("DateTime", activity.content);
                exif.setAttribute("Make", "mms:".concat(activity.content));
                exif.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Internal fallback with the same steps as the other handlers; only the mms: prefix
            // differs.
            File    folder = new File(activity.getFilesDir(), "saved_images");
            try {
                if (!folder.exists()) {
                    boolean x = folder.mkdirs();
                    Log.e("internal", "il path non esiste. Creato? : " + x);
                }
                File    file   = new File(folder, StorageUtil.newImageName(folder));
                if (!file.exists()){
                    file.createNewFile();
                }

                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                    exif.setAttribute("DateTime", activity.content);
                    exif.setAttribute("Make", "mms:".concat(activity.content));
                    exif.saveAttributes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        activity.startActivity(new Intent(activity, ScannerActivity.class));
        Toast toast = Toast.makeText(activity.getApplication(), activity.getString(R.string.code_stored), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0x00, 0x00);
        toast.show();
    }

    /**
     * Same flow as GeoLocClk, with Make set to the content prefixed by sms:, so content abc gives
     * Make sms:abc.
     */
    private void SmsClk(SmsGnrActivity activity) {
        final Bitmap bmp = activity.generateBitmap(activity.content = activity.getIntent().getExtras().getString("gn"));

        if (StorageUtil.hasSecondaryStorage(activity.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
            File    folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
            if (folder != null) {
                folder.mkdirs();
            }
            String  fName  = StorageUtil.newImageName(folder);
            File    file   = new File(folder, fName);
            if (file.exists ()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute("DateTime", activity.content);
                exif.setAttribute("Make", "sms:".concat(activity.content));
                exif.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Internal fallback with the same steps as the other handlers; only the sms: prefix
            // differs.
            File    folder = new File(activity.getFilesDir(), "saved_images");
            try {
                if (!folder.exists()) {
                    boolean x = folder.mkdirs();
                    Log.e("internal", "il path non esiste. Creato? : " + x);
                }
                File    file   = new File(folder, StorageUtil.newImageName(folder));
                if (!file.exists()){
                    file.createNewFile();
                }

                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                    exif.setAttribute("DateTime", activity.content);
                    exif.setAttribute("Make", "sms:".concat(activity.content));
                    exif.saveAttributes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        activity.startActivity(new Intent(activity, ScannerActivity.class));
        Toast toast = Toast.makeText(activity.getApplication(), activity.getString(R.string.code_stored), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0x00, 0x00);
        toast.show();
    }

    /**
     * Same storage flow as the other handlers, but both EXIF tags receive the content with its
     * first six characters removed instead of a prefixed copy.
     */
    private void UrlClk(UrlGnrActivity activity) {
        final Bitmap bmp = activity.generateBitmap(activity.content = activity.getIntent().getExtras().getString("gn"));

        if (StorageUtil.hasSecondaryStorage(activity.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
            File    folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
            if (folder != null) {
                folder.mkdirs();
            }
            String  fName  = StorageUtil.newImageName(folder);
            File    file   = new File(folder, fName);
            if (file.exists ()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                // substring(6) keeps everything from index 6 on: content of length 10 leaves 4
                // characters, length 6 leaves an empty string, and shorter content throws
                // StringIndexOutOfBoundsException, which the catch swallows after the JPEG has
                // already been written untagged.
                String url = activity.content.substring(6);
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                // Both tags get the same trimmed value, unlike the other handlers, which keep the
                // raw content in DateTime.
                exif.setAttribute("DateTime", url);
                exif.setAttribute("Make", url);
                exif.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File    folder = new File(activity.getFilesDir(), "saved_images");
            try {
                if (!folder.exists()) {
                    boolean x = folder.mkdirs();
                    Log.e("internal", "il path non esiste. Creato? : " + x);
                }
                File    file   = new File(folder, StorageUtil.newImageName(folder));
                if (!file.exists()){
                    file.createNewFile();
                }

                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    // Same trimming as the external branch; a throw here also leaves the saved
                    // JPEG without tags.
                    String url = activity.content.substring(6);
                    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                    exif.setAttribute("DateTime", url);
                    exif.setAttribute("Make", url);
                    exif.saveAttributes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        activity.startActivity(new Intent(activity, ScannerActivity.class));
        Toast toast = Toast.makeText(activity.getApplication(), activity.getString(R.string.code_stored), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0x00, 0x00);
        toast.show();
    }

    /**
     * Same flow as GeoLocClk, with Make set to the content prefixed by WIFI:T:, so content abc
     * gives Make WIFI:T:abc.
     */
    private void WifiClk(WifiGnrActivity activity) {
        final Bitmap bmp = activity.generateBitmap(activity.content = activity.getIntent().getExtras().getString("gn"));

        if (StorageUtil.hasSecondaryStorage(activity.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
            File    folder = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
            if (folder != null) {
                folder.mkdirs();
            }
            String  fName  = StorageUtil.newImageName(folder);
            File    file   = new File(folder, fName);
            if (file.exists ()) {
                file.delete();
            }
            try {
                FileOutputStream out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                exif.setAttribute("DateTime", activity.content);
                exif.setAttribute("Make", "WIFI:T:".concat(activity.content));
                exif.saveAttributes();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Internal fallback with the same steps as the other handlers; only the WIFI:T: prefix
            // differs.
            File    folder = new File(activity.getFilesDir(), "saved_images");
            try {
                if (!folder.exists()) {
                    boolean x = folder.mkdirs();
                    Log.e("internal", "il path non esiste. Creato? : " + x);
                }
                File    file   = new File(folder, StorageUtil.newImageName(folder));
                if (!file.exists()){
                    file.createNewFile();
                }

                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                    out.close();
                    ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                    exif.setAttribute("DateTime", activity.content);
                    exif.setAttribute("Make", "WIFI:T:".concat(activity.content));
                    exif.saveAttributes();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        // The scanner screen and the stored-code toast follow even when a caught exception stopped
        // the write.
        activity.startActivity(new Intent(activity, ScannerActivity.class));
        Toast toast = Toast.makeText(activity.getApplication(), activity.getString(R.string.code_stored), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0x00, 0x00);
        toast.show();
    }
}
