/*
 * Rebuilds a Barcode.Email from a safe-parcel: id 2 is the int type, ids 3, 4 and 5 are the
 * address, body and subject strings, and other ids are skipped until the end position from the
 * header.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for Email.
 */

public final class EmailCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // type stays 0 and each string stays null when its id is absent.
        int type = 0;
        String address = null;
        String body = null;
        String subject = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 3:
                    address = SafeParcelReader.createString(parcel, field);
                    continue;
                case 4:
                    body = SafeParcelReader.createString(parcel, field);
                    continue;
                case 5:
                    subject = SafeParcelReader.createString(parcel, field);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        // Constructor order is address, body, subject, matching ids 3, 4 and 5; the strings share
        // a type, so the compiler would not flag a swap.
        return new Barcode.Email(type, address, body, subject);
    }

    public final Object[] newArray(int size) {
        return new Barcode.Email[size];
    }
}
