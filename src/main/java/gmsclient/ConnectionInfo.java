/*
 * Holds five immutable values and writes them as a safe parcel. writeToParcel wraps them in an
 * object header with one numbered field each. The static CREATOR, set when the class loads, reads
 * them back through ConnectionInfoCreator.
 */
package gmsclient;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The field ids written here (1 to 5) must match the cases in ConnectionInfoCreator, which reads
 * them back in the constructor's order.
 */
public class ConnectionInfo extends AbstractSafeParcelable
{
    @RecentlyNonNull
    public static final Parcelable.Creator<ConnectionInfo> CREATOR;
    public final int firstValue;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int secondValue;
    public final int thirdValue;
    
    @Override
    public final void writeToParcel(@RecentlyNonNull final Parcel parcel, final int n) {
        // The returned start position is what finishObjectHeader needs to fill in the object's
        // length.
        final int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.firstValue);
        SafeParcelWriter.writeBoolean(parcel, 2, this.firstFlag);
        SafeParcelWriter.writeBoolean(parcel, 3, this.secondFlag);
        SafeParcelWriter.writeInt(parcel, 4, this.secondValue);
        SafeParcelWriter.writeInt(parcel, 5, this.thirdValue);
        // Writing the length last lets a reader skip past the whole object without knowing its
        // fields.
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
    
    /**
     * The arguments follow field ids 1 to 5 in order.
     */
    public ConnectionInfo(final int firstValue, final boolean firstFlag, final boolean secondFlag, final int secondValue, final int thirdValue) {
        this.firstValue = firstValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }
    
    static {
        CREATOR = (Parcelable.Creator)new ConnectionInfoCreator();
    }
}
