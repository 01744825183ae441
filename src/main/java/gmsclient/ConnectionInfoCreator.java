package gmsclient;

import android.os.Parcel;
import android.os.Parcelable;

import o3.b_2;

public final class ConnectionInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int end = b_2.r(parcel);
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
                                b_2.q(parcel, header);
                            }
                            else {
                                thirdValue = b_2.n(parcel, header);
                            }
                        }
                        else {
                            secondValue = b_2.n(parcel, header);
                        }
                    }
                    else {
                        secondFlag = b_2.k(parcel, header);
                    }
                }
                else {
                    firstFlag = b_2.k(parcel, header);
                }
            }
            else {
                firstValue = b_2.n(parcel, header);
            }
        }
        b_2.j(parcel, end);
        return new ConnectionInfo(firstValue, firstFlag, secondFlag, secondValue, thirdValue);
    }
    
    @Override
    public final Object[] newArray(final int n) {
        return new ConnectionInfo[n];
    }
}
