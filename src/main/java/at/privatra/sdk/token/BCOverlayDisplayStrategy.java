package at.privatra.sdk.token;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum is written to parcels by its constant name, so renaming a constant breaks reading
 * parcels written earlier.
 */
public enum BCOverlayDisplayStrategy implements Parcelable {
    /** Display as reminder icon on the card item. */
    ICON,
    /** Display as a blocking overlay, to give immediate precedence to the overlay content. */
    IMMEDIATE,
    /** Display the overlay as modal after a successful transaction. */
    PAYMENT_SUCCESS;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public final BCOverlayDisplayStrategy createFromParcel(Parcel in) {
            // An unknown or null name read from the parcel makes valueOf throw.
            return Enum.valueOf(BCOverlayDisplayStrategy.class, in.readString());
        }

        public final BCOverlayDisplayStrategy[] newArray(int size) {
            return new BCOverlayDisplayStrategy[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name());
    }
}
