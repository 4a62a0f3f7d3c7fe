package at.privatra.sdk.token;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum is parcelled by its constant name, so renaming a constant breaks reading parcels
 * written under the old name.
 */
public enum BCMerchantTokenState implements Parcelable {
    /**
     * The token is currently active and can be used for payments.
     */
    ACTIVE,
    /**
     * The token is currently revoked and cannot be used for payments.
     */
    REVOKED;
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public final BCMerchantTokenState createFromParcel(Parcel in) {
            // An unknown name makes valueOf throw IllegalArgumentException, and a null string
            // makes it throw NullPointerException.
            return Enum.valueOf(BCMerchantTokenState.class, in.readString());
        }

        public final BCMerchantTokenState[] newArray(int size) {
            return new BCMerchantTokenState[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name());
    }
}
