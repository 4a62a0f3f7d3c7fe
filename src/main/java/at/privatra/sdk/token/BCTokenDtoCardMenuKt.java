package at.privatra.sdk.token;

import org.json.JSONException;
import org.json.JSONObject;

public final class BCTokenDtoCardMenuKt {
    /** Returns the string for the key, or null if the key is missing or JSON null. */
    public static final String access$getNullableString(JSONObject json, String key) throws JSONException {
        // A present non-string value is returned as its string form by getString.
        return !json.isNull(key) ? json.getString(key) : null;
    }
}
