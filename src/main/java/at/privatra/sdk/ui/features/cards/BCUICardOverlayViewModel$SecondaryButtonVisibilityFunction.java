/*
 * Turns an overlay and the button-resize flag into a visibility code for the overlay's secondary
 * button. It holds no state, so the one INSTANCE is reused as the combiner in the view model's
 * combineLatest stream.
 */
package at.privatra.sdk.ui.features.cards;

import at.privatra.sdk.token.BCOverlay;
import at.privatra.sdk.token.BCOverlayAction;
import at.privatra.sdk.token.BCOverlayButton;

import kotlin.text.StringsKt;

import io.reactivex.functions.BiFunction;

public final class BCUICardOverlayViewModel$SecondaryButtonVisibilityFunction<T1, T2, R> implements BiFunction {
    public static final BCUICardOverlayViewModel$SecondaryButtonVisibilityFunction INSTANCE = new BCUICardOverlayViewModel$SecondaryButtonVisibilityFunction<>();

    // Returns 8 (View.GONE) when the button has nothing to do, 4 (View.INVISIBLE) until the resize is done, else 0 (View.VISIBLE).
    @Override
    public Integer apply(Object t1, Object t2) {
        BCOverlay overlay = (BCOverlay) t1;
        boolean booleanValue = ((Boolean) t2).booleanValue();
        BCOverlayButton secondaryButton = overlay.getSecondaryButton();
        BCOverlayAction buttonAction = secondaryButton != null ? secondaryButton.getAction() : null;
        // HIDE alone is enough to show the button, and a missing button means a null action and
        // code 8. ONBOARD and OPEN_URL count only with a non-blank URL and a non-null target, so
        // ONBOARD without a target gives 8.
        boolean shown = buttonAction == BCOverlayAction.HIDE;
        if (buttonAction == BCOverlayAction.ONBOARD || buttonAction == BCOverlayAction.OPEN_URL) {
            String url = secondaryButton.getUrl();
            if (url != null && !StringsKt.isBlank(url) && secondaryButton.getTarget() != null) {
                shown = true;
            }
        }
        if (!shown) {
            return 8;
        }
        return booleanValue ? 0 : 4;
    }
}
