/*
 * Reads GServices string values by key through a process-wide singleton created under the class
 * lock. getInstance checks the read permission once: with it, the loader keeps the context and
 * registers a GservicesObserver on GservicesContract.CONTENT_URI and its descendants; without it,
 * the loader has no context and every getString returns null. reset unregisters that observer and
 * clears the singleton, so the next getInstance repeats the permission check.
 */
package app.analytics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;

import androidx.annotation.GuardedBy;
import androidx.core.content.PermissionChecker;

import app.common.Preconditions;

import javax.annotation.Nullable;

/**
 * A class for retrieving GServices values.
 */
public final class GservicesLoader implements GservicesReader {

  @Nullable
  public final ContentObserver observer;

  @Nullable
  public final Context context;

  @GuardedBy("GservicesLoader.class")
  public static GservicesLoader instance;

  public GservicesLoader(Context context) {
    this.context = context;
    observer = new GservicesObserver();
    context.getContentResolver().registerContentObserver(
        GservicesContract.CONTENT_URI, true, observer);

  }

  public GservicesLoader() {
    context = null;
    observer = null;
  }

  /**
   * @param context Context used for the permission check and the content observer
   * @return A new or previously built instance connected to the application
   */
  public static GservicesLoader getInstance(Context context) {
    synchronized (GservicesLoader.class) {
      if (instance == null) {
        boolean hasPermission =
            PermissionChecker.checkSelfPermission(
                context,
                "com.google.android.providers.gsf.permission.READ_GSERVICES")
                == PackageManager.PERMISSION_GRANTED;

        instance = hasPermission ? new GservicesLoader(context) : new GservicesLoader();
      }

      return instance;
    }
  }

  /**
   * Resets the instance, so that a subsequent call to getInstance will recreate it.
   */
  public static synchronized void reset() {
    // Being static synchronized, reset takes the same GservicesLoader.class lock as getInstance,
    // so it cannot interleave with creation; the null checks skip unregistering for the
    // permissionless instance.
    if (instance != null && instance.context != null && instance.observer != null) {
      instance.context.getContentResolver().unregisterContentObserver(instance.observer);
    }
    instance = null;
  }

  @Override
  public final String getString(final String key) {
    if (context == null) {
      return null;
    }

    // The lookup runs through Preconditions.callUnchecked; an IllegalStateException or
    // SecurityException yields null, the same result as a missing permission.
    try {
      return (String) Preconditions.callUnchecked(new GservicesLookup(this, key));
    } catch (IllegalStateException | SecurityException e) {
      String concat = String.valueOf(key);
      String message = concat.length() != 0 ? "Unable to read GServices for: ".concat(concat) : new String("Unable to read GServices for: ");
      return null;
    }
  }
}
