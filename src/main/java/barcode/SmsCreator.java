/*
 * Rebuilds a Barcode.Sms from a safe-parcel holding two strings, id 2 the message and id 3 the
 * phone number, skipping any other id until the header's end position.
 */
package barcode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Creator class for Sms.
 */

public final class SmsCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        int header = SafeParcelReader.validateObjectHeader(parcel);
        // Both start null; the constructor takes the message first, and since both are String a
        // swap would compile.
        String msg = null;
        String phone = null;
        while (parcel.dataPosition() < header) {
            int field = parcel.readInt();
            switch (65535 & field) {
                case 2:
                    msg = SafeParcelReader.createString(parcel, field);
                    continue;
                case 3:
                    phone = SafeParcelReader.createString(parcel, field);
                    continue;
                default:
                    SafeParcelReader.skipUnknownField(parcel, field);
                    continue;
            }
        }
        // Throws if the read stopped short of or past the end.
        SafeParcelReader.ensureAtEnd(parcel, header);
        return new Barcode.Sms(msg, phone);
    }

    public final Object[] newArray(int size) {
        return new Barcode.Sms[size];
    }
}
