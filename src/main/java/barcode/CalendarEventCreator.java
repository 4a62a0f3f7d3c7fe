/*
 * Rebuilds a Barcode.CalendarEvent from a safe-parcel. Ids 2 to 6 are strings for summary,
 * description, location, organizer and status, and ids 7 and 8 are nested CalendarDateTime objects
 * decoded by that type's CREATOR. Other ids are skipped, and construction happens only once the
 * read position equals the end taken from the header.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for CalendarEvent.
 */

public final class CalendarEventCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        String summary = null, dscrpt = null, location = null;
        String organizer = null, status = null;
        // start and end share one decoder but come from separate ids, so either may stay null
        // while the other is set.
        Barcode.CalendarDateTime start = null, end = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    summary = SafeParcelReader.createString(parcel, field);
                    continue;
                case 3:
                    dscrpt = SafeParcelReader.createString(parcel, field);
                    continue;
                case 4:
                    location = SafeParcelReader.createString(parcel, field);
                    continue;
                case 5:
                    organizer = SafeParcelReader.createString(parcel, field);
                    continue;
                case 6:
                    status = SafeParcelReader.createString(parcel, field);
                    continue;
                case 7:
                    start = SafeParcelReader.createParcelable(parcel, field, Barcode.CalendarDateTime.CREATOR);
                    continue;
                case 8:
                    end = SafeParcelReader.createParcelable(parcel, field, Barcode.CalendarDateTime.CREATOR);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        // The five strings must reach the constructor in this order; all are String, so a swapped
        // pair would still compile.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new Barcode.CalendarEvent(summary, dscrpt, location, organizer, status, start, end);
    }

    public final Object[] newArray(int size) {
        return new Barcode.CalendarEvent[size];
    }
}
