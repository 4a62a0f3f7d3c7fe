/*
 * Builds a lookup table from MethodToInvoke ordinals to dense case numbers 1 to 7 for switch
 * statements over those ordinals; the table is sized by the number of enum values.
 */
package ocr.text;

/** Switch map over {@link MethodToInvoke} values. */
public final class EnumOrdinalMap2 {
    public static final int[] ordinals = new int[MethodToInvoke.VALUES.clone().length];

    static {
        // Each entry is set in its own try block, so a NoSuchFieldError skips only that entry, and
        // any slot never set keeps 0.
        try {
            ordinals[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinals[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
