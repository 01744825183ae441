package gmsclient;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import k3.d_2;

import o3.a_2;
import o3.c_2;

/**
 * The field ids 1 to 4 written here must match the cases in ServiceResponseCreator.
 */
public final class ServiceResponse extends a_2
{
    public static final Parcelable.Creator<ServiceResponse> CREATOR;
    public Bundle extras;
    public d_2[] features;
    public int version;
    public ConnectionOptions options;
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int j = c_2.j(parcel, 20293);
        c_2.a(parcel, 1, this.extras, false);
        c_2.h(parcel, 2, this.features, n, false);
        final int version = this.version;
        // 262147 = (4 << 16) | 3, which is a four-byte int for field 3.
        parcel.writeInt(262147);
        parcel.writeInt(version);
        c_2.d(parcel, 4, this.options, n, false);
        c_2.k(parcel, j);
    }
    
    /**
     * Leaves every field null or 0, as when no field is present.
     */
    public ServiceResponse() {
    }
    
    public ServiceResponse(final Bundle extras, final d_2[] features, final int version, final ConnectionOptions options) {
        this.extras = extras;
        this.features = features;
        this.version = version;
        this.options = options;
    }
    
    static {
        CREATOR = (Parcelable.Creator)new ServiceResponseCreator();
    }
}
