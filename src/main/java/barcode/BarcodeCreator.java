/*
 * Rebuilds a Barcode from a safe-parcel, including its nested payload objects. After the header
 * gives the payload's end, each tagged field is read by id: ints for the two formats, strings for
 * the raw and display values, a Point array, and single nested objects decoded by the matching
 * Barcode.* CREATOR. Fields absent from the parcel keep 0 or null, and the Barcode is built only
 * once the read position has reached that end exactly.
 */
package barcode;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for Barcode.
 */

public final class BarcodeCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        int format = 0;
        String rawVal = null, displayVal = null;
        int valFormat = 0;
        Point[] points = null;
        Barcode.Email email = null;
        Barcode.Phone phone = null;
        Barcode.Sms sms = null;
        Barcode.WiFi wifi = null;
        Barcode.UrlBookmark bookmark = null;
        Barcode.GeoPoint geopt = null;
        Barcode.CalendarEvent cevent = null;
        Barcode.ContactInfo ctinfo = null;
        Barcode.DriverLicense dlicense = null;
        // Each reader call advances past exactly one field, so the loop ends at the header's end,
        // and an id written twice keeps its later value.
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    format = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 3:
                    rawVal = SafeParcelReader.createString(parcel, field);
                    continue;
                case 4:
                    displayVal = SafeParcelReader.createString(parcel, field);
                    continue;
                case 5:
                    valFormat = SafeParcelReader.readInt(parcel, field);
                    continue;
                case 6:
                    // createTypedArray and createParcelable each read one length-prefixed block,
                    // so a missing id leaves the variable null rather than empty.
                    points = SafeParcelReader.createTypedArray(parcel, field, Point.CREATOR);
                    continue;
                case 7:
                    email = SafeParcelReader.createParcelable(parcel, field, Barcode.Email.CREATOR);
                    continue;
                case 8:
                    phone = SafeParcelReader.createParcelable(parcel, field, Barcode.Phone.CREATOR);
                    continue;
                case 9:
                    sms = SafeParcelReader.createParcelable(parcel, field, Barcode.Sms.CREATOR);
                    continue;
                case 10:
                    wifi = SafeParcelReader.createParcelable(parcel, field, Barcode.WiFi.CREATOR);
                    continue;
                case 11:
                    bookmark = SafeParcelReader.createParcelable(parcel, field, Barcode.UrlBookmark.CREATOR);
                    continue;
                case 12:
                    geopt = SafeParcelReader.createParcelable(parcel, field, Barcode.GeoPoint.CREATOR);
                    continue;
                case 13:
                    cevent = SafeParcelReader.createParcelable(parcel, field, Barcode.CalendarEvent.CREATOR);
                    continue;
                case 14:
                    ctinfo = SafeParcelReader.createParcelable(parcel, field, Barcode.ContactInfo.CREATOR);
                    continue;
                case 15:
                    dlicense = SafeParcelReader.createParcelable(parcel, field, Barcode.DriverLicense.CREATOR);
                    continue;
                default:
                    // Ids outside 2 to 15 are passed over by the size in their header instead of
                    // failing, so a parcel carrying extra fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        // Throws if the read position has overshot or fallen short of the end, which would mean a
        // field size was inconsistent.
        SafeParcelReader.ensureAtEnd(parcel, header);
        // This copy reads no raw bytes (a field the served Barcode added), so they stay null.
        return new Barcode(format, rawVal, displayVal, valFormat, points, email, phone, sms, wifi, bookmark, geopt, cevent, ctinfo, dlicense, null);
    }

    public final Object[] newArray(int size) {
        return new Barcode[size];
    }
}
