/*
 * Builds a product either from the vending server's JSON object or from a Parcel, and writes
 * itself back to a Parcel. The Parcel read and write orders match field for field.
 */
package at.privatra.sdk.bluetooth;

import android.os.Parcel;

import org.json.JSONObject;

/**
 * A product as the vending server lists it when a session starts.
 */
public class BCVendingMachineProductImpl extends BCVendingMachineProduct {

    public int id;
    public String name;
    public String imageUrl;
    public int amount;
    public int amountDecimal;

    /**
     * A missing key gives 0 for the numeric fields and null for the strings, because optString is
     * given null as its fallback.
     */
    public BCVendingMachineProductImpl(JSONObject json) {
        id = json.optInt("id");
        name = json.optString("name", null);
        imageUrl = json.optString("image_url", null);
        amount = json.optInt("amount");
        amountDecimal = json.optInt("amount_decimal");
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, imageUrl, amount, amountDecimal.
     * Changing one order without the other scrambles the fields on unparceling.
     */
    public BCVendingMachineProductImpl(Parcel in) {
        id = in.readInt();
        name = in.readString();
        imageUrl = in.readString();
        amount = in.readInt();
        amountDecimal = in.readInt();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public int getAmountDecimal() {
        return amountDecimal;
    }

    /**
     * No file descriptors are parceled, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeInt(amount);
        dest.writeInt(amountDecimal);
    }
}
