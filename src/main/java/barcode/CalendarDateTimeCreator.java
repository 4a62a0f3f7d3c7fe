/*
 * Rebuilds a Barcode.CalendarDateTime from a safe-parcel: ids 2 to 7 fill year, month, day, hour,
 * minute and second as ints, id 8 the UTC flag and id 9 the raw string. Reading stops at the end
 * position from the header, other ids are skipped, and the object is built only after the position
 * matches that end.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for CalendarDateTime.
 */

public final class CalendarDateTimeCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults cover omitted fields: a parcel carrying only id 2 yields month, day and time of
        // 0, utc false and a null raw value.
        int year = 0, month = 0, day = 0, hour = 0, min = 0, sec = 0;
        boolean utc = false;
        String rawVal = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    year = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 3:
                    month = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 4:
                    day = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 5:
                    hour = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 6:
                    min = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 7:
                    sec = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 8:
                    // readBoolean reads the field as an int, and any nonzero value becomes true.
                    utc = SafeParcelReader.readBoolean(parcel, field);
                    continue;
                case 9:
                    rawVal = SafeParcelReader.createString(parcel, field);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new Barcode.CalendarDateTime(year, month, day, hour, min, sec, utc, rawVal);
    }

    public final Object[] newArray(int size) {
        return new Barcode.CalendarDateTime[size];
    }
}
