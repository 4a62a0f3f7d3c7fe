package app.valrerel;

import org.json.JSONException;
import org.json.JSONObject;

import vending.RestResponse;

/**
 * The answer of /api/finalize_payment and /api/finalize_purchase_products: the session and the key
 * (Base64) that releases the product at the machine.
 */
public class FinalizeResponse extends RestResponse {
    public String sessionUuid;
    public String encodedKey;

    public FinalizeResponse(JSONObject json) throws JSONException {
        super(json);
        // Both fields stay null when the key is absent or JSON null. Callers must check encodedKey
        // before decoding it.
        sessionUuid = !json.isNull("session_uuid") ? json.getString("session_uuid") : null;
        encodedKey = !json.isNull("key") ? json.getString("key") : null;
    }
}
