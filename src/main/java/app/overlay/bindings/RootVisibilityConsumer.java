/*
 * Rx consumer that shows or hides the overlay's root ConstraintLayout by handing the unboxed flag
 * from each emitted Boolean to booleanVisibility.
 */
package app.overlay.bindings;

import androidx.constraintlayout.widget.ConstraintLayout;

import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.features.cards.BCUICardOverlay;
import at.privatra.sdk.ui.presentation.binding.BCUICommonBindingAdaptersKt;

import io.reactivex.functions.Consumer;

public final class RootVisibilityConsumer<T> implements Consumer {
    public final BCUICardOverlay overlay;

    public RootVisibilityConsumer(BCUICardOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void accept(Object obj) {
        // A null Boolean throws NullPointerException at booleanValue(), so upstream must emit only
        // true or false.
        Boolean bool = (Boolean) obj;
        ConstraintLayout constraintLayout = (ConstraintLayout) this.overlay._$_findCachedViewById(R.id.root);
        BCUICommonBindingAdaptersKt.booleanVisibility(constraintLayout, bool.booleanValue());
    }
}
