/*
 * Rebuilds a Barcode.Address from a safe-parcel: the header gives the payload's end position, and
 * the loop reads tagged fields up to it, taking id 2 as the int type and id 3 as the line array,
 * so an absent id leaves type at 0 or the lines null.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for Barcode.Address
 */

public final class AddressCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String[] addrLines = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            // The low 16 bits of a field header are its id; the full header int is passed on so
            // each reader call can find that field's size.
            switch (65535 & field) {
                case 2:
                    type = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 3:
                    addrLines = SafeParcelReader.createStringArray(parcel, field);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        // Throws if the read position is not exactly at the header's end.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new Barcode.Address(type, addrLines);
    }

    public final Object[] newArray(int size) {
        return new Barcode.Address[size];
    }
}
