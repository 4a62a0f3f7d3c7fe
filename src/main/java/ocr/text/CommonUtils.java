/*
 * Static Android helpers: one reads the app's version code as a string, logging and returning an
 * empty string when the package lookup fails, and the other formats a Locale as a language tag.
 */
package ocr.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.GmsLogger;

import java.util.Locale;

public final class CommonUtils {
  public static final GmsLogger LOGGER = new GmsLogger("CommonUtils", "");

  public static String getAppVersionCode(@NonNull Context context) {
    try {
      // Flags of 0 request no extra package details, and the int versionCode is turned into its
      // decimal string.
      return String.valueOf(
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
    } catch (PackageManager.NameNotFoundException e) {
      GmsLogger logger = LOGGER;
      String exception = String.valueOf(e);
      logger.e("CommonUtils",
          new StringBuilder(exception.length() + 48).append("Exception thrown when trying to get app version ").append(exception)
          .toString());
      return "";
    }
  }

  @NonNull
  public static String getLanguageTag(@NonNull Locale locale) {
    return locale.toLanguageTag();
  }
}
