/*
 * A parcelable reply holding an extras Bundle, a Feature array, a version int and a
 * ConnectionOptions. Its fields are public and mutable, and it has a no-argument constructor next
 * to the full one. writeToParcel writes fields 1 to 4 between beginObjectHeader and
 * finishObjectHeader, in the layout that ServiceResponseCreator reads back. The static initializer
 * sets CREATOR to that creator.
 */
package gmsclient;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ServiceResponse extends AbstractSafeParcelable
{
    public static final Parcelable.Creator<ServiceResponse> CREATOR;
    public Bundle extras;
    public Feature[] features;
    public int version;
    public ConnectionOptions options;
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int j = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBundle(parcel, 1, this.extras, false);
        SafeParcelWriter.writeTypedArray(parcel, 2, this.features, n, false);
        final int version = this.version;
        // 262147 is 4 × 65536 + 3; the reader's char cast keeps 3, which selects version.
        parcel.writeInt(262147);
        parcel.writeInt(version);
        // This writes the nested ConnectionOptions through its own writeToParcel, with the same
        // flags n.
        SafeParcelWriter.writeParcelable(parcel, 4, this.options, n, false);
        SafeParcelWriter.finishObjectHeader(parcel, j);
    }
    
    public ServiceResponse() {
    }
    
    public ServiceResponse(final Bundle extras, final Feature[] features, final int version, final ConnectionOptions options) {
        this.extras = extras;
        this.features = features;
        this.version = version;
        this.options = options;
    }
    
    static {
        CREATOR = (Parcelable.Creator)new ServiceResponseCreator();
    }
}
