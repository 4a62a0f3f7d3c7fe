/*
 * Parses the response body as JSON into the wallet id and active user id; a missing or null key
 * leaves its field null.
 */
package app.token;

import at.privatra.sdk.core.network.BCRestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of "wallet" (POST): the wallet's id and the user it is active for.
 */
public class RegistrationResponse extends RestResponseReader {

    public String privaTraId;
    public String activeUserId;

    public RegistrationResponse(BCRestResponse response) throws JSONException {
        super(response);
        // A null body skips parsing; malformed JSON throws JSONException to the caller.
        if (response.getResponseBody() != null) {
            JSONObject json = new JSONObject(response.getResponseBody());
            if (!json.isNull("wallet_id")) {
                privaTraId = json.getString("wallet_id");
            }
            if (!json.isNull("active_user_id")) {
                activeUserId = json.getString("active_user_id");
            }
        }
    }
}
