/*
 * Runs GeoLocatioGnrActivity under Robolectric, taps its save button, and checks where the image
 * lands and what it holds. The TwoVolumes shadow reports a second external files directory, so the
 * external branch is taken. One test checks placement and EXIF tags; the other fills every short
 * file name first. savedBeside is shared with ScanActionListenerTest, which runs it against
 * internal storage.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.ralvavio.adimov.qrscanner.R;
import com.ralvavio.adimov.qrscanner.qrgenerating.GeoLocatioGnrActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageSaveClickListenerTest.TwoVolumes.class)
public class ImageSaveClickListenerTest {

    /** A device with a second storage volume, so StorageUtil.hasSecondaryStorage holds. */
    @Implements(className = "android.app.ContextImpl")
    public static class TwoVolumes extends ShadowContextImpl {
        @Implementation
        protected File[] getExternalFilesDirs(String type) {
            // Both entries point at the same directory; only the array length of two matters.
            return new File[] {getExternalFilesDir(type), getExternalFilesDir(type)};
        }
    }

    @Test
    public void withSecondaryStorageMountedSavesToExternalPictures() throws Exception {
        // Together with the second volume, mounted storage sends the save to the external pictures
        // folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeoLocatioGnrActivity.class).putExtra("gn", "1,2");
        GeoLocatioGnrActivity code = Robolectric.buildActivity(GeoLocatioGnrActivity.class, intent).setup().get();
        code.findViewById(R.id.save).performClick();
        File[] saved = code.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images").listFiles();
        assertEquals(1, saved.length);
        ExifInterface exif = new ExifInterface(saved[0].getAbsolutePath());
        // The extra "1,2" is stored as "geo:1,2" in Make and unchanged in DateTime.
        assertEquals("geo:1,2", exif.getAttribute("Make"));
        assertEquals("1,2", exif.getAttribute("DateTime"));
        // list() returns null for a folder that does not exist, so this proves the internal
        // saved_images folder was never created.
        assertEquals(null, new File(code.getFilesDir(), "saved_images").list());
    }

    @Test
    public void aSaveReplacesNoEarlierImageWhenEveryShortNameIsTaken() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeoLocatioGnrActivity.class).putExtra("gn", "1,2");
        GeoLocatioGnrActivity code = Robolectric.buildActivity(GeoLocatioGnrActivity.class, intent).setup().get();
        File folder = code.getExternalFilesDir(Environment.DIRECTORY_PICTURES + File.separator + "saved_images");
        // The 10000 pre-made files plus the new image give 10001.
        assertEquals(10001, savedBeside(folder, code.findViewById(R.id.save)));
    }

    /** Fills folder with Image-0.jpg to Image-9999.jpg, saves, checks that none of them changed, and counts the images. */
    static int savedBeside(File folder, View save) throws Exception {
        folder.mkdirs();
        for (int i = 0; i < 10000; i++) {
            new File(folder, "Image-" + i + ".jpg").createNewFile();
        }
        save.performClick();
        for (int i = 0; i < 10000; i++) {
            // The pre-made files are empty, so any length above zero would mean the save wrote
            // over one of them.
            assertEquals(0, new File(folder, "Image-" + i + ".jpg").length());
        }
        // Counts every entry, so a save under a new name adds exactly one.
        return folder.list().length;
    }
}
