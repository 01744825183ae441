package gmsclient;

import android.os.Parcel;
import android.os.Parcelable;

import o3.b_2;

/**
 * The case numbers must match the ids written by ConnectionOptions.writeToParcel.
 */
public final class ConnectionOptionsCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = b_2.r(parcel);
        ConnectionInfo info = null;
        int[] allowedTypes = null;
        int[] blockedTypes = null;
        boolean wifiOnly = false;
        boolean secure = false;
        int mode = 0;
        // Reading continues until end. Unknown ids are skipped, and absent fields keep their
        // defaults, so an unwritten array stays null, just as the writer omits nulls.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    b_2.q(parcel, header);
                    continue;
                }
                case 1: {
                    info = b_2.d(parcel, header, (Parcelable.Creator<ConnectionInfo>)ConnectionInfo.CREATOR);
                    continue;
                }
                case 2: {
                    wifiOnly = b_2.k(parcel, header);
                    continue;
                }
                case 3: {
                    secure = b_2.k(parcel, header);
                    continue;
                }
                case 4: {
                    allowedTypes = b_2.c(parcel, header);
                    continue;
                }
                case 5: {
                    mode = b_2.n(parcel, header);
                    continue;
                }
                case 6: {
                    blockedTypes = b_2.c(parcel, header);
                    continue;
                }
            }
        }
        b_2.j(parcel, end);
        return new ConnectionOptions(info, wifiOnly, secure, allowedTypes, mode, blockedTypes);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ConnectionOptions[n];
    }
}
