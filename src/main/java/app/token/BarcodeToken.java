/*
 * Serializes a barcode string and its expiry date to a JSON object and reads them back from one.
 * toJson fills an insertion-ordered map, so the barcode key is always written before the expiry.
 * Both toJson and fillFromJson use the same short UTC date format constant. toString returns the
 * same JSON text as toJson.
 */
package app.token;

import app.lzma.JsonUtil;
import at.privatra.sdk.core.BCDateTimeUtil;
import at.privatra.sdk.token.BCTokenJsonUtil.BCJsonEntry;

import java.util.Date;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BarcodeToken extends JsonDto {

    public String barcode;

    public Date validUntil;

    private final static String JSONTOKEN_BARCODE = "barcode";

    private final static String JSONTOKEN_VALID_UNTIL = "valid_until";

    @Override
    public String toJson() {
        // LinkedHashMap keeps the put order, so the output key order is fixed rather than
        // hash-dependent.
        LinkedHashMap<String, BCJsonEntry> map = new LinkedHashMap<>();
        map.put(JSONTOKEN_BARCODE, new BCJsonEntry(barcode));
        map.put(JSONTOKEN_VALID_UNTIL, new BCJsonEntry(BCDateTimeUtil.dateToString(validUntil, BCDateTimeUtil.DATE_FORMAT_SHORT_UTC)));
        return JsonUtil.toJsonObjectString(map);
    }

    @Override
    public void fillFromJson(JSONObject jsonObject) throws JSONException {
        // A key that is absent or JSON null leaves the current field value unchanged rather than
        // clearing it.
        if (!jsonObject.isNull(JSONTOKEN_BARCODE)) {
            barcode = jsonObject.getString(JSONTOKEN_BARCODE);
        }
        if (!jsonObject.isNull(JSONTOKEN_VALID_UNTIL)) {
            validUntil = BCDateTimeUtil.dateFromString(jsonObject.getString(JSONTOKEN_VALID_UNTIL),
                                                       BCDateTimeUtil.DATE_FORMAT_SHORT_UTC);
        }
    }

    @Override
    public String toString() {
        return toJson();
    }
}
