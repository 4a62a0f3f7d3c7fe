/*
 * Holds Glide Encoder entries in a plain list, each pairing a data class with its encoder, with no
 * lookup or locking of its own.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {


  public final List<Entry<?>> entries = new ArrayList<>();

  public static final class Entry<T> {

    public final Class<T> dataClass;
    public final Encoder<T> encoder;

    public Entry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {

      this.dataClass = dataClass;
      this.encoder = encoder;
    }
  }
}
