/*
 * Reads a REST response body as a JSON object and copies its optional "barcode" and "code" strings
 * into public fields. A field stays null when its key is absent or JSON null.
 */
package app.token;

import at.privatra.sdk.core.network.BCRestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeResponse extends RestResponseReader {

    public String barcode;
    public String code;

    public BarcodeResponse(BCRestResponse restResponse) throws JSONException {
        super(restResponse);

        // A null body skips parsing and leaves both fields null. A body that is not a JSON object
        // makes the constructor throw JSONException.
        if (restResponse.getResponseBody() != null) {
            JSONObject json = new JSONObject(restResponse.getResponseBody());
            if (!json.isNull("barcode"))
                barcode = json.getString("barcode");
            if (!json.isNull("code"))
                code = json.getString("code");

        }

    }
}
