package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import h5.ParcelReader;

/**
 * Creator class for CalendarDateTime.
 */

public final class CalendarDateTimeCreator implements Parcelable.Creator {
    /**
     * Ids 2 to 7 are year through second, 8 the UTC flag and 9 the raw value; missing numbers
     * default to 0 and UTC to false.
     */
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        int year = 0, month = 0, day = 0, hour = 0, min = 0, sec = 0;
        boolean utc = false;
        String rawVal = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    year = ParcelReader.readIntField(parcel, field);
                    continue;
                case 3:
                    month = ParcelReader.readIntField(parcel, field);
                    continue;
                case 4:
                    day = ParcelReader.readIntField(parcel, field);
                    continue;
                case 5:
                    hour = ParcelReader.readIntField(parcel, field);
                    continue;
                case 6:
                    min = ParcelReader.readIntField(parcel, field);
                    continue;
                case 7:
                    sec = ParcelReader.readIntField(parcel, field);
                    continue;
                case 8:
                    utc = ParcelReader.readBooleanField(parcel, field);
                    continue;
                case 9:
                    rawVal = ParcelReader.readStringField(parcel, field);
                    continue;
                default:
                    ParcelReader.skipField(parcel, field);
                    continue;
            }
        }
        // Fails if the read position does not match the object's declared end.
        ParcelReader.finishHeader(parcel, header);
        return new Barcode.CalendarDateTime(year, month, day, hour, min, sec, utc, rawVal);
    }

    public final Object[] newArray(int size) {
        return new Barcode.CalendarDateTime[size];
    }
}
