/*
 * Holds a bank's display details (country, name, BIC, BLZ, logo URLs, background colour) and
 * converts them to and from JSON with snake_case keys. The constructor fills the fields through
 * fillFromJson, and toString returns the same text as toJson.
 */
package app.token;

import at.privatra.sdk.token.BCTokenJsonUtil;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.lzma.JsonUtil;

public class BankInfo extends JsonDto {

    public String country;
    public String name;
    public String bic;
    public String blz;
    public String logoUrl;
    public String logoHeaderUrl;
    public String backgroundColor;

    public BankInfo(JSONObject bankInfoJson) throws JSONException {
        this.fillFromJson(bankInfoJson);
    }

    @Override
    public String toJson() {
        // The LinkedHashMap keeps insertion order, so the output lists keys in the order they are
        // put here, from country to background_color.
        LinkedHashMap<String, BCTokenJsonUtil.BCJsonEntry> mapToInject = new LinkedHashMap<>();
        mapToInject.put("country", new BCTokenJsonUtil.BCJsonEntry(country));
        mapToInject.put("name", new BCTokenJsonUtil.BCJsonEntry(name));
        mapToInject.put("bic", new BCTokenJsonUtil.BCJsonEntry(bic));
        mapToInject.put("blz", new BCTokenJsonUtil.BCJsonEntry(blz));
        mapToInject.put("logo_url", new BCTokenJsonUtil.BCJsonEntry(logoUrl));
        mapToInject.put("logo_header_url", new BCTokenJsonUtil.BCJsonEntry(logoHeaderUrl));
        mapToInject.put("background_color", new BCTokenJsonUtil.BCJsonEntry(backgroundColor));
        return JsonUtil.toJsonObjectString(mapToInject);
    }

    @Override
    public void fillFromJson(JSONObject json) throws JSONException {
        if (json != null) {
            if (!json.isNull("country")) country = json.getString("country");
            if (!json.isNull("name")) name = json.getString("name");
            if (!json.isNull("bic")) bic = json.getString("bic");
            if (!json.isNull("blz")) blz = json.getString("blz");
            if (!json.isNull("logo_url")) logoUrl = json.getString("logo_url");
            if (!json.isNull("logo_header_url")) logoHeaderUrl = json.getString("logo_header_url");
            if (!json.isNull("background_color")) backgroundColor = json.getString("background_color");
        }
    }

    @Override
    public String toString() {
        return this.toJson();
    }
}
