package at.melnemex.mbanking.models;

import lombok.AllArgsConstructor;
import lombok.Getter;

import ne.c;

/**
 * Transfer status decoded from a one-letter server code; the generated constructor sets code.
 */
@Getter
@AllArgsConstructor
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

    /**
     * Returns null for an unknown code, and presumably for a null one as well, so callers must
     * handle null instead of expecting an exception.
     */
    public static TransferState findByCode( final String code ) {
        for (TransferState state : values()) {
            if ( c.e(state.code, code) ) {
                return state;
            }
        }
        return null;
    }

}
