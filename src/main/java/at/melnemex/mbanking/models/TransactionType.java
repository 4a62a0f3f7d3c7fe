/*
 * Lists transaction kinds, each holding a code string equal to its constant name, and maps codes
 * back to constants.
 */
package at.melnemex.mbanking.models;

import text.StringUtils;

/**
 * Transaction type
 */

public enum TransactionType {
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
     * Scans the constants in declaration order and returns the first whose code equals the
     * argument; an unmatched code gives null, so callers must check the result.
     */
    public static TransactionType getByCode(String code) {
        for (final TransactionType transactionType : values()) {
            if (StringUtils.equals(transactionType.getCode(), code)) {
                return transactionType;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }
}
