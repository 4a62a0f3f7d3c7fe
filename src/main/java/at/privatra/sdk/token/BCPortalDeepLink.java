package at.privatra.sdk.token;

/**
 * The portal page to open; getPortalDeepLink is the last part of the "portal/..." path.
 */
public enum BCPortalDeepLink {
    /**
     * NONE adds nothing after the portal path.
     */
    NONE(""),
    LIMITS("limits"),
    TRANSACTIONS("transactions");

    private final String portalDeepLink;

    BCPortalDeepLink(String portalDeepLink) {
        this.portalDeepLink = portalDeepLink;
    }

    public String getPortalDeepLink() {
        return portalDeepLink;
    }
}
