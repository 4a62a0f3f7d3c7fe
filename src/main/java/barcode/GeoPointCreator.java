/*
 * Rebuilds a Barcode.GeoPoint from a safe-parcel holding two doubles, id 2 for latitude and id 3
 * for longitude, skipping other ids up to the header's end position.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for GeoPoint.
 */

public final class GeoPointCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // A missing coordinate stays 0.0, so a parcel carrying neither id yields the point 0.0,
        // 0.0 rather than failing.
        double lat = 0.0d;
        double lng = 0.0d;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    lat = SafeParcelReader.readDouble(parcel, field);
                    continue;
                case 3:
                    lng = SafeParcelReader.readDouble(parcel, field);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        // Latitude goes first, matching id 2 before id 3.
        return new Barcode.GeoPoint(lat, lng);
    }

    public final Object[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }
}
