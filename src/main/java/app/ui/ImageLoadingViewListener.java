/*
 * Shows or hides a fixed ImageView according to how an image load ends. Failure hides it with
 * GONE, so it takes no layout space. Completion switches it to center-crop and makes it visible,
 * while start and cancel leave it unchanged.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoadingViewListener implements ImageLoadingListener {
    public final ImageView view;

    public ImageLoadingViewListener(final ImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {

    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final FailReason failReason) {
        // This acts on the ImageView given to the constructor, not on the view passed to the
        // callback.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
        this.view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingCancelled(final String imageUri, final View view) {

    }
}
