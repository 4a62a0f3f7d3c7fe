/*
 * Rebuilds a Barcode.Phone from a safe-parcel: id 2 gives the int type and id 3 the number string,
 * other ids are skipped, and the read must finish exactly at the end position from the header.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for Phone.
 */

public final class PhoneCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // Without id 2 the type stays 0, and without id 3 the number stays null.
        int type = 0;
        String number = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 3:
                    number = SafeParcelReader.createString(parcel, field);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new Barcode.Phone(type, number);
    }

    public final Object[] newArray(int size) {
        return new Barcode.Phone[size];
    }
}
