/*
 * Caches Glide LoadPath objects per MultiClassKey in an ArrayMap, next to an AtomicReference slot
 * for a key, and offers one shared EMPTY_PATH value.
 */
package app.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

public class LoadPathCache {
  /**
   * Typed on Object throughout, its single DecodePath lists no decoders and transcodes through a
   * UnitTranscoder, and null is passed as the last argument to both constructors.
   */
  public static final LoadPath<?, ?, ?> EMPTY_PATH =
      new LoadPath<>(Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath<>(Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new UnitTranscoder<>(),
                  null)),
          null);
  /**
   * Load paths per MultiClassKey key. ArrayMap does no locking of its own.
   */
  public final ArrayMap<MultiClassKey, LoadPath<?, ?, ?>> cache = new ArrayMap<>();
  public final AtomicReference<MultiClassKey> key = new AtomicReference<>();
}
