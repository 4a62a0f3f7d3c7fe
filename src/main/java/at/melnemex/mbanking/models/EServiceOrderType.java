/*
 * Pairs each of two order types with a short code, and getByCode maps a code back to its type.
 */
package at.melnemex.mbanking.models;

public enum EServiceOrderType {
    GEO_CONTROL("GC"),
    LIMIT("LI");

    /**
     * Public and not final, so it can be reassigned at runtime, which would change what getByCode
     * matches.
     */
    public String code;

    EServiceOrderType(String code) {
        this.code = code;
    }

    /**
     * Case is ignored, so "gc" returns GEO_CONTROL; an unknown code or null matches nothing and
     * returns null.
     */
    public static EServiceOrderType getByCode(String code) {
        for (EServiceOrderType eServiceOrderType : EServiceOrderType.values()) {
            if (eServiceOrderType.getCode().equalsIgnoreCase(code)) {
                return eServiceOrderType;
            }
        }
        return null;
    }


    public String getCode() {
        return code;
    }
}
