/*
 * Produces a byte array resource from the encoded bytes that a GifDrawable keeps in its buffer,
 * rather than re-encoding any frames.
 */
package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.nio.ByteBuffer;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import app.resource.ByteArrayResource;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable} into byte arrays using the
 * original input bytes.
 */
public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
    GifDrawable gifData = toTranscode.get();
    // A read-only view has its own position and limit, so reading it out leaves the drawable's
    // buffer position unchanged.
    ByteBuffer buffer = gifData.getBuffer().asReadOnlyBuffer();
    // The input resource is not recycled here, unlike in the bitmap-to-bytes path.
    return new ByteArrayResource(ByteBufferUtil.toBytes(buffer));
  }
}
