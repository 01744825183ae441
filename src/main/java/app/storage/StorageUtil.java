package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Random;

@SuppressLint("Registered")
public abstract class StorageUtil {
    // return true if external storage is mounted
    public static boolean isExternalStorageMounted() {
        // Only a fully mounted state counts; read-only media returns false.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    // return true if secondary storage exists
    public static boolean hasSecondaryStorage(Context context) {
        File[] dirs = androidx.core.content.ContextCompat.getExternalFilesDirs(context, null);
        // Two or more directories count as having secondary storage.
        return (dirs.length >= 2);
    }

    // return a new image name in folder: from a random Image-0.jpg to Image-9999.jpg, counting up
    // past every name in use, so a save never replaces an earlier image
    public static String newImageName(File folder) {
        int number = new Random().nextInt(10000);
        while (new File(folder, "Image-" + number + ".jpg").exists()) {
            number++;
        }
        return "Image-" + number + ".jpg";
    }

}
