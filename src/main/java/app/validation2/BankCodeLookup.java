package app.validation2;

/**
 * Each constant carries a two-letter country code. findByCode only recognises the codes listed
 * here.
 */
public enum  BankCodeLookup {
    ANDORRA("AD"),
    BELGIUM("BE"),
    BULGARIA("BG"),
    DENMARK("DK"),
    GERMANY("DE"),
    ESTONIA("EE"),
    FINLAND("FI"),
    FRANCE("FR"),
    GIBRALTAR("GI"),
    GREECE("GR"),
    GREAT_BRITAIN("GB"),
    IRELAND("IE"),
    ISLAND("IS"),
    ITALY("IT"),
    CROATIA("HR"),
    LATVIA("LV"),
    LIECHTENSTEIN("LI"),
    LITHUANIA("LT"),
    LUXEMBOURG("LU"),
    MALTA("MT"),
    MONACO("MC"),
    NETHERLANDS("NL"),
    NORWAY("NO"),
    AUSTRIA("AT"),
    POLAND("PL"),
    PORTUGAL("PT"),
    ROMANIA("RO"),
    SWEDEN("SE"),
    SWITZERLAND("CH"),
    SLOVAKIA("SK"),
    SLOVENIA("SI"),
    SPAIN("ES"),
    CZECH_REPUBLIC("CZ"),
    HUNGARY("HU"),
    CYPRUS("CY"),
    SAN_MARINO("SM"),
    VATICAN("VA");

    public static final String __TAG = BankCodeLookup.class.getSimpleName();

    public String code;

    BankCodeLookup(String code) {
        this.code = code;
    }

    /**
     * Finds the {@link BankCodeLookup} element whose code equals the first two characters of
     * {@code value}, compared in upper case.
     *
     * @param value text starting with a two-letter country code
     * @return the matching element, or {@code null} if there is none or {@code value} has fewer than two characters
     */
    public static BankCodeLookup findByCode(String value) {
        if(value == null || value.length() < 2) {
            return null;
        }
        // The first match wins; each code appears once.
        for (BankCodeLookup codeLookup : BankCodeLookup.values()) {
            // Only the first two characters are compared, upper-cased, so "de12..." matches
            // GERMANY and "d" returns null earlier.
            if(codeLookup.code.equals(value.substring(0, 2).toUpperCase())) {
                return codeLookup;
            }
        }
        return null;
    }
}
