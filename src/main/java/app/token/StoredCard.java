/*
 * Holds a stored card as a JSON data object. toJson writes it with snake_case keys, fillFromJson
 * reads the same keys back, and toBCCard flattens it, including bank and feature data, into the
 * card model used by callers. Bank, feature, barcode, token, limit and overlay values are written
 * as embedded JSON and parsed by their own types. copyFrom updates the scalar fields and nested
 * references but leaves portalUrl and the barcode and token lists as they were.
 */
package app.token;

import app.lzma.JsonUtil;
import app.util.StringHelper;
import at.privatra.sdk.token.BCCard;
import at.privatra.sdk.token.BCCardState;
import at.privatra.sdk.token.BCLimit;
import at.privatra.sdk.token.BCOverlay;
import at.privatra.sdk.token.BCTokenDtoLimit;
import at.privatra.sdk.token.BCTokenDtoOverlay;
import at.privatra.sdk.token.BCTokenJsonUtil;
import at.privatra.sdk.token.BCTokenRestMappingKt;

import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class StoredCard extends JsonDto {
    public String id;
    public String reference;
    /**
     * Must hold the name of a BCCardState constant for toBCCard: valueOf throws
     * IllegalArgumentException for other text and NullPointerException for null.
     */
    public String state;
    public String webviewUrl;
    public String displayName;
    public java.lang.String portalUrl;
    public BankInfo bank;
    public BlueBuyDto features;
    public String cardSwitchParameter;
    public String contractId;
    public BCTokenDtoLimit limit;
    public BCTokenDtoOverlay overlay;
    /**
     * Null means the key is left out of toJson. An empty list is still written.
     */
    public LinkedList<BarcodeToken> offlineBarcodes;
    public LinkedList<UsedTokenDto> usedTokens;
    /**
     * Written as decimal text and read back with getLong.
     */
    public long timestamp;

    /**
     * Empty instance, to be filled later through fillFromJson or copyFrom.
     */
    public StoredCard() {
    }

    public StoredCard(JSONObject json) throws JSONException, JsonParseException {
        fillFromJson(json);
    }

    // Serialization method

    @Override
    public String toJson() {

        // The insertion order of this map sets the key order of the output.
        LinkedHashMap<String, BCTokenJsonUtil.BCJsonEntry> map = new LinkedHashMap<>();
        // The first six keys are always put into the map, even when their field is null. Every
        // later key is added only when its field is set.
        map.put("id", new BCTokenJsonUtil.BCJsonEntry(id));
        map.put("reference", new BCTokenJsonUtil.BCJsonEntry(reference));
        map.put("state", new BCTokenJsonUtil.BCJsonEntry(state));
        map.put("webview_url", new BCTokenJsonUtil.BCJsonEntry(webviewUrl));
        map.put("display_name", new BCTokenJsonUtil.BCJsonEntry(displayName));
        map.put("timestamp", new BCTokenJsonUtil.BCJsonEntry(StringHelper.stringToBuilder("").append(timestamp).toString()));
        if (bank != null) {
            // Like limit and overlay below, the nested object is embedded as JSON, so fillFromJson
            // can read it back with getJSONObject.
            map.put("bank", new BCTokenJsonUtil.BCJsonEntry(bank.toJson(), true));
        }
        if (features != null) {
            map.put("features", new BCTokenJsonUtil.BCJsonEntry(features.toJson(), true));
        }
        if (offlineBarcodes != null) {
            // Each list element is serialized through JsonUtil as one JSON array.
            map.put("offline_barcodes", new BCTokenJsonUtil.BCJsonEntry(JsonUtil.toJsonArrayString(offlineBarcodes), true));
        }
        if (usedTokens != null) {
            map.put("used_tokens", new BCTokenJsonUtil.BCJsonEntry(JsonUtil.toJsonArrayString(usedTokens), true));
        }
        if (portalUrl != null) {
            map.put("portal_url", new BCTokenJsonUtil.BCJsonEntry(portalUrl));
        }
        if (cardSwitchParameter != null) {
            map.put("card_switch_parameter", new BCTokenJsonUtil.BCJsonEntry(cardSwitchParameter));
        }
        if (contractId != null) {
            map.put("contract_id", new BCTokenJsonUtil.BCJsonEntry(contractId));
        }
        // limit and overlay are embedded as nested JSON and read back by fillFromJson.
        if (limit != null) {
            map.put("limit", new BCTokenJsonUtil.BCJsonEntry(limit.toJson(), true));
        }
        if (overlay != null) {
            map.put("overlay", new BCTokenJsonUtil.BCJsonEntry(overlay.toJson(), true));
        }

        return JsonUtil.toJsonObjectString(map);
    }

    // Deserialization method

    @Override
    public void fillFromJson(JSONObject json) throws JSONException, JsonParseException {
        // A null object changes nothing. Absent or JSON-null keys keep their current values, so
        // calling this on a filled instance merges the new data into it.
        if (json != null) {
            if (!json.isNull("id"))
                id = json.getString("id");
            if (!json.isNull("reference")) {
                reference = json.getString("reference");
            }
            if (!json.isNull("state")) {
                state = json.getString("state");
            }
            if (!json.isNull("webview_url")) {
                webviewUrl = json.getString("webview_url");
            }
            if (!json.isNull("display_name")) {
                displayName = json.getString("display_name");
            }
            if (!json.isNull("timestamp")) {
                timestamp = json.getLong("timestamp");
            }
            if (!json.isNull("bank")) {
                JSONObject bankJson = json.getJSONObject("bank");
                // Creates a new nested object rather than updating the existing one.
                bank = new BankInfo(bankJson);
            }
            if (!json.isNull("features")) {
                JSONObject featuresJson = json.getJSONObject("features");
                features = new BlueBuyDto(featuresJson);
            }
            if (!json.isNull("offline_barcodes")) {
                // The lists are replaced, not appended to.
                offlineBarcodes = new LinkedList<>();
                // The array is turned back into text so that JsonUtil can parse each element as
                // the given class.
                offlineBarcodes.addAll(JsonUtil.parseJsonArray(BarcodeToken.class, json.getJSONArray("offline_barcodes").toString()));
            }
            if (!json.isNull("used_tokens")) {
                usedTokens = new LinkedList<>();
                usedTokens.addAll(JsonUtil.parseJsonArray(UsedTokenDto.class, json.getJSONArray("used_tokens").toString()));
            }
            if (!json.isNull("portal_url")) {
                portalUrl = json.getString("portal_url");
            }
            if (!json.isNull("card_switch_parameter")) {
                cardSwitchParameter = json.getString("card_switch_parameter");
            }
            if (!json.isNull("contract_id")) {
                contractId = json.getString("contract_id");
            }
            if (!json.isNull("limit")) {
                // optString returns the nested object's text, which the companion's fromJson then
                // parses into the limit type.
                limit = BCTokenDtoLimit.Companion.fromJson(json.optString("limit", null));
            }
            if (!json.isNull("overlay")) {
                overlay = BCTokenDtoOverlay.Companion.fromJson(json.optString("overlay", null));
            }
        }
    }

    /**
     * other must not be null.
     */
    public void copyFrom(StoredCard other) {
        id = other.id;
        reference = other.reference;
        state = other.state;
        webviewUrl = other.webviewUrl;
        displayName = other.displayName;
        // Shares the nested objects with other instead of copying them, so later changes through
        // either card affect both.
        bank = other.bank;
        features = other.features;
        timestamp = other.timestamp;
        cardSwitchParameter = other.cardSwitchParameter;
        contractId = other.contractId;
        limit = other.limit;
        overlay = other.overlay;
    }

    public BCCard toBCCard() {
        String cardId = id;
        String uniq = reference;
        // Throws for a state that is not a constant name, as described on the field.
        BCCardState state = BCCardState.valueOf(this.state);
        // Without bank data, all bank-derived values are null.
        String iso3166Alpha = bank != null ? bank.country : null;
        String bankname = bank != null ? bank.name : null;
        String logoUrl = bank != null ? bank.logoUrl : null;
        String backgroundColor = bank != null ? bank.backgroundColor : null;
        // Missing features means the flag is false.
        boolean blueBuy = features != null ? features.blueBuy : false;
        String card_name = displayName;
        String logoHeaderUrl = bank != null ? bank.logoHeaderUrl : null;
        String webviewURL = webviewUrl;
        long timestamp = this.timestamp;
        String portalUrl = this.portalUrl;
        String cardSwitchParameter = this.cardSwitchParameter;
        String contractId = this.contractId;
        // Limit and overlay are converted by the mapping functions only when present, otherwise
        // they are passed as null.
        BCLimit limit = this.limit != null ? BCTokenRestMappingKt.toBCLimit(this.limit) : null;
        BCOverlay overlay = this.overlay != null ? BCTokenRestMappingKt.toBCOverlay(this.overlay) : null;
        // The arguments must stay in the constructor's parameter order, because several
        // neighbouring ones are strings and a swap would still compile.
        return new BCCard(cardId, uniq, state, iso3166Alpha, bankname, logoUrl, backgroundColor, blueBuy, card_name, logoHeaderUrl, webviewURL, timestamp, portalUrl, cardSwitchParameter, contractId, limit, overlay);
    }

    @Override
    public String toString() {
        return toJson();
    }


}
