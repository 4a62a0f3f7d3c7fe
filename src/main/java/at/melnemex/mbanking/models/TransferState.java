package at.melnemex.mbanking.models;

import org.apache.commons.lang3.StringUtils;

/**
 * Transfer status decoded from a one-letter server code; the constructor sets code.
 */
public enum TransferState {

    /** Auftrag ausgeführt (D)  */
    EXECUTED("D"),

    /** Auftrag fehlerhaft (F) */
    FAILED("F"),

    /** Auftrag gelöscht (G) */
    DELETED("G"),

    /** Auftrag verzögert (V) */
    DELAYED("V"),

    /** Auftrag akzeptiert (A) */
    ACCEPTED("A")
    ;

    public final String code;

    TransferState(final String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns null for an unknown code, and presumably for a null one as well, so callers must
     * handle null instead of expecting an exception.
     */
    public static TransferState findByCode( final String code ) {
        for (TransferState state : values()) {
            if ( StringUtils.equals(state.code, code) ) {
                return state;
            }
        }
        return null;
    }

}
