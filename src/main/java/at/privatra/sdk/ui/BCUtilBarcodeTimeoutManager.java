package at.privatra.sdk.ui;

import java.util.HashMap;

/**
 * This class manages the barcode timeouts
 */
public class BCUtilBarcodeTimeoutManager {

    /**
     * 240000 ms is 4 minutes.
     */
    private static final long TIMEOUT_TIME = 240000;
    public static HashMap<String, Long> barcodeTimeouts = new HashMap<>();

    /**
     * Checks if the barcode for the given cardId is expired
     *
     * @param cardId the ID of the card to check
     * @return true if a timeout was set for the card and the timeout time has passed since then, else false.
     */
    public static boolean isBarcodeExpired(String cardId) {
        // A card with no recorded timestamp counts as not expired. The check is inclusive at
        // exactly 4 minutes.
        return  barcodeTimeouts.containsKey(cardId) &&
                (System.currentTimeMillis() - barcodeTimeouts.get(cardId)) >= TIMEOUT_TIME;
    }

    /**
     * Sets the barcode timeout for the given card ID
     *
     * @param cardId the ID of the card to start the timeout for
     */
    public static void setBarcodeTimeout(String cardId, long timestamp) {
        // The caller supplies the timestamp in System.currentTimeMillis() milliseconds. A second
        // call for the same card overwrites the first.
        barcodeTimeouts.put(cardId, timestamp);
    }

    /**
     * Clears the barcode timeout hashmap
     */
    public static void clearBarcodeTimeoutMap() {
        // Swaps in a new map rather than clearing it, so anyone holding the old map reference
        // keeps the stale entries.
        barcodeTimeouts = new HashMap<>();
    }
}
