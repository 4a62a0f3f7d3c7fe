/*
 * Lists the transaction kinds, each with a lowercase wire string, and makes them Parcelable so
 * they can be passed in Android parcels.
 */
package at.privatra.sdk.token;

import android.os.Parcel;
import android.os.Parcelable;

public enum BCTransactionType  implements Parcelable {
    UNKNOWN("unknown"),
    ECM("ecom"),
    POS("pos"),
    VMT("vending");

    public static final Parcelable.Creator<BCTransactionType> CREATOR = new Creator();

    /**
     * Differs from the constant's name, e.g. VMT holds "vending".
     */
    public final String value;

    BCTransactionType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes name(), not value, so valueOf can restore it, e.g. ECM writes "ECM", not "ecom".
        parcel.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<BCTransactionType> {
        @Override
        public final BCTransactionType createFromParcel(Parcel in) {
            // valueOf throws IllegalArgumentException if the string matches no constant.
            return BCTransactionType.valueOf(in.readString());
        }

        @Override
        public final BCTransactionType[] newArray(int size) {
            return new BCTransactionType[size];
        }
    }
}
