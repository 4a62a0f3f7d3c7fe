/*
 * Turns an overlay and the button-resize flag into a visibility code for the overlay's primary
 * button. It keeps no state, so the single INSTANCE serves as the combiner in the view model's
 * combineLatest stream.
 */
package at.privatra.sdk.ui.features.cards;

import at.privatra.sdk.token.BCOverlay;
import at.privatra.sdk.token.BCOverlayAction;
import at.privatra.sdk.token.BCOverlayButton;

import kotlin.text.StringsKt;

import io.reactivex.functions.BiFunction;

public final class BCUICardOverlayViewModel$PrimaryButtonVisibilityFunction<T1, T2, R> implements BiFunction {
    public static final BCUICardOverlayViewModel$PrimaryButtonVisibilityFunction INSTANCE = new BCUICardOverlayViewModel$PrimaryButtonVisibilityFunction<>();

    // Returns 8 (View.GONE) when the button has nothing to do, 4 (View.INVISIBLE) until the resize is done, else 0 (View.VISIBLE).
    @Override
    public Integer apply(Object t1, Object t2) {
        BCOverlay overlay = (BCOverlay) t1;
        boolean booleanValue = ((Boolean) t2).booleanValue();
        BCOverlayButton primaryButton = overlay.getPrimaryButton();
        BCOverlayAction buttonAction = primaryButton != null ? primaryButton.getAction() : null;
        // Only HIDE counts as shown outright, and a null button gives a null action and so code 8.
        // ONBOARD and OPEN_URL also need a non-blank URL and a target, so OPEN_URL with url "  "
        // stays at 8.
        boolean shown = buttonAction == BCOverlayAction.HIDE;
        if (buttonAction == BCOverlayAction.ONBOARD || buttonAction == BCOverlayAction.OPEN_URL) {
            String url = primaryButton.getUrl();
            if (url != null && !StringsKt.isBlank(url) && primaryButton.getTarget() != null) {
                shown = true;
            }
        }
        if (!shown) {
            return 8;
        }
        return booleanValue ? 0 : 4;
    }
}
