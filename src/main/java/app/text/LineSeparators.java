/*
 * Caches the line.separator system property once, when the class initialises; a missing property
 * fails Intrinsics.checkNotNull at that point.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

public final class LineSeparators {
    public static final String lineSeparator;

    static {
        String property = System.getProperty("line.separator");
        Intrinsics.checkNotNull(property);
        lineSeparator = property;
    }
}
