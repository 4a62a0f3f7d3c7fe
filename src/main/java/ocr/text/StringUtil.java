package ocr.text;

import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** Utilities for strings. */
public final class StringUtil {
  static {
    Logger.getLogger(StringUtil.class.getName());
  }

  /** Returns true if the string is null or empty. */
  public static boolean isNullOrEmpty(@NullableDecl String string) {
    return string == null || string.isEmpty();
  }
}
