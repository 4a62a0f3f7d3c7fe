package at.privatra.sdk.token;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum is written to parcels by its constant name, so renaming a constant breaks reading
 * parcels written earlier.
 */
public enum BCOverlayType implements Parcelable {
    /** Display the overlay on top of the current page, but do not block the full screen. */
    WARNING,
    /** Block the full screen. The user is forced to clear the overlay by performing an action. */
    BLOCKER;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public final BCOverlayType createFromParcel(Parcel in) {
            // An unknown or null name read from the parcel makes valueOf throw.
            return Enum.valueOf(BCOverlayType.class, in.readString());
        }

        public final BCOverlayType[] newArray(int size) {
            return new BCOverlayType[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name());
    }
}
