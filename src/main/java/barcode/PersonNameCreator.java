package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import h5.ParcelReader;

/**
 * Creator class for PersonName.
 */

public final class PersonNameCreator implements Parcelable.Creator {
    /**
     * Ids 2 to 8 are formatted name, pronunciation, prefix, first, middle, last and suffix; absent
     * ones stay null.
     */
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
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
                    fmtName = ParcelReader.readStringField(parcel, field);
                    continue;
                case 3:
                    pronoun = ParcelReader.readStringField(parcel, field);
                    continue;
                case 4:
                    prefix = ParcelReader.readStringField(parcel, field);
                    continue;
                case 5:
                    first = ParcelReader.readStringField(parcel, field);
                    continue;
                case 6:
                    middle = ParcelReader.readStringField(parcel, field);
                    continue;
                case 7:
                    last = ParcelReader.readStringField(parcel, field);
                    continue;
                case 8:
                    suffix = ParcelReader.readStringField(parcel, field);
                    continue;
                default:
                    ParcelReader.skipField(parcel, field);
                    continue;
            }
        }
        // Fails if the read position does not match the object's declared end.
        ParcelReader.finishHeader(parcel, header);
        // Every argument is a String, so the order must match the field ids above.
        return new Barcode.PersonName(fmtName, pronoun, prefix, first, middle, last, suffix);
    }

    public final Object[] newArray(int size) {
        return new Barcode.PersonName[size];
    }
}
