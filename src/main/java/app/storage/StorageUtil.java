package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;

import java.io.File;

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

}
