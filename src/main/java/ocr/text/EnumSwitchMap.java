/*
 * Holds two lookup tables, one sized to ValueKind and one to FieldCategory, that turn an ordinal
 * into a small case number for switch statements. Any ordinal not listed keeps the value 0.
 */
package ocr.text;

// Switch tables indexed by enum ordinal.
public final class EnumSwitchMap {
    public static final int[] valueKindMap = new int[ValueKind.values().length];
    public static final int[] fieldCategoryMap;

    static {
        // Each entry has its own try, so a NoSuchFieldError skips only that entry. For example,
        // ordinal 7 maps to 1.
        try {
            ValueKind kind = ValueKind.BYTE_STRING;
            valueKindMap[7] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ValueKind kind = ValueKind.MESSAGE;
            valueKindMap[9] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ValueKind kind = ValueKind.STRING;
            valueKindMap[6] = 3;
        } catch (NoSuchFieldError e) {
        }
        fieldCategoryMap = new int[FieldCategory.values().length];
        try {
            fieldCategoryMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldCategoryMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            fieldCategoryMap[0] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
