package at.privatra.sdk.ui.business.entities;

/**
 * Why a payment could not be made, as the card screens report it.
 */
public enum BCUIErrorType {
    /**
     * Plain constants; they carry no message or code of their own.
     */
    BLUEBUY_CONNECTION_ISSUE,
    BLUEBUY_NOT_SUPPORTED,
    MCOMMERCE_FAILED,
    NO_NETWORK_NO_TOKEN,
    TOKEN_VALIDITY_EXPIRED
}
