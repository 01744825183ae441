/*
 * Rebuilds ConnectionOptions from a parcel in the layout that ConnectionOptions.writeToParcel
 * produces. validateObjectHeader gives the end position. The loop then reads each field header and
 * dispatches on its low 16 bits, taken by the char cast, to ids 1 to 6. Fields that are missing
 * keep their defaults: a null ConnectionInfo and null arrays, false flags and mode 0. ensureAtEnd
 * checks the position before the constructor runs.
 */
package gmsclient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionOptionsCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionInfo info = null;
        int[] allowedTypes = null;
        int[] blockedTypes = null;
        boolean wifiOnly = false;
        boolean secure = false;
        int mode = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            // Any other id is skipped through skipUnknownField, so extra fields in the parcel do
            // not stop reading. A repeated id overwrites the earlier value.
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 1: {
                    // The nested object carries its own header and end, which
                    // ConnectionInfo.CREATOR reads, leaving the position after it.
                    info = SafeParcelReader.createParcelable(parcel, header, ConnectionInfo.CREATOR);
                    continue;
                }
                case 2: {
                    wifiOnly = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 3: {
                    secure = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 4: {
                    allowedTypes = SafeParcelReader.createIntArray(parcel, header);
                    continue;
                }
                case 5: {
                    mode = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 6: {
                    blockedTypes = SafeParcelReader.createIntArray(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionOptions(info, wifiOnly, secure, allowedTypes, mode, blockedTypes);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        // Allocates a typed array of n null entries, as Parcelable.Creator requires.
        return new ConnectionOptions[n];
    }
}
