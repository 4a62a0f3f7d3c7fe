/*
 * Rebuilds a Barcode.PersonName from a safe-parcel whose seven fields are all strings: id 2 the
 * formatted name, 3 pronoun, 4 prefix, 5 first, 6 middle, 7 last and 8 suffix. Each id comes from
 * the low 16 bits of its header, others are skipped, and reading must end exactly at the header's
 * end position.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for PersonName.
 */

public final class PersonNameCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // Each part stays null unless its id appears; a later duplicate id overwrites the earlier
        // value.
        String fmtName = null;
        String pronoun = null;
        String prefix = null;
        String first = null;
        String middle = null;
        String last = null;
        String suffix = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    fmtName = SafeParcelReader.createString(parcel, field);
                    continue;
                case 3:
                    pronoun = SafeParcelReader.createString(parcel, field);
                    continue;
                case 4:
                    prefix = SafeParcelReader.createString(parcel, field);
                    continue;
                case 5:
                    first = SafeParcelReader.createString(parcel, field);
                    continue;
                case 6:
                    middle = SafeParcelReader.createString(parcel, field);
                    continue;
                case 7:
                    last = SafeParcelReader.createString(parcel, field);
                    continue;
                case 8:
                    suffix = SafeParcelReader.createString(parcel, field);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        // The seven strings pass in id order 2 to 8; since all share one type, the compiler cannot
        // catch a reordering.
        return new Barcode.PersonName(fmtName, pronoun, prefix, first, middle, last, suffix);
    }

    public final Object[] newArray(int size) {
        return new Barcode.PersonName[size];
    }
}
