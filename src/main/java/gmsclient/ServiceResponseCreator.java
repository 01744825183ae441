package gmsclient;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import k3.d_2;

import o3.b_2;

/**
 * Field ids are taken from the low 16 bits of each header.
 */
public final class ServiceResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = b_2.r(parcel);
        Bundle bundle = null;
        d_2[] features = null;
        int version = 0;
        ConnectionOptions options = null;
        // Unknown ids are skipped through b_2.q, so extra fields do not break reading. Fields that
        // are absent keep null or 0.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    b_2.q(parcel, header);
                    continue;
                }
                case 1: {
                    bundle = b_2.a(parcel, header);
                    continue;
                }
                case 2: {
                    features = b_2.h(parcel, header, d_2.CREATOR);
                    continue;
                }
                case 3: {
                    version = b_2.n(parcel, header);
                    continue;
                }
                case 4: {
                    options = b_2.d(parcel, header, (Parcelable.Creator<ConnectionOptions>)ConnectionOptions.CREATOR);
                    continue;
                }
            }
        }
        b_2.j(parcel, end);
        return new ServiceResponse(bundle, features, version, options);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ServiceResponse[n];
    }
}
