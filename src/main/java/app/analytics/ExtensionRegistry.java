/*
 * Registry mapping IdentityKey values to protobuf GeneratedExtension objects; getInstance lazily
 * publishes the shared EMPTY registry through the volatile instance field.
 */
package app.analytics;

import com.google.protobuf.GeneratedMessageLite.GeneratedExtension;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
  public static volatile ExtensionRegistry instance;
  public final Map<IdentityKey, GeneratedExtension<?, ?>> extensions;

  public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);

  public static volatile ExtensionRegistry fullInstance;

  /** Construct a new, empty instance. */
  public ExtensionRegistry() {
    this.extensions = new HashMap<>();
  }

  public ExtensionRegistry(boolean empty) {
    // Backs EMPTY with an immutable empty map, so it can never hold extensions.
    this.extensions = Collections.emptyMap();
  }

  /** Returns an unmodifiable singleton empty instance. */
  public static ExtensionRegistry getInstance() {
    ExtensionRegistry result = instance;
    if (result == null) {
      // The second read under the class lock stops concurrent first calls from racing; volatile
      // makes the published value visible to other threads.
      synchronized (ExtensionRegistry.class) {
        result = instance;
        if (result == null) {
          instance = result = EMPTY;
        }
      }
    }
    return result;
  }
}
