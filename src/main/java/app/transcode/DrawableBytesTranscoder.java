package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Turns a Drawable resource into bytes by its concrete type. A BitmapDrawable's bitmap goes to the
 * bitmap transcoder, and a GifDrawable resource goes to the GIF transcoder. Any other drawable
 * type gets a null result, so callers must handle null.
 */
public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  public final BitmapPool bitmapPool;
  public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableBytesTranscoder(
      @NonNull BitmapPool bitmapPool,
      @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
      @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(
      @NonNull Resource<Drawable> input, @NonNull Options options) {
    Drawable drawable = input.get();
    if (drawable instanceof BitmapDrawable) {
      // The bitmap is wrapped in a new BitmapResource tied to bitmapPool because the bitmap
      // transcoder takes a Resource<Bitmap>; with BitmapToBytesTranscoder that wrapper is recycled
      // after compressing.
      return bitmapTranscoder.transcode(BitmapResource.obtain(
          ((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      // Since the drawable is a GifDrawable, the same input resource is reused through an
      // unchecked cast instead of being wrapped again.
      @SuppressWarnings("unchecked")
      Resource<GifDrawable> cast = (Resource<GifDrawable>) (Resource<?>) input;
      return gifTranscoder.transcode(cast, options);
    }

    // Reached for drawables that are neither BitmapDrawable nor GifDrawable.
    return null;
  }
}
