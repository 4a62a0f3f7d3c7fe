package vending;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The common part of the vending REST answers: "status" ("ok" on success) and the server's "msg".
 */
public class RestResponse {
    public String status;
    public String message;

    public RestResponse(JSONObject json) throws JSONException {
        // A missing key and an explicit JSON null both leave the field null.
        status = !json.isNull("status") ? json.getString("status") : null;
        message = !json.isNull("msg") ? json.getString("msg") : null;
    }
}
