/*
 * Reads a REST response body as a JSON object and takes "reference" and "id" when they are present
 * and not null. Otherwise the fields stay null, and malformed JSON makes the constructor throw
 * JSONException.
 */
package app.token;

import at.privatra.sdk.core.network.BCRestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ReferenceIdResponse extends RestResponseReader {

    public String referenceNumber;
    public String resourceId;

    public ReferenceIdResponse(BCRestResponse response) throws JSONException {
        super(response);

        if (response.getResponseBody() != null) {

            JSONObject json = new JSONObject(response.getResponseBody());

            if (!json.isNull("reference")) {
                referenceNumber = json.getString("reference");
            }

            if (!json.isNull("id")) {
                resourceId = json.getString("id");
            }
        }
    }
}
