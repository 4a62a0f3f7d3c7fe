/*
 * Carries the result state and texts for the payment-done screen across a Parcel, and
 * writeToParcel and CREATOR must keep the same field order.
 */
package at.privatra.sdk.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Can be used to pass some information about the current state to the UI, which is displayed when a payment is done.
 */
public class BCPaymentDone implements Parcelable {

    /**
     * Enum which represents all states the UI can display.
     */
    public enum BCUIState {
        SUCCESS,
        ERROR,
        CANCELED
    }

    public BCUIState state;
    public String primaryText;
    public String secondaryText;
    public String detailText;
    public boolean closeOnDone;
    public boolean showResult;

    /**
     * Reads in write order: state name, primary text, secondary text, closeOnDone byte, showResult
     * byte, and detail text last, although detailText is declared before the flags.
     */
    public static Creator<BCPaymentDone> CREATOR = new Creator<BCPaymentDone>() {
        @Override
        public BCPaymentDone createFromParcel(Parcel in) {
            BCPaymentDone done = new BCPaymentDone();
            // valueOf accepts only the exact names SUCCESS, ERROR and CANCELED, so renaming a
            // constant breaks reading parcels that hold the former name.
            done.state = BCUIState.valueOf(in.readString());
            done.primaryText = in.readString();
            done.secondaryText = in.readString();
            done.closeOnDone = in.readByte() == 1;
            done.showResult = in.readByte() == 1;
            done.detailText = in.readString();
            return done;
        }

        @Override
        public BCPaymentDone[] newArray(int size) {
            return new BCPaymentDone[size];
        }
    };

    public BCPaymentDone() {
        // intentionally empty
    }

    public BCPaymentDone(BCUIState state, String primaryText, String secondaryText, String detailText, boolean closeOnDone, boolean showResult) {
        this.state = state;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.detailText = detailText;
        this.closeOnDone = closeOnDone;
        this.showResult = showResult;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // state must be non-null here because its name is written; each boolean is written as one
        // byte, 1 for true, and is read back as true only for 1.
        dest.writeString(state.name());
        dest.writeString(primaryText);
        dest.writeString(secondaryText);
        dest.writeByte((byte) (closeOnDone ? 1 : 0));
        dest.writeByte((byte) (showResult ? 1 : 0));
        dest.writeString(detailText);
    }
}
