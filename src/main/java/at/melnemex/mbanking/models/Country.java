/*
 * Lists the supported countries, each with its code and the number of decimal digits used for
 * amounts. findByCode scans the constants in declaration order and returns null when none matches.
 */
package at.melnemex.mbanking.models;

import text.StringUtils;

public enum Country {
    AT("AT", 2),
    DE("DE", 2),
    SK("SK", 2),
    CZ("CZ", 2),
    /**
     * HU uses 0 digits, so its amounts carry no decimal places; every other constant uses 2.
     */
    HU("HU", 0);

    public final String code;
    public final int amountDecimalDigits;

    private Country(String code, int amountDecimalDigits) {
        this.code = code;
        this.amountDecimalDigits = amountDecimalDigits;
    }

    public static Country findByCode(String code) {
        for (Country country : values()) {
            if (StringUtils.isEqual(country.code, code)) {
                return country;
            }
        }
        return null;
    }

    public int getAmountDecimalDigits() {
        return this.amountDecimalDigits;
    }

    public String getCode() {
        return this.code;
    }
}
