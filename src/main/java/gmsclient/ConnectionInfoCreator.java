package gmsclient;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int firstValue = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int secondValue = 0;
        int thirdValue = 0;
        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            final char fieldId = (char)header;
            if (fieldId != '\u0001') {
                if (fieldId != '\u0002') {
                    if (fieldId != '\u0003') {
                        if (fieldId != '\u0004') {
                            if (fieldId != '\u0005') {
                                SafeParcelReader.skipUnknownField(parcel, header);
                            }
                            else {
                                thirdValue = SafeParcelReader.readInt(parcel, header);
                            }
                        }
                        else {
                            secondValue = SafeParcelReader.readInt(parcel, header);
                        }
                    }
                    else {
                        secondFlag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                else {
                    firstFlag = SafeParcelReader.readBoolean(parcel, header);
                }
            }
            else {
                firstValue = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectionInfo(firstValue, firstFlag, secondFlag, secondValue, thirdValue);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ConnectionInfo[n];
    }
}
