package app.transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.load.NotificationRecord;

import app.engine.Resource;

import java.nio.ByteBuffer;

import app.bytes.ByteBufferUtil;
import app.gif.GifDrawable;
import app.resource.ByteArrayResource;

/**
 * An {@link ResourceTranscoder} that converts {@link GifDrawable} into byte arrays using the
 * original input bytes.
 */
public class GifBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<GifDrawable> toTranscode, @NonNull NotificationRecord options) {
    GifDrawable gifData = toTranscode.get();
    // A read-only view, so copying leaves the decoder's own buffer position unchanged.
    ByteBuffer buffer = gifData.state.frameLoader.decoder.getData().asReadOnlyBuffer();
    return new ByteArrayResource(ByteBufferUtil.toBytes(buffer));
  }
}
