/*
 * Holds a used token's id and time and converts them to and from JSON text. toJson and
 * fillFromJson use the same keys and the same short UTC date format, so the output of one is
 * accepted by the other, and toString returns the JSON.
 */
package app.token;

import at.privatra.sdk.core.BCDateTimeUtil;
import at.privatra.sdk.token.BCTokenJsonUtil;

import app.lzma.JsonUtil;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UsedTokenDto extends JsonDto {

    public UsedTokenDto() {

    }

    public UsedTokenDto(String id, Date timestamp) {
        this.id = id;
        this.timestamp = timestamp;
    }

    public String id;
    public Date timestamp;

    @Override
    public String toJson() {
        // LinkedHashMap keeps "id" ahead of "timestamp" in the output.
        LinkedHashMap<String, BCTokenJsonUtil.BCJsonEntry> jsonDataMap = new LinkedHashMap<>();

        jsonDataMap.put("id", new BCTokenJsonUtil.BCJsonEntry(id));
        jsonDataMap.put("timestamp", new BCTokenJsonUtil.BCJsonEntry(BCDateTimeUtil.dateToString(timestamp, BCDateTimeUtil.DATE_FORMAT_SHORT_UTC)));

        return JsonUtil.toJsonObjectString(jsonDataMap);
    }

    @Override
    public void fillFromJson(JSONObject json) throws JSONException {
        // isNull is true both for a missing key and for JSON null; in either case the field keeps
        // its current value.
        if(!json.isNull("id"))
            this.id = json.getString("id");

        if(!json.isNull("timestamp"))
            this.timestamp = BCDateTimeUtil.dateFromString(json.getString("timestamp"), BCDateTimeUtil.DATE_FORMAT_SHORT_UTC);
    }

    @Override
    public String toString() {
        return toJson();
    }
}
