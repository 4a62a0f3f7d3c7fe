package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Converts from an intermediate resource type to an expected output resource type.
 *
 * @param <Z> The type of the input resource.
 * @param <R> The type of the output resource.
 */
public interface ResourceTranscoder<Z, R> {

  /**
   * Transcodes a {@link Resource} from type Z to type R.
   * @param toTranscode The resource that needs to be transcoded.
   * @param options The options for the conversion.
   * @return The {@link Resource} containing the newly transcoded resource.
   */
  @Nullable
  Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
