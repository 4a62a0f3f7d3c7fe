/*
 * Base contract for objects that write themselves as a JSON string and refill their fields from a
 * parsed JSON object.
 */
package app.token;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonDto {
    public abstract String toJson();

    public abstract void fillFromJson(JSONObject json) throws JSONException, JsonParseException;

}
