/*
 * Rebuilds a ServiceResponse from a parcel written by ServiceResponse.writeToParcel.
 * validateObjectHeader gives the end position. The loop then dispatches on the low 16 bits of each
 * field header to read the Bundle, the Feature array, the version and a nested ConnectionOptions.
 * ensureAtEnd checks the position before the full constructor is called.
 */
package gmsclient;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ServiceResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] features = null;
        int version = 0;
        ConnectionOptions options = null;
        // Unknown ids are skipped through SafeParcelReader.skipUnknownField, so extra fields do not break reading. Fields that
        // are absent keep null or 0.
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 1: {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    continue;
                }
                case 2: {
                    // Each array element is rebuilt through Feature.CREATOR.
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    continue;
                }
                case 3: {
                    version = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 4: {
                    // This recurses into ConnectionOptionsCreator through
                    // ConnectionOptions.CREATOR, which reads its own nested header and stops at
                    // its own end.
                    options = SafeParcelReader.createParcelable(parcel, header, ConnectionOptions.CREATOR);
                    continue;
                }
            }
        }
        // This checks that the loop stopped exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ServiceResponse(bundle, features, version, options);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ServiceResponse[n];
    }
}
