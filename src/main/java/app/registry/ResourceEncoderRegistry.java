/*
 * Maps data classes to Glide ResourceEncoder instances through an ordered entry list, and
 * getEncoder picks one under the instance lock.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {


  public final List<Entry<?>> entries = new ArrayList<>();

  /**
   * Returns the first entry in list order whose class equals dataClass or is a supertype of it, or
   * null if none does; with Object listed before Bitmap, a Bitmap query gets Object's encoder.
   */
  @Nullable
  public synchronized <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
    for (Entry<?> entry : entries) {
      if (entry.dataClass.isAssignableFrom(dataClass)) {
        return (ResourceEncoder<Z>) entry.encoder;
      }
    }
    return null;
  }

  public static final class Entry<T> {
    public final Class<T> dataClass;

    public final ResourceEncoder<T> encoder;

    public Entry(@NonNull Class<T> dataClass, @NonNull ResourceEncoder<T> encoder) {
      this.dataClass = dataClass;
      this.encoder = encoder;
    }
  }
}
