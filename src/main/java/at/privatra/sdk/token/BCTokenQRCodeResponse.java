package at.privatra.sdk.token;

import at.privatra.sdk.core.network.BCRestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to a scanned code: what the app does next (action) and where (url).
 */
public class BCTokenQRCodeResponse {

    public enum QRCodeAction {
        NONE,
        OPEN_URL,
        PAYMENT
    }

    private QRCodeAction action = QRCodeAction.NONE;
    private String url;

    public BCTokenQRCodeResponse(BCRestResponse response) throws JSONException {
        if (response.getResponseBody() != null) {
            JSONObject json = new JSONObject(response.getResponseBody());
            if (!json.isNull("action")) {
                action = QRCodeAction.valueOf(json.getString("action").toUpperCase());
            }
            if (!json.isNull("url")) {
                url = json.getString("url");
            }
        }
    }

    public QRCodeAction getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }
}
