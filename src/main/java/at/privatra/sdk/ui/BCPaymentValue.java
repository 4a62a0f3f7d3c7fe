/*
 * Carries a payment amount, its parts, and a display label, prefix and suffix across a Parcel,
 * written and read in the same order.
 */
package at.privatra.sdk.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Can be used to pass some information about the current payment value to the UI.
 */
public class BCPaymentValue implements Parcelable {

    public int value;
    public int[] valueParts;
    public String label;
    public String prefix;
    public String suffix;

    /**
     * Read order is value, valueParts, prefix, suffix, label, which matches writeToParcel but not
     * the order the fields are declared in.
     */
    public static Creator<BCPaymentValue> CREATOR = new Creator<BCPaymentValue>() {
        @Override
        public BCPaymentValue createFromParcel(Parcel in) {
            BCPaymentValue paymentValue = new BCPaymentValue();
            paymentValue.value = in.readInt();
            paymentValue.valueParts = in.createIntArray();
            paymentValue.prefix = in.readString();
            paymentValue.suffix = in.readString();
            paymentValue.label = in.readString();
            return paymentValue;
        }

        @Override
        public BCPaymentValue[] newArray(int size) {
            return new BCPaymentValue[size];
        }
    };

    public BCPaymentValue() {
    }

    /**
     * The argument order prefix, suffix, label differs from the field declaration order.
     */
    public BCPaymentValue(int value, int[] valueParts, String prefix, String suffix, String label) {
        this.value = value;
        this.valueParts = valueParts;
        this.label = label;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
        // A null valueParts is written as a null array, and createIntArray reads it back as null.
        dest.writeIntArray(valueParts);
        dest.writeString(prefix);
        dest.writeString(suffix);
        dest.writeString(label);
    }
}
