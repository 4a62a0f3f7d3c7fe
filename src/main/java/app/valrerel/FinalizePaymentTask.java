/*
 * Completes a purchase with the backend. handleBackground picks the endpoint from the vending
 * machine's state and posts the session id, token and barcode. After the response is checked, it
 * arms a 60-second ConnectionWatchdog, marks the payment done, and installs the returned session
 * id and key. handleError logs the failure, marks the machine as failed, resets the connection and
 * posts a didDropProduct call with the payment-done-failure message. handleResult does nothing, so
 * success shows only through the state and key changes made in the background.
 */
package app.valrerel;

import android.util.Base64;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineImpl;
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
 * Implements the finalize payment behavior as background task.
 */
public class FinalizePaymentTask extends BCBackgroundTask {
    public final BCBluetoothManagerImpl manager;
    public final BCVendingMachineImpl vendingMachine;
    public final String token;
    public final String barcode;

    public FinalizePaymentTask(final BCBluetoothManagerImpl manager, final BCVendingMachineImpl vendingMachine,
                               final String token, final String barcode) {
        this.manager = manager;
        this.vendingMachine = vendingMachine;
        this.token = token;
        this.barcode = barcode;
    }

    @Override
    public Object handleBackground(Object... params) throws Exception {
        final FinalizeResponse response;
        // PRODUCT_SELECTED goes to /api/finalize_payment, and every other state goes to
        // /api/finalize_purchase_products. Both branches send the same three fields in the same
        // order.
        if (vendingMachine.getState() == BCVendingMachineState.PRODUCT_SELECTED) {
            ApiSession restClient = manager.restClient;
            LinkedHashMap<String, Object> body = new LinkedHashMap<>();
            body.put("session_uuid", vendingMachine.orderId);
            body.put("token", token);
            body.put("barcode", barcode);
            BCRestRequest request = new BCRestRequest("/api/finalize_payment", BCRestRequestMethod.POST, null, body);
            BCRestResponse restResponse = restClient.restTemplate.requestSync(request);
            // The raw body is parsed as a JSON object and wrapped in FinalizeResponse, which
            // supplies the sessionUuid and encodedKey used below.
            response = new FinalizeResponse(new JSONObject(restResponse.getResponseBody()));
        } else {
            ApiSession restClient = manager.restClient;
            LinkedHashMap<String, Object> body = new LinkedHashMap<>();
            body.put("session_uuid", vendingMachine.orderId);
            body.put("token", token);
            body.put("barcode", barcode);
            BCRestRequest request = new BCRestRequest("/api/finalize_purchase_products", BCRestRequestMethod.POST, null,
                    body);
            BCRestResponse restResponse = restClient.restTemplate.requestSync(request);
            response = new FinalizeResponse(new JSONObject(restResponse.getResponseBody()));
        }
        // The response is checked before any timer or machine field is touched. If this call
        // throws, the state, session id and key keep their previous values.
        manager.checkRestResponse(response);
        manager.cancelTimeout();
        // The previous timeout is cancelled and replaced by a ConnectionWatchdog due 60000 ms,
        // that is one minute, later on timeoutHandler.
        manager.timeoutHandler.postDelayed(new ConnectionWatchdog(manager), 60000L);
        vendingMachine.state = BCVendingMachineState.PAYMENT_DONE;
        // The backend's session id replaces the orderId that was just sent as session_uuid in the
        // request.
        vendingMachine.orderId = response.sessionUuid;
        // The key text is decoded twice, so the vending machine and the scanner each receive their
        // own array holding the same bytes.
        vendingMachine.key = Base64.decode(response.encodedKey, Base64.DEFAULT);
        manager.scanner.setKey(Base64.decode(response.encodedKey, Base64.DEFAULT));
        return null;
    }

    @Override
    public void handleResult(Object result) {
    }

    @Override
    public void handleError(Exception e) {
        JsonUtil.logError("BCBluetoothManager", "Could not finalize payment.");
        // The state is set to NOT_CONNECTED_DUE_TO_ERROR before resetConnection runs. The callback
        // is posted to mainHandler, so it runs on that handler's thread rather than on the thread
        // calling handleError.
        vendingMachine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
        manager.resetConnection();
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BCBluetoothManagerImpl.BCBluetoothManagerCallbackInternal internalCallback = manager.internalCallback;
                if (internalCallback != null) {
                    internalCallback.didDropProduct(
                            new PaymentIoException(manager.context.getString(R.string.privatra_sdk_bluetooth_error_payment_done_failure))
                    );
                }
            }
        });
    }
}
