package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * A simple transcoder that does nothing. Always returns the input resource as the transcoded
 * resource.
 *
 * @param <Z> The type of resource being decoded.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * One shared instance serves every type, since transcode keeps no state.
   */
  public static final UnitTranscoder<?> instance = new UnitTranscoder<>();

  @Nullable
  @Override
  public Resource<Z> transcode(
      @NonNull Resource<Z> toTranscode, @NonNull Options options) {
    // Returns the very same resource object; nothing is copied.
    return toTranscode;
  }
}
