/*
 * Image-loader callbacks for a card's picture. A failed load hides the picture. A completed load
 * shows it fit-centred only when the card has no distinct display name. Start and cancel events
 * change nothing.
 */
package app.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import at.privatra.sdk.ui.BCFragmentCard;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class CardImageLoadingListener2 implements ImageLoadingListener  {
    public final BCFragmentCard card;

    public CardImageLoadingListener2(final BCFragmentCard card) {
        this.card = card;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) { }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Hides the view so no empty space is left where the image would be.
        card.cardImage.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // When a distinct display name exists, visibility is left unchanged, so the image stays in
        // whatever state it was in.
        if (!BCFragmentCard.hasDistinctDisplayName(this.card)) {
            card.cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            card.cardImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
