/*
 * Rebuilds a Barcode.DriverLicense from a safe-parcel in which every payload field is a string.
 * Ids 2 to 15 map in order to document type, first, middle and last name, gender, issue, expiry
 * and birth dates, issuing country, license number, and the street, city, state and zip of the
 * address. The loop stops at the end position read from the header, skips other ids, and builds
 * the object only after the position lands exactly on that end.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for DriverLicense.
 */

public final class DriverLicenseCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // All fourteen start null, so any id the parcel lacks reaches the constructor as null, and
        // an id written twice keeps its last value.
        String type = null, firstName = null, middleName = null, lastName = null, gender = null, issueDate = null;
        String expDate = null, birthDate = null, issuingCountry = null, licenseNo = null, addrStreet = null, addrCity = null;
        String addrState = null, addrZip = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    type = SafeParcelReader.createString(parcel, field);
                    continue;
                case 3:
                    firstName = SafeParcelReader.createString(parcel, field);
                    continue;
                case 4:
                    middleName = SafeParcelReader.createString(parcel, field);
                    continue;
                case 5:
                    lastName = SafeParcelReader.createString(parcel, field);
                    continue;
                case 6:
                    gender = SafeParcelReader.createString(parcel, field);
                    continue;
                case 7:
                    issueDate = SafeParcelReader.createString(parcel, field);
                    continue;
                case 8:
                    expDate = SafeParcelReader.createString(parcel, field);
                    continue;
                case 9:
                    birthDate = SafeParcelReader.createString(parcel, field);
                    continue;
                case 10:
                    issuingCountry = SafeParcelReader.createString(parcel, field);
                    continue;
                case 11:
                    licenseNo = SafeParcelReader.createString(parcel, field);
                    continue;
                case 12:
                    addrStreet = SafeParcelReader.createString(parcel, field);
                    continue;
                case 13:
                    addrCity = SafeParcelReader.createString(parcel, field);
                    continue;
                case 14:
                    addrState = SafeParcelReader.createString(parcel, field);
                    continue;
                case 15:
                    addrZip = SafeParcelReader.createString(parcel, field);
                    continue;
                // An unknown id such as 16 is passed over by the size in its header, leaving the
                // fourteen values untouched.
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        // Argument order matches case order 2 to 15; every argument is a String, so a misplaced
        // one compiles and silently shifts data between fields.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new Barcode.DriverLicense(type, firstName, middleName, lastName, gender, issueDate, expDate, birthDate, issuingCountry, licenseNo, addrStreet, addrCity, addrState, addrZip);
    }

    public final Object[] newArray(int size) {
        return new Barcode.DriverLicense[size];
    }
}
