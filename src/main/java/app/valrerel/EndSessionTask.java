/*
 * Ends the machine's session on the REST backend in the background, posting the order id and the
 * Base64 payload, then writes the key from the reply to the machine over BLE. On an "ok" status it
 * cancels the manager's timeout, reports a product drop if the machine was in PAYMENT_DONE, and
 * marks the machine VENDING_COMPLETE. Any exception goes to handleError, which cancels the
 * timeout, resets the connection and reports a vend failure only when payment had been done.
 * handleResult does nothing.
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

import app.lzma.JsonUtil;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class EndSessionTask extends BCBackgroundTask
{
    public final BCBluetoothManagerImpl manager;
    public final BCVendingMachineImpl machine;
    public final byte[] payload;

    public EndSessionTask(BCBluetoothManagerImpl manager, BCVendingMachineImpl machine, byte[] payload)
    {
        this.manager = manager;
        this.machine = machine;
        this.payload = payload;
    }

    @Override
    public Object handleBackground(Object[] params)
        throws Exception
    {
        ApiSession apiClient = manager.restClient;
        String orderId = machine.orderId;
        // Base64.DEFAULT wraps lines every 76 characters and adds a trailing newline, and the
        // backend receives that form.
        String encodedPayload = Base64.encodeToString(payload, Base64.DEFAULT);

        // end session on REST interface
        LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("session_uuid", orderId);
        body.put("payload", encodedPayload);
        BCRestRequest request = new BCRestRequest("/api/end_session", BCRestRequestMethod.POST, null, body);
        BCRestResponse response = apiClient.restTemplate.requestSync(request);
        JSONObject json = new JSONObject(response.getResponseBody());
        String status = !json.isNull("status") ? json.getString("status") : null;
        // read only to validate the field
        if (!json.isNull("error_code"))
            json.getInt("error_code");
        String message = !json.isNull("msg") ? json.getString("msg") : null;
        String responsePayload = !json.isNull("payload") ? json.getString("payload") : null;
        // A status other than "ok" becomes a ServerException carrying the server's msg, which goes
        // through handleError like any other failure.
        if (status.compareTo("ok") != 0)
            throw new ServerException(message);
        
      	manager.cancelTimeout();
        // The drop is reported only from PAYMENT_DONE; the state is replaced right after, whatever
        // it was.
        if (machine.getState() == BCVendingMachineState.PAYMENT_DONE)
    	{
        	// notify that we're done
        	if (manager.internalCallback != null)
        		manager.internalCallback.didDropProduct(null);
    	}
        
        machine.state = BCVendingMachineState.VENDING_COMPLETE;
    	// The reply's payload becomes the machine's key, which is then written through the
    	// connector's sendPayload.
    	machine.key = Base64.decode(responsePayload, Base64.DEFAULT);
    	manager.scanner.sendPayload(machine.key);

    	return null;
    }

    @Override
    public void handleError(Exception e)
    {
        JsonUtil.logError("BCBluetoothManager", "Could not end session.");
        manager.cancelTimeout();
        
        // Read before the next line overwrites the state, so the vend-failure callback still
        // depends on the earlier state.
        boolean paymentDone = machine.getState() == BCVendingMachineState.PAYMENT_DONE;
        machine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
        manager.resetConnection();
    	if (paymentDone)
    	{
        	// notify that the vend failed
        	if (manager.internalCallback != null)
        	{
        		manager.internalCallback
        			.didDropProduct(new PaymentIoException(manager.context.getString(
        					R.string.privatra_sdk_bluetooth_error_vend_failure)));
        	}
    	}
    }

    @Override
    public void handleResult(Object result)
    {
    }
}
