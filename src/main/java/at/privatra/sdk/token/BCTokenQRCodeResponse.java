/*
 * Maps a REST answer's JSON body onto an action and up to three strings. A null body leaves the
 * action NONE and every string null.
 */
package at.privatra.sdk.token;

import at.privatra.sdk.core.network.BCRestResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The server's answer to a scanned code: what the app does next (action), where (url) and, for a
 * message, its title and text.
 */
public class BCTokenQRCodeResponse {

    public enum QRCodeAction {
        NONE,
        OPEN_URL,
        PAYMENT,
        OPEN_WEBVIEW,
        SHOW_MESSAGE,
        SHOW_ERROR
    }

    /**
     * Starts as NONE so that a body without "action", or with it set to JSON null, still yields a
     * defined value.
     */
    private QRCodeAction action = QRCodeAction.NONE;
    private String url;
    private String title;
    private String message;

    public BCTokenQRCodeResponse(BCRestResponse response) throws JSONException {
        if (response.getResponseBody() != null) {
            JSONObject json = new JSONObject(response.getResponseBody());
            if (!json.isNull("action")) {
                // valueOf needs the exact constant name, so the text is upper-cased first, e.g.
                // "open_url" becomes OPEN_URL. Locale.ROOT keeps a Turkish locale from turning i
                // into a dotted capital, and an unknown name throws IllegalArgumentException out
                // of the constructor.
                action = QRCodeAction.valueOf(json.getString("action").toUpperCase(Locale.ROOT));
            }
            if (!json.isNull("url")) {
                url = json.getString("url");
            }
            // With a null fallback, an absent key gives null here rather than an empty string.
            title = json.optString("title", null);
            message = json.optString("message", null);
        }
    }

    public QRCodeAction getAction() {
        return action;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
