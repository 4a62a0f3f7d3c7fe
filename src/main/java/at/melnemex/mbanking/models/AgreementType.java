/*
 * Lists the agreement kinds with their codes and whether each may be skipped: every SOFT kind is
 * skippable and every HARD kind is not.
 */
package at.melnemex.mbanking.models;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import text.StringUtils;

public enum AgreementType {

    /**
     * Each code equals its constant's name.
     */
    SOFTCONTACTDATA("SOFTCONTACTDATA", true), HARDCONTACTDATA(
            "HARDCONTACTDATA", false), SOFTAFFIRMATION("SOFTAFFIRMATION", true), HARDAFFIRMATION("HARDAFFIRMATION", false), HARDEBOX("HARDEBOX", false), SOFTEBOX("SOFTEBOX", true);

    public static final Logger log = LoggerFactory
            .getLogger(AgreementType.class);

    /**
     * Scans the values in order using StringUtils.isEqual and returns null when no code matches,
     * so callers must check the result.
     */
    public static AgreementType findByCode(String code) {
        for (AgreementType agreementType : AgreementType.values()) {
            if (StringUtils.isEqual(code, agreementType.getCode()))
                return agreementType;
        }

        return null;
    }

    public final String code;

    public final boolean skippable;

    AgreementType(final String code, final boolean skippable) {
        this.code = code;
        this.skippable = skippable;
    }

    public String getCode() {
        return code;
    }

    public boolean isSkippable() {
        return skippable;
    }

}
