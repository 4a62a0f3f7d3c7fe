/*
 * Encodes a Bitmap resource into a byte array resource by compressing it into an in-memory stream,
 * then releases the input.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import app.resource.ByteArrayResource;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap Bitmaps} into byte arrays using {@link
 * Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat format;
  public final int quality;

  /**
   * Format and quality are fixed at JPEG and 100; JPEG keeps no alpha, so transparent pixels lose
   * their transparency.
   */
  public BitmapToBytesTranscoder() {
    format = Bitmap.CompressFormat.JPEG;
    this.quality = 100;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
    Bitmap bitmap = toTranscode.get();
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    bitmap.compress(format, quality, os);
    // Recycling comes after compress and toByteArray, because the bytes are complete by then;
    // callers must not use toTranscode after this call.
    toTranscode.recycle();
    return new ByteArrayResource(os.toByteArray());
  }
}
