package at.privatra.sdk.bluetooth;

/**
 * Where a BlueBuy purchase at a vending machine stands, from the connection to the finished vend.
 */
public enum BCVendingMachineState {
    // The BLE callbacks and ConnectionWatchdog tell the states apart by ordinal (connecting 1-2,
    // product choice 3-6, paid 7), so the order below is the one they count on.
    NOT_CONNECTED,
    TRYING_TO_CONNECT,
    CONNECTED,
    SESSION_STARTED,
    APP_PRODUCT_SELECTION,
    APP_PRODUCT_SELECTED,
    /**
     * New states go after this one; inserting one earlier shifts the ordinals that the ranges
     * above count on.
     */
    PRODUCT_SELECTED,
    PAYMENT_DONE,
    VENDING_COMPLETE,
    NOT_CONNECTED_DUE_TO_ERROR
}
