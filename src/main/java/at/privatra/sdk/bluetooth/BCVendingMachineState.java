package at.privatra.sdk.bluetooth;

/**
 * Where a BlueBuy purchase at a vending machine stands, from the connection to the finished vend.
 */
public enum BCVendingMachineState {
    NOT_CONNECTED,
    NOT_CONNECTED_DUE_TO_ERROR,
    TRYING_TO_CONNECT,
    CONNECTED,
    SESSION_STARTED,
    APP_PRODUCT_SELECTION,
    APP_PRODUCT_SELECTED,
    PRODUCT_SELECTED,
    PAYMENT_DONE,
    VENDING_COMPLETE
}
