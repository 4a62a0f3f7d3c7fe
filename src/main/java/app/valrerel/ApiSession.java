package app.valrerel;

import android.content.Context;

import at.privatra.sdk.bluetooth.BCBluetoothManager;
import at.privatra.sdk.bluetooth.R;
import at.privatra.sdk.core.network.BCRestRequest;
import at.privatra.sdk.core.network.BCRestRequestMethod;
import at.privatra.sdk.core.network.BCRestResponse;
import at.privatra.sdk.core.network.BCRestTemplate;

import java.util.LinkedHashMap;

import org.json.JSONObject;

/**
 * The vending REST client: a BCRestTemplate on the environment's BlueBuy root URL (on staging a
 * custom endpoint replaces the staging host, as BCBluetoothManagerImpl.initialize does).
 */
public class ApiSession {
    public BCRestTemplate restTemplate;

    public ApiSession(Context context, BCBluetoothManager.Environment environment, String customEndpoint) {
        // Mapped by constant name: both Environment enums need the same names, or valueOf throws
        // IllegalArgumentException.
        restTemplate = BCRestTemplate.Builder.create(context, BCRestTemplate.Environment.valueOf(environment.name()));
        String restRootUrl = environment.getRestRootUrl(context);
        // Only on STAGING with a non-empty endpoint. String.replace leaves the URL unchanged if it
        // lacks the staging base endpoint.
        restTemplate.setRootUrl(environment == BCBluetoothManager.Environment.STAGING && customEndpoint != null && customEndpoint.length() > 0
                ? restRootUrl.replace(context.getString(R.string.privatra_sdk_bluetooth_base_endpoint_staging), customEndpoint)
                : restRootUrl);
    }

    /**
     * Loads the backend's record of the machine advertising under the given name.
     */
    public MachineInfo getMachineInfo(String ssid) throws Exception {
        LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("ble_ssid", ssid);
        BCRestRequest request = new BCRestRequest("/api/vending_machine", BCRestRequestMethod.POST, null, body);
        BCRestResponse response = restTemplate.requestSync(request);
        // A body that is not a JSON object throws JSONException. Like the request's failures, it
        // reaches the caller.
        return new MachineInfo(ssid, new JSONObject(response.getResponseBody()));
    }

    /**
     * Hands the machine's message about a product chosen at the machine to the backend.
     */
    public PaymentInitResult initPayment(String sessionUuid, String payload) throws Exception {
        LinkedHashMap<String, Object> body = new LinkedHashMap<String, Object>();
        body.put("session_uuid", sessionUuid);
        body.put("payload", payload);
        BCRestRequest request = new BCRestRequest("/api/init_payment", BCRestRequestMethod.POST, null, body);
        BCRestResponse response = restTemplate.requestSync(request);
        return new PaymentInitResult(new JSONObject(response.getResponseBody()));
    }
}
