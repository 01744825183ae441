/*
 * A parcelable log entry that pairs a name with a uri, plus a selection flag that lives only in
 * memory.
 */
package app.listeners;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class LogItem implements Parcelable {
    public LogItem() {
    }
    public static final Creator<LogItem> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            LogItem logItem = new LogItem();
            logItem.name = parcel.readString();
            logItem.uri = Uri.parse(parcel.readString());
            return logItem;
        }

        @Override
        public Object[] newArray(int size) {
            return new LogItem[size];
        }
    };
    public Uri uri;
    public String name;
    /**
     * This flag is not written to the parcel, so a restored item always comes back unselected.
     */
    public boolean selected;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Read back in the same order, name then uri; a null uri is written as "null" and parses
        // back to a non-null Uri.
        dest.writeString(String.valueOf(this.uri));
    }
}
