/*
 * Handles clicks in one of three ways, chosen by the kind each constructor records: it passes the
 * click to a TutorialActivity, saves the QR code of one of five generator activities as a JPEG
 * image, or copies a CheckBox state into UrlResultFragment.saveEnabled. For a save, onClick reads
 * the text under the "gn" extra of the activity's intent and stores it in the activity's
 * qrContent. It renders that text with createQrBitmap and writes the bitmap under the app's
 * external pictures folder or its internal files folder, depending on the StorageUtil checks.
 * After the write, the text goes into the file's EXIF DateTime and Make tags, with a type prefix
 * on Make. Each save then opens ScannerActivity and shows a toast.
 */
package app.listeners;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.ralvavio.adimov.qrscanner.R;
import com.ralvavio.adimov.qrscanner.ScannerActivity;
import com.ralvavio.adimov.qrscanner.TutorialActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.BizCardGnrActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.MailGnrActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.MeCardGnrActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.TelGnrActivity;
import com.ralvavio.adimov.qrscanner.qrgenerating.VcardGnrActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.scanresult.UrlResultFragment;
import app.storage.StorageUtil;
import androidx.exifinterface.media.ExifInterface;

/**
 * Ascoltatore dei click: tutorial, salvataggio dei codici generati e checkbox delle impostazioni
 * @see View.OnClickListener
 */
public final class ScanActionListener implements View.OnClickListener{
    /**
     * The object the click acts on. onClick casts it back to the class that matches kind, so
     * target and kind must stay paired exactly as each constructor sets them.
     */
    public final Object target;
    /**
     * Branch selector for onClick: 0 tutorial, 1 BizCard, 2 Mail, 3 MeCard, 4 Tel, 5 Vcard, 6
     * CheckBox. Value 6 has no case of its own and is handled by the default branch.
     */
    public final int kind;

    /**
     * Java picks the overload from the static type of the argument at compile time, so passing a
     * TutorialActivity gives kind 0. Each overload likewise fixes one kind value, and the values
     * do not follow declaration order.
     */
    public ScanActionListener(TutorialActivity dest){
        this.target = dest;
        this.kind = 0;
    }

    public ScanActionListener(VcardGnrActivity dest){
        this.target = dest;
        this.kind = 5;
    }

    public ScanActionListener(TelGnrActivity dest){
        this.target = dest;
        this.kind = 4;
    }

    public ScanActionListener(BizCardGnrActivity dest){
        this.target = dest;
        this.kind = 1;
    }

    public ScanActionListener(MailGnrActivity dest){
        this.target = dest;
        this.kind = 2;
    }

    public ScanActionListener(MeCardGnrActivity dest){
        this.target = dest;
        this.kind = 3;
    }

    /**
     * A CheckBox gets kind 6, which onClick sends to its default branch. The fields are final and
     * only these constructors set them, so only CheckBox listeners reach that branch.
     */
    public ScanActionListener(CheckBox dest){
        this.target = dest;
        this.kind = 6;
    }

