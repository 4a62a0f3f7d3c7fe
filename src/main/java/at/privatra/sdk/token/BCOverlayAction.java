/*
 * Parcelable enum of actions an overlay can trigger; each constant is written to a Parcel as its
 * name and rebuilt by looking that name up again.
 */
package at.privatra.sdk.token;

import android.os.Parcel;
import android.os.Parcelable;

public enum BCOverlayAction implements Parcelable {
    /** Hide the overlay. */
    HIDE,
    /** Start the onboarding compatible with the overlay. */
    ONBOARD,
    /** Open the overlay’s URL. */
    OPEN_URL;

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public final BCOverlayAction createFromParcel(Parcel in) {
            // Enum.valueOf throws if the name read from the Parcel matches no constant, so the
            // writing and reading sides must share the same constant names.
            return Enum.valueOf(BCOverlayAction.class, in.readString());
        }

        public final BCOverlayAction[] newArray(int size) {
            return new BCOverlayAction[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name());
    }
}
