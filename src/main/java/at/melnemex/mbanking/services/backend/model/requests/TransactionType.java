package at.melnemex.mbanking.services.backend.model.requests;

import org.apache.commons.lang3.StringUtils;

/**
 * Transaction type.
 */
public enum TransactionType {
    /**
     * Each constant's code equals its own name, so getByCode accepts exactly the constant names as
     * codes.
     */
    ORDER("ORDER"),
    GEOCONTROL("GEOCONTROL"),
    LIMIT_ELECTRONICCASH("LIMIT_ELECTRONICCASH"),
    ADD_NEW_DEVICE("ADD_NEW_DEVICE"),
    STRONG_AUTHENTICATION("STRONG_AUTHENTICATION"),
    STRONG_AUTHENTICATION_LOGIN("STRONG_AUTHENTICATION_LOGIN"),
    AGREEMENT("AGREEMENT"),
    PRIVATRA_ONBOARDING("PRIVATRA_ONBOARDING");

    public final String code;

    TransactionType(String code) {
        this.code = code;
    }

    /**
     * Returns the transaction type by given code.
     *
     * @param code transaction type code
     * @return transaction type, or null if no type has the given code
     */
    public static TransactionType getByCode(String code) {
        // Constants are checked in declaration order and the first match is returned; null is
        // returned when none matches.
        for (TransactionType type : TransactionType.values()) {
            if (StringUtils.equals(type.getCode(), code)) {
                return type;
            }
        }

        return null;
    }

    public String getCode() {
        return code;
    }

}
