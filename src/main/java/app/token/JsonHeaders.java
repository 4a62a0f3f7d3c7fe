/*
 * Parses a JSON header string into a map of its top-level keys and values, after a quick check
 * that the text is wrapped in braces.
 */
package app.token;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHeaders {

    public Map<String, Object> claims;

    public JsonHeaders(String jsonHeaders) throws JSONException, JwtFormatException {

        // Only the first and last characters are checked, so leading or trailing whitespace fails
        // this test. A null string throws NullPointerException.
        if (!jsonHeaders.startsWith("{") || !jsonHeaders.endsWith("}"))
            throw new JwtFormatException("The header json string doesn't have a valid JSON format.");

        claims = new HashMap<>();

        JSONObject json = new JSONObject(jsonHeaders);
        Iterator<String> keysIterator = json.keys();
        while (keysIterator.hasNext()) {
            String key = keysIterator.next();
            // Nested objects and arrays are stored as JSONObject or JSONArray values, not
            // converted to maps or lists.
            claims.put(key, json.get(key));
        }

    }
}
