package at.privatra.sdk.token;

/**
 * A payment token for a card: the long code (null when an offline code was handed out), the short
 * code, the card's web view and the number of unread messages.
 */
public class BCBarcode {

    private final String onlineLongCode;
    private final String shortCode;
    private final String webviewUrl;
    private final int unreadMessages;

    public BCBarcode(String onlineLongCode, String shortCode, String webviewUrl, int unreadMessages) {
        this.onlineLongCode = onlineLongCode;
        this.shortCode = shortCode;
        this.webviewUrl = webviewUrl;
        this.unreadMessages = unreadMessages;
    }

    public String getOnlineLongCode() {
        return onlineLongCode;
    }

    public String getShortCode() {
        return shortCode;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    /**
     * Set once the user has seen the card's messages: the badge stays hidden from then on.
     */
    private boolean unreadMessagesBadgeHidden;

    /**
     * A count of zero or below never shows the badge, and once hidden it cannot be shown again on
     * this object.
     */
    public boolean showUnreadMessagesBadge() {
        return !unreadMessagesBadgeHidden && unreadMessages > 0;
    }

    /**
     * This hides the badge of this object only; a new barcode starts with the badge visible.
     */
    public void hideUnreadMessagesBagde() {
        unreadMessagesBadgeHidden = true;
    }
}
