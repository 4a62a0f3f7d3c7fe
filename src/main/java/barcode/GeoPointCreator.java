package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import h5.ParcelReader;

/**
 * Creator class for GeoPoint.
 */

public final class GeoPointCreator implements Parcelable.Creator {
    /**
     * Ids 2 and 3 are latitude and longitude; a missing one defaults to 0.0, which is a valid
     * coordinate and cannot be told apart from absence.
     */
    public final Object createFromParcel(Parcel parcel) {
        int header = ParcelReader.readHeader(parcel);
        double lat = 0.0d;
        double lng = 0.0d;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    lat = ParcelReader.readDoubleField(parcel, field);
                    continue;
                case 3:
                    lng = ParcelReader.readDoubleField(parcel, field);
                    continue;
                default:
                    ParcelReader.skipField(parcel, field);
                    continue;
            }
        }
        // Fails if the read position does not match the object's declared end.
        ParcelReader.finishHeader(parcel, header);
        return new Barcode.GeoPoint(lat, lng);
    }

    public final Object[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }
}
