package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import at.privatra.sdk.ui.libraries.com.nostra13.universalimageloader.core.assist.Lib__FailReason;
import at.privatra.sdk.ui.libraries.com.nostra13.universalimageloader.core.listener.Lib__ImageLoadingListener;

public class ImageLoadingViewListener implements Lib__ImageLoadingListener {
    public final ImageView view;

    public ImageLoadingViewListener(final ImageView view) {
        this.view = view;
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {

    }

    @Override
    public void onLoadingFailed(final String imageUri, final View view, final Lib__FailReason failReason) {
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
