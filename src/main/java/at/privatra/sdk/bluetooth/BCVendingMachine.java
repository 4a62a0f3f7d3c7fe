package at.privatra.sdk.bluetooth;

import java.util.List;

/**
 * A BlueBuy vending machine found by the scan: connect to it, pick a product, pay, disconnect.
 * What happens is reported through the connection and product callbacks.
 */
public interface BCVendingMachine {

    /**
     * Each method gets the machine and an Exception parameter, so one method covers both the
     * outcome and an error.
     */
    interface BCVendingMachineConnectionCallback {
        void didConnect(BCVendingMachine vendingMachine, Exception exception);

        void didDisconnect(BCVendingMachine vendingMachine, Exception exception);
    }

    interface BCVendingMachineProductCallback {
        void requestPayment(BCVendingMachine vendingMachine, Exception exception);

        void didDropProduct(BCVendingMachine vendingMachine, Exception exception);
    }

    void connect(String connectionId);

    void disconnect();

    void didSelectProduct(BCVendingMachineProduct product);

    /**
     * finalizePayment and cancelPayment are the two ways to close a payment after a product was
     * picked.
     */
    void finalizePayment(String orderId, String token);

    void cancelPayment();

    String getName();

    String getSSID();

    String getMerchant();

    String getCurrency();

    int getAmount();

    String getToken();

    List<BCVendingMachineProduct> getProducts();

    /**
     * Gives the machine's current state to callers that do not follow the callbacks.
     */
    BCVendingMachineState getState();

    void setConnectionCallback(BCVendingMachineConnectionCallback connectionCallback);

    void setProductCallback(BCVendingMachineProductCallback productCallback);
}
