/*
 * Hands the app one wallet card's data. Every field is fixed by the constructor except
 * menuPortalUrl, which a setter fills in later. The card also offers getLuminance, a brightness
 * value derived from the background colour string on each call.
 */
package at.privatra.sdk.token;

/**
 * A card of the wallet as the SDK hands it to the app.
 */
public class BCCard {

    private final String id;
    private final String reference;
    private final BCCardState state;
    private final String iso3166Alpha;
    private final String bankName;
    private final String logoUrl;
    private final String backgroundColor;
    private final boolean blueBuy;
    private final String displayName;
    private final String logoHeaderUrl;
    private final String webviewUrl;
    private final long timeStamp;
    private final String portalUrl;
    private final String cardSwitchParameter;
    private final String contractId;
    private final BCLimit limit;
    private final BCOverlay overlay;

    /**
     * Takes the fields in declaration order and checks none of them, so whatever the caller
     * passes, nulls included, comes back unchanged from the getters.
     */
    public BCCard(String id, String reference, BCCardState state, String iso3166Alpha, String bankName, String logoUrl, String backgroundColor, boolean blueBuy, String displayName, String logoHeaderUrl, String webviewUrl, long timeStamp, String portalUrl, String cardSwitchParameter, String contractId, BCLimit limit, BCOverlay overlay) {
        this.id = id;
        this.reference = reference;
        this.state = state;
        this.iso3166Alpha = iso3166Alpha;
        this.bankName = bankName;
        this.logoUrl = logoUrl;
        this.backgroundColor = backgroundColor;
        this.blueBuy = blueBuy;
        this.displayName = displayName;
        this.logoHeaderUrl = logoHeaderUrl;
        this.webviewUrl = webviewUrl;
        this.timeStamp = timeStamp;
        this.portalUrl = portalUrl;
        this.cardSwitchParameter = cardSwitchParameter;
        this.contractId = contractId;
        this.limit = limit;
        this.overlay = overlay;
    }

    public String getId() { return id; }

    public String getReference() { return reference; }

    public BCCardState getState() { return state; }

    public String getIso3166Alpha() { return iso3166Alpha; }

    public String getBankName() { return bankName; }

    public String getLogoUrl() { return logoUrl; }

    public String getBackgroundColor() { return backgroundColor; }

    public boolean isBlueBuy() { return blueBuy; }

    public String getDisplayName() { return displayName; }

    public String getLogoHeaderUrl() { return logoHeaderUrl; }

    public String getWebviewUrl() { return webviewUrl; }

    public long getTimeStamp() { return timeStamp; }

    public String getPortalUrl() { return portalUrl; }

    public String getCardSwitchParameter() { return cardSwitchParameter; }

    public String getContractId() { return contractId; }

    public BCLimit getLimit() { return limit; }

    public BCOverlay getOverlay() { return overlay; }

    /**
     * The card's portal (menu) page, as its latest barcode names it.
     */
    private String menuPortalUrl;

    /**
     * The brightness (0-255) of the card's background colour, for the text colour on it; null when
     * the card has no readable colour.
     */
    public Integer getLuminance() {
        try {
            // parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB". Any alpha part is
            // ignored below, since only red, green and blue are weighed.
            int color = android.graphics.Color.parseColor(backgroundColor);
            // The three weights add up to one, so the result stays within 0-255, and the cast
            // truncates. For example, pure red #FF0000 gives 0.299 × 255 = 76.245, so 76, and pure
            // blue gives 0.114 × 255 = 29.07, so 29.
            return (int) (0.299 * android.graphics.Color.red(color) + 0.587 * android.graphics.Color.green(color)
                    + 0.114 * android.graphics.Color.blue(color));
        } catch (RuntimeException unreadable) {
            // Catching RuntimeException covers the IllegalArgumentException that parseColor throws
            // for a colour string it does not know, so the caller gets null instead of an
            // exception.
            return null;
        }
    }

    public String getMenuPortalUrl() { return menuPortalUrl; }

    /**
     * This is the card's only setter. Every other value is final, so this is the one value that
     * can differ between two reads of the same card.
     */
    public void setMenuPortalUrl(String menuPortalUrl) { this.menuPortalUrl = menuPortalUrl; }
}
