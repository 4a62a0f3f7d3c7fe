/*
 * Keeps Glide ResourceDecoder entries in named buckets. bucketNames records bucket order as names
 * are first added, and decoders maps each name to its entry list. getOrAddBucket creates a bucket
 * on first use and returns the live list that callers append to. findResourceClasses walks the
 * buckets in bucketNames order to report which resource classes can be decoded from a data class.
 * Both methods lock the instance, but the public fields can also be reached without the lock.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DecoderRegistry {
  public final List<String> bucketNames = new ArrayList<>();
  public final Map<String, List<Entry<?, ?>>> decoders = new HashMap<>();

  /**
   * For example, an entry for InputStream to Bitmap matches a FileInputStream query asking for
   * Object, and Bitmap.class is reported once even if several buckets hold such entries.
   */
  @NonNull
  public synchronized <T, R> List<Class<R>> findResourceClasses(
      @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
    List<Class<R>> result = new ArrayList<>();
    for (String bucket : bucketNames) {
      List<Entry<?, ?>> entries = decoders.get(bucket);
      // A name listed in bucketNames but absent from the map is skipped.
      if (entries == null) {
        continue;
      }
      for (Entry<?, ?> entry : entries) {
        if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
          result.add((Class<R>) entry.resourceClass);
        }
      }
    }
    return result;
  }

  @NonNull
  public final synchronized List<Entry<?, ?>> getOrAddBucket(@NonNull String bucketName) {
    if (!bucketNames.contains(bucketName)) {
      bucketNames.add(bucketName);
    }
    List<Entry<?, ?>> bucket = decoders.get(bucketName);
    if (bucket == null) {
      bucket = new ArrayList<>();
      decoders.put(bucketName, bucket);
    }
    return bucket;
  }

  public static class Entry<T, R> {
    public final Class<T> dataClass;

    public final Class<R> resourceClass;

    public final ResourceDecoder<T, R> decoder;

    public Entry(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass, ResourceDecoder<T, R> decoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.decoder = decoder;
    }

    /**
     * The stored data class must accept the queried one, while the stored resource class must be
     * the requested class or a subtype of it.
     */
    public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
