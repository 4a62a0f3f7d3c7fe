package at.privatra.sdk.ui.business.entities;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class BCUILoyaltyData {

    /**
     * Public but final: the map reference cannot be replaced, while its entries can still change.
     */
    public final HashMap<String, String> loyaltyData = new HashMap<>();

    /**
     * Add new loyalty data with specific identifier
     *
     * @param loyaltyIdentifier Identifier of the loyalty data in string format
     * @param value Value of the actual loyalty data which is connected to the loyalty identifier
     */
    public final void addLoyaltyData(@NonNull String loyaltyIdentifier, @NonNull String value) {
        // Adding an identifier that already exists replaces its earlier value, so each identifier
        // holds at most one value.
        loyaltyData.put(loyaltyIdentifier, value);
    }

    public final void clearData() {
        loyaltyData.clear();
    }

    /**
     * Returns the live map rather than a copy. Changes made through it affect this object.
     */
    public final HashMap<String, String> getLoyaltyData$ui_release() {
        return loyaltyData;
    }

}
