/*
 * Holds two int lookup tables indexed by FieldKind and FieldMode ordinals, where each value is the
 * case label a switch over that enum matches. The static initializer sizes each table to its
 * enum's constant count, fills in the listed ordinals once, and leaves every other slot at zero.
 */
package ocr.text;

/**
 * Maps enum ordinals to the case labels of switch statements.
 */
public final class EnumOrdinalMap {
    public static final int[] $SwitchMap$internal$FieldKind = new int[FieldKind.values().length];
    public static final int[] $SwitchMap$internal$FieldMode;

    static {
        try {
            $SwitchMap$internal$FieldKind[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$FieldKind[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$FieldKind[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$FieldKind[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // Ordinals are not labelled in order: 7 gets 5, 8 gets 6, 5 gets 7, 6 gets 8 and 4
            // gets 9. A switch on FieldKind ordinal 4 therefore selects case 9.
            $SwitchMap$internal$FieldKind[7] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$FieldKind[8] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$FieldKind[5] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$FieldKind[6] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$internal$FieldKind[4] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$internal$FieldMode = new int[FieldMode.values().length];
        try {
            $SwitchMap$internal$FieldMode[0] = 1;
        } catch (NoSuchFieldError e) {}
        // FieldMode ordinal 1 is never set, so it stays 0 and matches neither label 1 nor 2.
        try {
            $SwitchMap$internal$FieldMode[2] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
