/*
 * Keeps a list of transcoder entries and answers which output classes a resource class can reach.
 * A direct type match short-circuits the search; otherwise each entry is tested with matches().
 */
package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds {@link ResourceTranscoder} entries and finds the classes a resource class can be
 * transcoded to.
 */
public class TranscoderRegistry {
  /**
   * Entries are checked in list order; access through getTranscodeClasses is synchronized on this
   * registry.
   */
  public final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> resourceClass,
      @NonNull Class<R> transcodeClass) {
    List<Class<R>> result = new ArrayList<>();
    // Example: resourceClass BitmapDrawable and transcodeClass Drawable give [Drawable] without
    // consulting any entry.
    if (transcodeClass.isAssignableFrom(resourceClass)) {
      result.add(transcodeClass);
      return result;
    }

    // Each matching entry adds transcodeClass once more, so two matches give a list with it twice,
    // and no match gives an empty list.
    for (TranscoderEntry<?, ?> entry : transcoders) {
      if (entry.matches(resourceClass, transcodeClass)) {
        result.add(transcodeClass);
      }
    }
    return result;
  }

  public static final class TranscoderEntry<Z, R> {
    public final Class<Z> fromClass;
    public final Class<R> toClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public TranscoderEntry(@NonNull Class<Z> dataClass, @NonNull Class<R> transcodedClass,
                           @NonNull ResourceTranscoder<Z, R> transcoder) {
      this.fromClass = dataClass;
      this.toClass = transcodedClass;
      this.transcoder = transcoder;
    }

    /**
     * The entry's source must be the same class as the data or a supertype of it, and its target
     * must be the same class as transcodeClass or a subtype of it; for example, Drawable to byte[]
     * matches data BitmapDrawable and transcode byte[].
     */
    public boolean matches(@NonNull Class<?> dataClass, @NonNull Class<?> transcodeClass) {
      return fromClass.isAssignableFrom(dataClass) && transcodeClass.isAssignableFrom(toClass);
    }
  }
}
