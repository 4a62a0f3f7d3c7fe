/*
 * Rx consumer that applies one emitted ColorStateList to four overlay views. The list becomes the
 * text color of the title and message, and the background tint of both buttons through
 * setBackgroundTint.
 */
package app.overlay.bindings;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;
import at.privatra.sdk.ui.presentation.binding.BCUICommonBindingAdaptersKt;

import io.reactivex.functions.Consumer;

public final class OverlayTintConsumer<T> implements Consumer {
    public final BCUICardOverlay overlay;

    public OverlayTintConsumer(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        ColorStateList colorStateList = (ColorStateList) obj;
        ((TextView) this.overlay._$_findCachedViewById(R.id.overlayTitle)).setTextColor(colorStateList);
        ((TextView) this.overlay._$_findCachedViewById(R.id.overlayMessage)).setTextColor(colorStateList);
        // Only the buttons' background tint is set here; their text color is set separately by
        // PrimaryButtonTintConsumer and SecondaryButtonTintConsumer.
        AppCompatButton appCompatButton = (AppCompatButton) this.overlay._$_findCachedViewById(R.id.overlayButtonPrimary);
        BCUICommonBindingAdaptersKt.setBackgroundTint(appCompatButton, colorStateList);
        AppCompatButton appCompatButton2 = (AppCompatButton) this.overlay._$_findCachedViewById(R.id.overlayButtonSecondary);
        BCUICommonBindingAdaptersKt.setBackgroundTint(appCompatButton2, colorStateList);
    }
}
