/*
 * Extracts one string value from a REST response. It reads a response header first and falls back
 * to a field of the JSON body only when that header is absent.
 */
package app.token;

import at.privatra.sdk.core.network.BCRestResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RestResponseReader {

    public String value;

    public RestResponseReader(BCRestResponse response) throws JSONException {
        // A null response leaves value null without raising an error.
        if (response != null) {
            List<String> headerValues = response.getResponseHeaderEntry("");
            if (headerValues != null) {
                // Only the first header value is used, and the body is not parsed at all on this
                // branch.
                value = headerValues.get(0);
            } else {
                if (response.getResponseBody() != null) {
                    JSONObject jsonObject = new JSONObject(response.getResponseBody());
                    if (!jsonObject.isNull("")) {
                        value = jsonObject.getString("");
                    }
                }
            }
        }
    }

}
