/*
 * A parcelable vending machine product described by abstract getters. CREATOR always rebuilds a
 * parceled product as BCVendingMachineProductImpl, so the field order written by that class's
 * writeToParcel must match the order its Parcel constructor reads.
 */
package at.privatra.sdk.bluetooth;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product a vending machine offers: its name, picture and price (whole units and cents).
 */
public abstract class BCVendingMachineProduct implements Parcelable {

    public static final Parcelable.Creator<BCVendingMachineProduct> CREATOR = new Parcelable.Creator<BCVendingMachineProduct>() {
        @Override
        public BCVendingMachineProduct createFromParcel(Parcel in) {
            return new BCVendingMachineProductImpl(in);
        }

        @Override
        public BCVendingMachineProduct[] newArray(int size) {
            return new BCVendingMachineProduct[size];
        }
    };

    public abstract int getId();

    public abstract String getName();

    public abstract String getImageUrl();

    public abstract int getAmount();

    /**
     * The cents part of the price; getAmount gives the whole units, so amount 1 with amountDecimal
     * 50 means 1.50.
     */
    public abstract int getAmountDecimal();
}
