/*
 * Enum of the kinds of secondary identifier. Each constant pairs a code equal to its name with an
 * Android string resource id for its display label. getByCode finds a constant from its code;
 * callers turn nameResourceId into text.
 */
package at.melnemex.mbanking.models;

import at.melnemex.mbanking.R;

import org.apache.commons.lang3.StringUtils;

public enum  SecondaryIdType {

    ACCOUNT_NUMBER("ACCOUNT_NUMBER", R.string.secondary_id_accountnumber),
    IBAN("IBAN", R.string.secondary_id_iban),
    PHONE("PHONE", R.string.secondary_id_phone),
    EMAIL("EMAIL", R.string.secondary_id_email),
    TAX_NUMBER("TAX_NUMBER", R.string.secondary_id_taxnumber);

    public final String code;
    /**
     * Android string resource id. It is turned into text through Resources, so the same id gives
     * different text depending on the device language.
     */
    public final int nameResourceId;

    SecondaryIdType(final String code, final int nameResourceId) {
        this.code = code;
        this.nameResourceId = nameResourceId;
    }

    /**
     * Matches the code exactly, as the push notification enums do; returns null if no constant
     * matches.
     */
    public static SecondaryIdType getByCode(final String code) {
        for (final SecondaryIdType secondaryIdType : values()) {
            if (StringUtils.equals(secondaryIdType.code, code)) {
                return secondaryIdType;
            }
        }
        return null;
    }

    public String getCode() {
        return code;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }

}
