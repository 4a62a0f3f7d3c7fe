/*
 * Runs the start-purchase step for a selected product. handleBackground posts the machine's
 * current session id and the product id to /api/start_purchase_products and parses the JSON reply.
 * When the status is "ok", it stores the returned session, merchant, token, amount and currency on
 * the vending machine. handleResult then asks the internal callback for payment with no error.
 * handleError marks the machine as failed, resets the connection and posts requestPayment with a
 * connection-failed PaymentIoException to the main handler.
 */
package app.valrerel;

import android.text.TextUtils;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineProduct;
import at.privatra.sdk.bluetooth.BCVendingMachineState;
import at.privatra.sdk.bluetooth.R;
import at.privatra.sdk.core.BCBackgroundTask;
import at.privatra.sdk.core.network.BCRestRequest;
import at.privatra.sdk.core.network.BCRestRequestMethod;
import at.privatra.sdk.core.network.BCRestResponse;

import java.util.LinkedHashMap;

import org.json.JSONObject;

import app.lzma.JsonUtil;

/**
 * Implements the start purchase processing as background task.
 */
public class StartPurchaseTask extends BCBackgroundTask {
    public final BCBluetoothManagerImpl bluetoothManager;
    public final BCVendingMachineImpl vendingMachine;
    public StartPurchaseTask(final BCBluetoothManagerImpl bluetoothManager, BCVendingMachineImpl vendingMachine) {
        this.bluetoothManager = bluetoothManager;
        this.vendingMachine = vendingMachine;
    }

    @Override
    public Object handleBackground(Object... params) throws Exception {
        // The product comes only from params[0]. An empty params array or an object of another
        // type makes this line throw before any request is sent.
        BCVendingMachineProduct selectedProduct = (BCVendingMachineProduct) params[0];
        ApiSession restClient = bluetoothManager.restClient;
        String sessionUuid = vendingMachine.orderId;
        int uniqueId = selectedProduct.getId();
        LinkedHashMap<String, Object> body = new LinkedHashMap<>();
        body.put("session_uuid", sessionUuid);
        // Concatenating with an empty string sends the numeric id as a JSON string, so 42 becomes
        // "42".
        body.put("product_id", "" + uniqueId);
        BCRestRequest request = new BCRestRequest("/api/start_purchase_products", BCRestRequestMethod.POST, null, body);
        BCRestResponse response = restClient.restTemplate.requestSync(request);
        JSONObject json = new JSONObject(response.getResponseBody());
        // isNull is true both for a missing key and for an explicit JSON null. Each optional field
        // below therefore falls back to null, or to 0 for amount, in either case.
        String status = !json.isNull("status") ? json.getString("status") : null;
        // the error code is read but not used
        if (!json.isNull("error_code")) {
            json.getInt("error_code");
        }
        String message = !json.isNull("msg") ? json.getString("msg") : null;
        String uuid = !json.isNull("session_uuid") ? json.getString("session_uuid") : null;
        String merchant = !json.isNull("merchant") ? json.getString("merchant") : null;
        String token = !json.isNull("token") ? json.getString("token") : null;
        int amount = 0;
        if (!json.isNull("amount")) {
            amount = json.getInt("amount");
        }
        String currency = !json.isNull("currency") ? json.getString("currency") : null;
        // Any status other than exactly "ok" becomes a ServerException carrying the server's msg.
        // In that case none of the fields below are written to the vending machine.
        if (status.compareTo("ok") != 0) {
            throw new ServerException(message);
        }
        vendingMachine.state = BCVendingMachineState.APP_PRODUCT_SELECTED;
        // The returned session id replaces orderId, so FinalizePaymentTask later sends this new
        // session as session_uuid.
        vendingMachine.orderId = uuid;
        vendingMachine.merchant = merchant;
        vendingMachine.token = token;
        vendingMachine.amount = amount;
        vendingMachine.currency = currency;

        // fall back to the default currency and to the product's price
        if (TextUtils.isEmpty(vendingMachine.getCurrency())) {
            vendingMachine.currency = bluetoothManager.context.getString(R.string.privatra_sdk_bluetooth_currency_default);
        }
        // An amount of 0 or below, including a missing one, is rebuilt from the product price in
        // hundredths. For example, getAmount() 2 and getAmountDecimal() 50 give 2 * 100 + 50 =
        // 250.
        if (vendingMachine.getAmount() <= 0) {
            int amount_euros = selectedProduct.getAmount();
            int amount_cents = selectedProduct.getAmountDecimal();
            vendingMachine.amount = amount_euros * 100 + amount_cents;
        }

        return null;
    }

    @Override
    public void handleResult(Object result) {
        BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal internalCallback = bluetoothManager.internalCallback;
        if (internalCallback != null) {
            // A null error signals success to requestPayment, whereas handleError passes a
            // PaymentIoException through the same method.
            internalCallback.requestPayment(null);
        }
    }

    @Override
    public void handleError(Exception e) {
        JsonUtil.logError("BCBluetoothManager", "Start purchase products failed.");
        vendingMachine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
        bluetoothManager.resetConnection();
        // The callback is posted to mainHandler instead of being called directly, so it runs on
        // that handler's thread after resetConnection has returned.
        bluetoothManager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal internalCallback = bluetoothManager.internalCallback;
                if (internalCallback != null) {
                    internalCallback.requestPayment(
                            new PaymentIoException(bluetoothManager.context.getString(R.string.privatra_sdk_bluetooth_error_connection_failed))
                    );
                }
            }
        });
    }
}
