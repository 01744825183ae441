/*
 * Round-trips a LogItem through a Parcel and checks which fields survive. Name and uri come back,
 * while selected, set true before writing, comes back false.
 */
package app.listeners;

import static org.junit.Assert.*;

import android.net.Uri;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogItemTest {
    @Test
    public void parcelsNameAndUri() {
        LogItem item = new LogItem();
        item.name = "a.jpg";
        item.uri = Uri.parse("file:///x/a.jpg");
        item.selected = true;
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds so createFromParcel reads from the start of what was written.
        parcel.setDataPosition(0);
        LogItem back = LogItem.CREATOR.createFromParcel(parcel);
        assertEquals("a.jpg", back.name);
        assertEquals(item.uri, back.uri);
        assertFalse(back.selected);
    }
}
