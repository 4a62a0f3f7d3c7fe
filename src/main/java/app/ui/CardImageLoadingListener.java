/*
 * Image loader callbacks for a card fragment's image. A failed load hides the image. A finished
 * load shows it fit-centered only when the card has no distinct display name. Start and cancel do
 * nothing.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import at.privatra.sdk.ui.BCFragmentCard;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CardImageLoadingListener implements ImageLoadingListener {
    public final BCFragmentCard card;

    public CardImageLoadingListener(BCFragmentCard card) {
        this.card = card;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.card.cardImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // With a distinct display name the image keeps whatever visibility it had, so a completed
        // load does not show it by itself.
        if (!BCFragmentCard.hasDistinctDisplayName(this.card)) {
            this.card.cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.card.cardImage.setVisibility(View.VISIBLE);
        }
    }

    @Override // com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
