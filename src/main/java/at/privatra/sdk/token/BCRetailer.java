/*
 * Holds three strings describing how a retailer looks. The constructor order is background colour,
 * logo URL, display name; nothing is checked, so nulls reach the getters unchanged.
 */
package at.privatra.sdk.token;

/**
 * The look of a retailer, as "appswitch/host/{id}" answers it.
 */
public class BCRetailer {

    private final String backgroundColor;
    private final String logoUrl;
    private final String displayName;

    public BCRetailer(String backgroundColor, String logoUrl, String displayName) {
        this.backgroundColor = backgroundColor;
        this.logoUrl = logoUrl;
        this.displayName = displayName;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDisplayName() {
        return displayName;
    }
}
