/*
 * Turns a decoded Bitmap resource into a BitmapDrawable resource, using the Resources object given
 * at construction so that the drawable is built against those resources.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap Bitmaps} into {@link BitmapDrawable
 * BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public BitmapDrawableTranscoder(@NonNull Resources resources) {
    // Fails at construction rather than at transcode time when no Resources object is supplied.
    Preconditions.checkNotNull(resources, "Argument must not be null");
    this.resources = resources;
  }

  @Nullable
  @Override
  public Resource<BitmapDrawable> transcode(
      @NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
    // The Bitmap resource is wrapped rather than drawn, and the returned resource builds a
    // BitmapDrawable from it on each get().
    return LazyBitmapDrawableResource.obtain(resources, toTranscode);
  }
}
