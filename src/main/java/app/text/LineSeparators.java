package app.text;

import ub.Intrinsics;

public final class LineSeparators {
    public static final String lineSeparator;

    static {
        // Read once when the class loads; later changes to the property are not seen.
        String property = System.getProperty("line.separator");
        Intrinsics.c(property);
        lineSeparator = property;
    }
}
