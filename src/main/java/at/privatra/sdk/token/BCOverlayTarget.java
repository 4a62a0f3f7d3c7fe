package at.privatra.sdk.token;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The enum is written to parcels by its constant name, so renaming a constant breaks reading
 * parcels written earlier.
 */
public enum BCOverlayTarget implements Parcelable {
    /** Open the link in the system browser. */
    EXTERNAL_BROWSER,
    /** Open the link in an in-app browser. */
    INTERNAL_BROWSER,
    /** Re-navigate within the app using a URL with a scheme reserved for the current app. */
    DEEP_LINK;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public final BCOverlayTarget createFromParcel(Parcel in) {
            // An unknown or null name read from the parcel makes valueOf throw.
            return Enum.valueOf(BCOverlayTarget.class, in.readString());
        }

        public final BCOverlayTarget[] newArray(int size) {
            return new BCOverlayTarget[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name());
    }
}
