package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import at.privatra.sdk.ui.BCFragmentCard;
import at.privatra.sdk.ui.libraries.com.nostra13.universalimageloader.core.assist.Lib__FailReason;
import at.privatra.sdk.ui.libraries.com.nostra13.universalimageloader.core.listener.Lib__ImageLoadingListener;

/**
 * Shows the card image only when it has loaded and no distinct display name is shown in its place.
 */
public class CardImageLoadingListener implements Lib__ImageLoadingListener {
    public final BCFragmentCard card;

    public CardImageLoadingListener(BCFragmentCard card) {
        this.card = card;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, Lib__FailReason failReason) {
        // A failed load hides the image view entirely.
        this.card.cardImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // When the card has a distinct display name, the image is left hidden.
        if (!BCFragmentCard.isDisplayNameDistinctOf(this.card)) {
            this.card.cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.card.cardImage.setVisibility(View.VISIBLE);
        }
    }

    @Override // at.privatra.sdk.ui.libraries.com.nostra13.universalimageloader.core.listener.Lib__ImageLoadingListener
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
