/*
 * Rebuilds a Barcode.UrlBookmark from a safe-parcel holding two strings, id 2 the title and id 3
 * the URL, skipping other ids until the end position read from the header.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for URL bookmark.
 */

public final class UrlBookmarkCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // A parcel with only id 3 yields a null title and the given URL.
        String title = null;
        String url = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    title = SafeParcelReader.createString(parcel, field);
                    continue;
                case 3:
                    url = SafeParcelReader.createString(parcel, field);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, header);
        // Title comes first, matching id order; both are String, so the compiler would accept them
        // swapped.
        return new Barcode.UrlBookmark(title, url);
    }

    public final Object[] newArray(int size) {
        return new Barcode.UrlBookmark[size];
    }
}
