/*
 * Closed set of status values, each paired with a two-letter code that getByCode maps back to its
 * constant.
 */
package at.melnemex.mbanking.models;

import org.apache.commons.lang3.StringUtils;

public enum LimitElectronicCashStatus {
    CHANGEABLE("CH"),
    COOWNER("CO"),
    NOT_CHANGEABLE("NC"),
    WRONG_CARD_STATE("WC");

    public String code;

    private LimitElectronicCashStatus(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Linear scan over values() using the null-safe StringUtils.equals; a code that matches no
     * constant, such as "XX", returns null instead of throwing.
     */
    public static LimitElectronicCashStatus getByCode(String p_code) {
        for (LimitElectronicCashStatus status : LimitElectronicCashStatus.values()) {
            if (StringUtils.equals(status.getCode(), p_code)) {
                return status;
            }
        }
        return null;
    }
}
