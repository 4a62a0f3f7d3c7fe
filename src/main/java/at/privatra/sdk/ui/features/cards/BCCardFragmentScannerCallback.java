/*
 * Declares a single callback that pairs a card with a vending-machine URL string.
 */
package at.privatra.sdk.ui.features.cards;

import androidx.annotation.NonNull;

import at.privatra.sdk.token.BCCard;

public interface BCCardFragmentScannerCallback {
    void onConnectVendingMachine(@NonNull BCCard card, @NonNull String vmUrl);
}
