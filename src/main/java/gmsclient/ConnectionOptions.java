/*
 * A parcelable holder for a ConnectionInfo, two flags, two optional int arrays and an int mode,
 * written in the field layout that ConnectionOptionsCreator reads back. writeToParcel writes
 * fields 1 to 6 in order between beginObjectHeader and finishObjectHeader. The fields are final
 * and set once by the constructor. CREATOR is set in the static initializer, and the Parcelable
 * machinery uses it to rebuild instances.
 */
package gmsclient;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ConnectionOptions extends AbstractSafeParcelable
{
    @RecentlyNonNull
    public static final Parcelable.Creator<ConnectionOptions> CREATOR;
    public final ConnectionInfo options;
    public final boolean wifiOnly;
    public final boolean secure;
    public final int[] allowedTypes;
    public final int mode;
    public final int[] blockedTypes;
    
    @Override
    public final void writeToParcel(@RecentlyNonNull final Parcel parcel, final int n) {
        final int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, this.options, n, false);
        final boolean wifiOnly = this.wifiOnly;
        // 262146 is 4 × 65536 + 2; the reader's char cast keeps the low 16 bits, 2, which selects
        // wifiOnly. The following int carries the flag as 1 or 0.
        parcel.writeInt(262146);
        parcel.writeInt((int)(wifiOnly ? 1 : 0));
        final boolean secure = this.secure;
        // 262147 is 4 × 65536 + 3, which the reader dispatches to field 3, secure.
        parcel.writeInt(262147);
        parcel.writeInt((int)(secure ? 1 : 0));
        final int[] allowedTypes = this.allowedTypes;
        // A null array is left out entirely, so on reading, field 4 keeps the creator's default of
        // null.
        if (allowedTypes != null) {
            SafeParcelWriter.writeIntArray(parcel, 4, allowedTypes, false);
        }
        final int mode = this.mode;
        // 262149 is 4 × 65536 + 5, which the reader dispatches to field 5, mode.
        parcel.writeInt(262149);
        parcel.writeInt(mode);
        final int[] blockedTypes = this.blockedTypes;
        if (blockedTypes != null) {
            SafeParcelWriter.writeIntArray(parcel, 6, blockedTypes, false);
        }
        // This closes the header opened at the start; the reader takes its loop end position from
        // that header.
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
    
    public ConnectionOptions(@RecentlyNonNull final ConnectionInfo options, final boolean wifiOnly, final boolean secure, final int[] allowedTypes, final int mode, final int[] blockedTypes) {
        this.options = options;
        this.wifiOnly = wifiOnly;
        this.secure = secure;
        this.allowedTypes = allowedTypes;
        this.mode = mode;
        this.blockedTypes = blockedTypes;
    }
    
    static {
        CREATOR = (Parcelable.Creator)new ConnectionOptionsCreator();
    }
}
