/*
 * Holds one boolean feature flag stored under the "bluebuy" key and writes it back as a one-entry
 * JSON object, so toJson output can be read again by the constructor or fillFromJson.
 */
package app.token;

import app.lzma.JsonUtil;
import app.util.StringHelper;
import at.privatra.sdk.token.BCTokenJsonUtil;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BlueBuyDto extends JsonDto{
    public boolean blueBuy;

    public BlueBuyDto(JSONObject json) throws JSONException {
        // A null object or a missing or JSON-null key leaves the flag at its default false instead
        // of throwing.
        if(json != null && !json.isNull("bluebuy")) {
            blueBuy = json.getBoolean("bluebuy");
        }
    }

    // Serialization method
    @Override
    public String toJson() {
        LinkedHashMap<String,BCTokenJsonUtil.BCJsonEntry> map = new LinkedHashMap<>();
        // The boolean becomes the text "true" or "false" before it is wrapped as a JSON entry.
        map.put("bluebuy", new BCTokenJsonUtil.BCJsonEntry(StringHelper.stringToBuilder("").append(blueBuy).toString()));

        return JsonUtil.toJsonObjectString(map);
    }

    // Deserialization method

    @Override
    public void fillFromJson(JSONObject json) throws JSONException {
        // Needs a non-null object. An absent key keeps the current value.
        if(!json.isNull("bluebuy")) {
            blueBuy = json.getBoolean("bluebuy");
        }
    }

    @Override
    public String toString() {
        return toJson();
    }
}
