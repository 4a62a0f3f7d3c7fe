/*
 * Rebuilds a Barcode.ContactInfo from a safe-parcel, nesting other Barcode types: id 2 is a
 * PersonName, ids 3 and 4 are title and organization strings, ids 5, 6 and 8 are typed arrays of
 * Phone, Email and Address, and id 7 is a string array of URLs. Unknown ids are skipped, and the
 * read must end exactly at the header's end position.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for contact info.
 */

public final class ContactInfoCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        Barcode.PersonName personName = null;
        String title = null;
        String org = null;
        Barcode.Phone[] phones = null;
        Barcode.Email[] emails = null;
        String[] urls = null;
        Barcode.Address[] addrs = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    personName = SafeParcelReader.createParcelable(parcel, field, Barcode.PersonName.CREATOR);
                    continue;
                case 3:
                    title = SafeParcelReader.createString(parcel, field);
                    continue;
                case 4:
                    org = SafeParcelReader.createString(parcel, field);
                    continue;
                case 5:
                    // A typed array carries its own element count, so an empty array and an absent
                    // field differ: the first gives length 0, the second leaves null.
                    phones = SafeParcelReader.createTypedArray(parcel, field, Barcode.Phone.CREATOR);
                    continue;
                case 6:
                    emails = SafeParcelReader.createTypedArray(parcel, field, Barcode.Email.CREATOR);
                    continue;
                case 7:
                    urls = SafeParcelReader.createStringArray(parcel, field);
                    continue;
                case 8:
                    addrs = SafeParcelReader.createTypedArray(parcel, field, Barcode.Address.CREATOR);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        // Absent fields reach the constructor as null, including all three arrays and the URL
        // list.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new Barcode.ContactInfo(personName, title, org, phones, emails, urls, addrs);
    }

    public final Object[] newArray(int size) {
        return new Barcode.ContactInfo[size];
    }
}
