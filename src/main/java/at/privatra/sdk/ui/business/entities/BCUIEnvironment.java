package at.privatra.sdk.ui.business.entities;

/**
 * The environment the card SDK's screens talk to, chosen from the banking environment.
 */
public enum BCUIEnvironment {
    /**
     * Plain constants with no fields, so a switch on them must cover all three.
     */
    SANDBOX,
    STAGING,
    PRODUCTION
}
