package app.valrerel;

import at.privatra.sdk.bluetooth.BCVendingMachineImpl;

import org.json.JSONException;
import org.json.JSONObject;

import vending.RestResponse;

/**
 * The backend's record of a scanned machine: the machine, its BLE secret and key (both Base64).
 */
public class MachineInfo extends RestResponse {
    public BCVendingMachineImpl machine;
    public String secret;
    public String key;

    public MachineInfo(String ssid, JSONObject json) throws JSONException {
        super(json);
        // Without a "vending_machine" object, machine stays null. The ssid comes from the scan,
        // not from the JSON.
        if (!json.isNull("vending_machine")) {
            machine = new BCVendingMachineImpl(ssid, json.getJSONObject("vending_machine"));
        }
        // An absent or JSON-null secret or key stays null rather than throwing JSONException.
        secret = !json.isNull("secret") ? json.getString("secret") : null;
        key = !json.isNull("key") ? json.getString("key") : null;
    }
}