    /**
     * Runs on each click of the view the listener is attached to. The view argument is never read,
     * so the result depends only on target and kind.
     */
    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0: {
                // The tutorial branch only passes the click on; everything else happens in
                // TutorialActivity.onTutorialClick.
                TutorialActivity dest = (TutorialActivity) target;
                dest.onTutorialClick();
                break;
            }
            case 1:{
                BizCardGnrActivity dest = (BizCardGnrActivity) target;
                // The text to encode comes from the intent extra "gn" and overwrites qrContent on
                // every click. This line sits outside every try block, so an exception here ends
                // onClick before any file is written, any activity is started or any toast is
                // shown.
                dest.qrContent = dest.getIntent().getExtras().getString("gn");

                // The bitmap is built once and reused by whichever storage branch runs below.
                Bitmap image = dest.createQrBitmap(dest.qrContent);

                // Both checks must pass for the external folder; if either fails, the image goes
                // to the internal files folder. The two branches use the same naming and EXIF
                // steps.
                if (StorageUtil.hasSecondaryStorage(dest.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
                    //memoria esterna
                    File directory = dest.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
                    // getExternalFilesDir can return null when shared storage is unavailable,
                    // hence the guard. mkdirs is called even when the folder already exists, and
                    // its boolean result is ignored because it only reports whether a folder was
                    // created.
                    if (directory != null) {
                        directory.mkdirs();
                    }
                    // Names run from Image-0.jpg up with no zero padding, for example
                    // Image-42.jpg; StorageUtil.newImageName picks one no file has yet.
                    String filename = StorageUtil.newImageName(directory);
                    File file = new File(directory, filename);
                    // A name already in use would be deleted first; the name is free, so none is.
                    if (file.exists()) {
                        file.delete();
                    }
                    // All writing sits in one try. A failure at any step prints the stack trace,
                    // and the flow still goes on to open ScannerActivity and show the stored
                    // toast.
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        // Quality 100 is the top of the 0 to 100 scale that compress takes.
                        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        // The stream is closed before ExifInterface gets the path, so the full JPEG is on
                        // disk first.
                        out.close();
                        //settaggio exif
                        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                        // DateTime receives the encoded text unchanged. The image has already been
                        // written and its stream closed, and saveAttributes below rewrites the
                        // file with both tags.
                        exif.setAttribute("DateTime", dest.qrContent);
                        // For BizCard content A;B; the Make tag reads BIZCARD:A;B;.
                        exif.setAttribute("Make", "BIZCARD:".concat(dest.qrContent));
                        exif.saveAttributes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The internal folder is a saved_images subfolder of the app's private files
                    // directory.
                    File directory = new File(dest.getFilesDir(), "saved_images");
                    //creo la directory interna
                    try {
                        // mkdirs runs only inside the log call, so the logged boolean is its
                        // result, true when the folder was made. If creation fails, createNewFile
                        // below throws and the outer catch takes over.
                        if(!directory.exists())
                            Log.e("internal", "il path non esiste. Creato? : " + directory.mkdirs());
                        String filename = StorageUtil.newImageName(directory);
                        File file = new File(directory, filename);
                        // FileOutputStream would create the file as well. The name is free, so no
                        // earlier image is truncated.
                        if (!file.exists())
                            file.createNewFile();
                        // The inner catch keeps a failed write or ExifInterface step from reaching the outer
                        // catch. Both only print the stack trace.
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                            //settaggio exif
                            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                            exif.setAttribute("DateTime", dest.qrContent);
                            exif.setAttribute("Make", "BIZCARD:".concat(dest.qrContent));
                            exif.saveAttributes();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                // Opening ScannerActivity and showing the toast come after both storage branches
                // and outside any try, so they happen whether or not the image was written. The
                // generator activity is not finished here, so it stays below ScannerActivity in
                // the back stack.
                Intent menu = new Intent(dest, ScannerActivity.class);
                dest.startActivity(menu);
                //notifica a schermo
                Toast toast = Toast.makeText(dest.getApplication(), dest.getString(R.string.code_stored), Toast.LENGTH_LONG);
                // TOP combined with CENTER_HORIZONTAL puts the toast at the top edge, centred
                // across the screen; the 0, 0 offsets leave it exactly there.
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                break;
            }
            case 2:{
                MailGnrActivity dest = (MailGnrActivity) target;
                dest.qrContent = dest.getIntent().getExtras().getString("gn");
                Bitmap image = dest.createQrBitmap(dest.qrContent);

                // The storage checks run on every click, so the destination folder can differ from
                // one save to the next.
                if (StorageUtil.hasSecondaryStorage(dest.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
                    //memoria esterna
                    File directory = dest.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
                    if (directory != null) {
                        directory.mkdirs();
                    }
                    String filename = StorageUtil.newImageName(directory);
                    File file = new File(directory, filename);
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        //settaggio exif
                        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                        exif.setAttribute("DateTime", dest.qrContent);
                        exif.setAttribute("Make", "MAILTO:".concat(dest.qrContent));
                        exif.saveAttributes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // This branch reaches the files directory through a ContextWrapper around the
                    // application context. getFilesDir returns the same per-app directory as the
                    // activity's own call in the other cases.
                    ContextWrapper cw = new ContextWrapper(dest.getApplicationContext());
                    File directory = new File(cw.getFilesDir(), "saved_images");
                    //creo la directory interna
                    try {
                        if (!directory.exists())
                            Log.e("internal", "il path non esiste. Creato? : " + directory.mkdirs());
                        String filename = StorageUtil.newImageName(directory);
                        File file = new File(directory, filename);
                        if (!file.exists())
                            file.createNewFile();
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                            //settaggio exif
                            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                            exif.setAttribute("DateTime", dest.qrContent);
                            exif.setAttribute("Make", "MAILTO:".concat(dest.qrContent));
                            exif.saveAttributes();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                Intent menu = new Intent(dest, ScannerActivity.class);
                dest.startActivity(menu);
                //notifica a schermo
                Toast toast = Toast.makeText(dest.getApplication(), dest.getString(R.string.code_stored), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                break;
            }
            // MeCard save follows the same flow as kind 1, with MECARD: as the Make prefix.
            case 3:{
                MeCardGnrActivity dest = (MeCardGnrActivity) target;
                dest.qrContent = dest.getIntent().getExtras().getString("gn");
                Bitmap image = dest.createQrBitmap(dest.qrContent);

                if (StorageUtil.hasSecondaryStorage(dest.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
                    //memoria esterna
                    File directory = dest.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
                    if (directory != null) {
                        directory.mkdirs();
                    }
                    String filename = StorageUtil.newImageName(directory);
                    File file = new File(directory, filename);
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        //settaggio exif
                        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                        exif.setAttribute("DateTime", dest.qrContent);
                        // With content N:Doe;; the Make tag reads MECARD:N:Doe;;.
                        exif.setAttribute("Make", "MECARD:".concat(dest.qrContent));
                        exif.saveAttributes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Here getFilesDir is called on the activity itself; it resolves to the same
                    // private files directory as the wrapped application context in case 2.
                    File directory = new File(dest.getFilesDir(), "saved_images");
                    //creo la directory interna
                    try {
                        if (!directory.exists())
                            Log.e("internal", "il path non esiste. Creato? : " + directory.mkdirs());
                        String filename = StorageUtil.newImageName(directory);
                        File file = new File(directory, filename);
                        if (!file.exists())
                            file.createNewFile();
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                            //settaggio exif
                            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                            exif.setAttribute("DateTime", dest.qrContent);
                            exif.setAttribute("Make", "MECARD:".concat(dest.qrContent));
                            exif.saveAttributes();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                Intent menu = new Intent(dest, ScannerActivity.class);
                dest.startActivity(menu);
                //notifica a schermo
                Toast toast = Toast.makeText(dest.getApplication(), dest.getString(R.string.code_stored), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                break;
            }
            // Phone save is identical to the other generator cases except that the Make prefix is
            // lower-case tel:, so content 0123 is stored as tel:0123.
            case 4:{
                TelGnrActivity dest = (TelGnrActivity) target;
                dest.qrContent = dest.getIntent().getExtras().getString("gn");
                Bitmap image = dest.createQrBitmap(dest.qrContent);

                if (StorageUtil.hasSecondaryStorage(dest.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
                    //memoria esterna
                    File directory = dest.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
                    if (directory != null) {
                        directory.mkdirs();
                    }
                    String filename = StorageUtil.newImageName(directory);
                    File file = new File(directory, filename);
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        //settaggio exif
                        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                        exif.setAttribute("DateTime", dest.qrContent);
                        exif.setAttribute("Make", "tel:".concat(dest.qrContent));
                        exif.saveAttributes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    File directory = new File(dest.getFilesDir(), "saved_images");
                    //creo la directory interna
                    try {
                        if (!directory.exists())
                            Log.e("internal", "il path non esiste. Creato? : " + directory.mkdirs());
                        String filename = StorageUtil.newImageName(directory);
                        File file = new File(directory, filename);
                        if (!file.exists())
                            file.createNewFile();
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                            //settaggio exif
                            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                            exif.setAttribute("DateTime", dest.qrContent);
                            exif.setAttribute("Make", "tel:".concat(dest.qrContent));
                            exif.saveAttributes();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                Intent menu = new Intent(dest, ScannerActivity.class);
                dest.startActivity(menu);
                //notifica a schermo
                Toast toast = Toast.makeText(dest.getApplication(), dest.getString(R.string.code_stored), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                break;
            }
            // Vcard save uses the same write, EXIF and navigation steps as the other generator
            // cases, driven by the VcardGnrActivity passed to the constructor.
            case 5:{
                VcardGnrActivity dest = (VcardGnrActivity) target;
                dest.qrContent = dest.getIntent().getExtras().getString("gn");
                Bitmap image = dest.createQrBitmap(dest.qrContent);

                if (StorageUtil.hasSecondaryStorage(dest.getApplicationContext()) && StorageUtil.isExternalStorageMounted()) {
                    //memoria esterna
                    File directory = dest.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
                    if (directory != null) {
                        directory.mkdirs();
                    }
                    String filename = StorageUtil.newImageName(directory);
                    File file = new File(directory, filename);
                    if (file.exists()) {
                        file.delete();
                    }
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        //settaggio exif
                        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                        exif.setAttribute("DateTime", dest.qrContent);
                        exif.setAttribute("Make", "BIZCARD:".concat(dest.qrContent));
                        exif.saveAttributes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    File directory = new File(dest.getFilesDir(), "saved_images");
                    //creo la directory interna
                    try {
                        if (!directory.exists())
                            Log.e("internal", "il path non esiste. Creato? : " + directory.mkdirs());
                        String filename = StorageUtil.newImageName(directory);
                        File file = new File(directory, filename);
                        if (!file.exists())
                            file.createNewFile();
                        try {
                            FileOutputStream out = new FileOutputStream(file);
                            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.flush();
                            out.close();
                            //settaggio exif
                            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
                            exif.setAttribute("DateTime", dest.qrContent);
                            exif.setAttribute("Make", "BIZCARD:".concat(dest.qrContent));
                            exif.saveAttributes();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
                // Reached even when both storage attempts only printed a stack trace, so the toast
                // reports the code as stored in either case.
                Intent menu = new Intent(dest, ScannerActivity.class);
                dest.startActivity(menu);
                //notifica a schermo
                Toast toast = Toast.makeText(dest.getApplication(), dest.getString(R.string.code_stored), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                toast.show();
                break;
            }
            // Only kind 6 arrives here. A CheckBox flips its checked state before its click
            // listeners run, so isChecked returns the new state.
            default:{
                CheckBox dest = (CheckBox)target;
                // saveEnabled is a static field, so the choice is shared by every
                // UrlResultFragment instance rather than tied to one of them, and each click
                // overwrites it.
                UrlResultFragment.saveEnabled =  dest.isChecked();
                break;
            }
        }
    }
}
