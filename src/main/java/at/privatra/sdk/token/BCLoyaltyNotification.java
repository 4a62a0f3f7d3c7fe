package at.privatra.sdk.token;

import at.privatra.sdk.core.BCDateTimeUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * A loyalty message received over the socket ("message" event), kept until it expires; "fetched"
 * counts how often the app has read it.
 */
public class BCLoyaltyNotification {

    private final JSONObject json;
    private int fetchedEntries;

    public BCLoyaltyNotification(JSONObject json) {
        this.json = json;
        // The count starts from the value stored in the message, or 0 when that value is absent.
        this.fetchedEntries = json.optInt("fetched", 0);
    }

    public boolean isExpired() {
        // Only the short UTC form is read, so a missing or unreadable valid_until means the notice
        // never expires.
        Date validUntil = BCDateTimeUtil.dateFromString(json.optString("valid_until", null), BCDateTimeUtil.DATE_FORMAT_SHORT_UTC);
        return validUntil != null && validUntil.before(new Date());
    }

    /**
     * This counts in memory only; the JSON's "fetched" value is not updated.
     */
    public void incrementFechted() {
        fetchedEntries++;
    }

    public int getFetchedEntries() {
        return fetchedEntries;
    }

    public String getTitle() {
        return json.optString("title", null);
    }

    public String getMessage() {
        return json.optString("body", null);
    }

    public String getUrl() {
        return json.optString("url", null);
    }

    /**
     * Where the notice's URL opens ("target"): "webview" inside the app, "browser" outside it.
     */
    public boolean isTargetWebView() {
        // This is an exact, case-sensitive match. A missing or other target makes both checks
        // false.
        return "webview".equals(json.optString("target", null));
    }

    public boolean isTargetBrowser() {
        return "browser".equals(json.optString("target", null));
    }

    /**
     * How the card screen shows the notice: its background and text colours ("#RRGGBB") and its
     * icon, as inline data or as a URL; null when the message has none.
     */
    public String getBackgroundColor() {
        return json.optString("background_color", null);
    }

    public String getFontColor() {
        return json.optString("font_color", null);
    }

    public String getIconData() {
        return json.optString("icon_data", null);
    }

    public String getIconUrl() {
        return json.optString("icon_url", null);
    }
}
