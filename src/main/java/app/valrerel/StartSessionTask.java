/*
 * Opens a session on the REST backend in the background for a connected machine, posting its
 * device name and the Base64 payload and reading back a session uuid and a product list. On an
 * "ok" status it cancels the manager's timeout; only if the machine is still CONNECTED does it
 * store the uuid as orderId, save the products and move to SESSION_STARTED. handleResult then
 * moves that machine to APP_PRODUCT_SELECTION and reports the connection. Any failure marks the
 * machine NOT_CONNECTED_DUE_TO_ERROR, resets the connection and reports the error through the same
 * callback.
 */
package app.valrerel;

import android.util.Base64;

import at.privatra.sdk.bluetooth.BCBluetoothManagerImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineProductImpl;
import at.privatra.sdk.bluetooth.BCVendingMachineState;
import at.privatra.sdk.bluetooth.R;
import at.privatra.sdk.core.BCBackgroundTask;
import at.privatra.sdk.core.network.BCRestRequest;
import at.privatra.sdk.core.network.BCRestRequestMethod;
import at.privatra.sdk.core.network.BCRestResponse;

import app.lzma.JsonUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartSessionTask extends BCBackgroundTask
{
    public final BCBluetoothManagerImpl manager;
    public final byte[] payload;
    public final BCVendingMachineImpl machine;

    public StartSessionTask(BCBluetoothManagerImpl manager, byte[] payload, BCVendingMachineImpl machine)
    {
        this.manager = manager;
        this.payload = payload;
        this.machine = machine;
    }

    @Override
    public Object handleBackground(Object[] params)
        throws Exception
    {
        String encodedPayload = Base64.encodeToString(payload, Base64.DEFAULT);
        ApiSession apiClient = manager.restClient;
        String machineName = machine.device.getName();

        // start session on REST interface
        LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
        // The backend identifies the machine by its Bluetooth device name.
        body.put("ble_ssid", machineName);
        body.put("payload", encodedPayload);
        BCRestRequest request = new BCRestRequest("/api/start_session", BCRestRequestMethod.POST, null, body);
        BCRestResponse response = apiClient.restTemplate.requestSync(request);
        JSONObject json = new JSONObject(response.getResponseBody());
        String status = !json.isNull("status") ? json.getString("status") : null;
        // read only to validate the field
        if (!json.isNull("error_code"))
            json.getInt("error_code");
        String message = !json.isNull("msg") ? json.getString("msg") : null;
        String sessionUuid = !json.isNull("session_uuid") ? json.getString("session_uuid") : null;
        List<BCVendingMachineProductImpl> products = null;
        if (!json.isNull("products"))
        {
            products = new ArrayList<BCVendingMachineProductImpl>();
            JSONArray productArray = json.getJSONArray("products");
            // Each array element builds one product from its JSON; a malformed element throws
            // before the status is checked and fails the task as a generic connection error.
            for (int i = 0; i < productArray.length(); i++)
            {
                JSONObject productJson = productArray.getJSONObject(i);
                products.add(new BCVendingMachineProductImpl(productJson));
            }
        }
        if (status.compareTo("ok") != 0)
            throw new ServerException(message);
        
        manager.cancelTimeout();
        // If the machine has left CONNECTED by now, no session data is stored and handleResult
        // sends no callback.
        if (machine.getState() == BCVendingMachineState.CONNECTED)
        {
	        // set session uuid, save products
	        machine.orderId = sessionUuid;
	        ArrayList productList = new ArrayList();
	        // A fresh list replaces any earlier product list before the new products are copied
	        // in.
	        machine.products = productList;
	        productList.addAll(products);
	        machine.state = BCVendingMachineState.SESSION_STARTED;
        }
        
        return null;
    }

    @Override
    public void handleError(Exception e)
    {
        JsonUtil.logError("BCBluetoothManager", "Could not start session with vending machine.");
        
        // notify error
        machine.state = BCVendingMachineState.NOT_CONNECTED_DUE_TO_ERROR;
        manager.resetConnection();
        if (manager.internalCallback != null)
        {
        	Exception exception = e;
        	// A ServerException keeps the server's message; every other failure, such as a network
        	// or JSON error, is replaced by the localized connection-failed text.
        	if (!(e instanceof ServerException))
        		exception = new PaymentIoException(manager.context.getString(R.string.privatra_sdk_bluetooth_error_connection_failed));
        	manager.internalCallback.didConnectToVendingMachine(machine, exception);     
        }
    }

    @Override
    public void handleResult(Object result)
    {
    	// Requires SESSION_STARTED, which handleBackground sets only when it stored the session,
    	// so a session that was not stored gives no callback.
    	if (manager.internalCallback != null  &&  machine.getState() == BCVendingMachineState.SESSION_STARTED)
    	{
	        // session started, let the user select a product
	        machine.state = BCVendingMachineState.APP_PRODUCT_SELECTION;
	        manager.internalCallback.didConnectToVendingMachine(machine, null);
    	}
    }
}
