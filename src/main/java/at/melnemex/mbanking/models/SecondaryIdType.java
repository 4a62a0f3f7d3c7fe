package at.melnemex.mbanking.models;

import at.melnemex.mbanking.R;

import ne.StringUtils;

/**
 * Each constant pairs a code with a string resource used as its display name.
 */
public enum  SecondaryIdType {

    ACCOUNT_NUMBER("ACCOUNT_NUMBER", R.string.secondary_id_accountnumber),
    IBAN("IBAN", R.string.secondary_id_iban),
    PHONE("PHONE", R.string.secondary_id_phone),
    EMAIL("EMAIL", R.string.secondary_id_email),
    TAX_NUMBER("TAX_NUMBER", R.string.secondary_id_taxnumber);

    public final String code;
    public final int nameResourceId;

    SecondaryIdType(final String code, final int nameResourceId) {
        this.code = code;
        this.nameResourceId = nameResourceId;
    }

    /**
     * Matches with StringUtils.matches rather than the equality check that the push notification
     * enums use; returns null if no constant matches.
     */
    public static SecondaryIdType getByCode(final String code) {
        for (final SecondaryIdType secondaryIdType : values()) {
            if (StringUtils.matches(secondaryIdType.code, code)) {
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
