/*
 * Resizes the number pad after its first layout to fit the height the bubble container actually
 * got. The pin bubbles set the spacing. When the space is below the base bubble size, the keys and
 * the fingerprint and delete buttons shrink, along with their text; they never grow above the base
 * size.
 */
package app.ui;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatButton;

import at.privatra.sdk.ui.PrivaTraNumberPadImpl;
import at.privatra.sdk.ui.R;

public class NumberPadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PrivaTraNumberPadImpl numberPad;

    public NumberPadLayoutListener(PrivaTraNumberPadImpl numberPad) {
        this.numberPad = numberPad;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first so the sizing runs only once, and the layout requests made
        // below do not trigger it again.
        this.numberPad.keyboardBubbleContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Four bubble rows share the height left after five vertical margins, for example (1000 -
        // 5 * 20) / 4 = 225 px.
        int newPinPadBubbleSize = (this.numberPad.keyboardBubbleContainer.getHeight() - (this.numberPad.getResources().getDimensionPixelSize(R.dimen.privatra_sdk_ui_vertical_margin) * 5)) / 4;
        int basePinPadBubbleSize = this.numberPad.getResources().getDimensionPixelSize(R.dimen.privatra_sdk_ui_pin_pad_bubble_radius);
        int baseVerticalMarginNumberPad = this.numberPad.getResources().getDimensionPixelSize(R.dimen.privatra_sdk_ui_numberpad_vertical_margin);
        // The margin scales with the bubble: a 200 px base bubble and a 40 px base margin give 225
        // / 200 * 40 = 45 px.
        int newVerticalMarginNumberPad = (int) (((float) newPinPadBubbleSize / (float) basePinPadBubbleSize) * ((float) baseVerticalMarginNumberPad));
        ((ViewGroup.MarginLayoutParams) this.numberPad.bubblesView.getLayoutParams()).setMargins(0, newVerticalMarginNumberPad, 0, newVerticalMarginNumberPad);
        this.numberPad.bubblesView.requestLayout();
        // The key size is the pin bubble size plus half the difference between the bubble view
        // margin and the new margin, for example (45 - 45) * 2 / 4 + 225 = 225 px.
        int newKeyboardBubbleSize = (((this.numberPad.getResources().getDimensionPixelSize(R.dimen.privatra_sdk_ui_numberpad_bubble_view_vertical_margin) - newVerticalMarginNumberPad) * 2) / 4) + newPinPadBubbleSize;
        int newTextSize = (int) this.numberPad.getResources().getDimension(R.dimen.privatra_sdk_ui_numberpad_button_text_size);
        if (newKeyboardBubbleSize > basePinPadBubbleSize) {
            newKeyboardBubbleSize = basePinPadBubbleSize;
        } else {
            // The text shrinks by the same whole percent as the key: a 150 px key on a 200 px base
            // gives 75 percent of the text size.
            newTextSize = ((newKeyboardBubbleSize * 100) / basePinPadBubbleSize) * newTextSize / 100;
        }
        // At exactly the base size the layout defaults already fit, so no view is changed.
        if (newKeyboardBubbleSize != basePinPadBubbleSize) {
            ViewGroup.LayoutParams params = this.numberPad.fingerprintButton.getLayoutParams();
            params.width = newKeyboardBubbleSize;
            params.height = newKeyboardBubbleSize;
            this.numberPad.fingerprintButton.setLayoutParams(params);
            ViewGroup.LayoutParams params2 = this.numberPad.deleteButton.getLayoutParams();
            params2.width = newKeyboardBubbleSize;
            params2.height = newKeyboardBubbleSize;
            this.numberPad.deleteButton.setLayoutParams(params2);
            for (PrivaTraNumberPadImpl.BCNumberPadButtonType bcNumberPadButtonType : PrivaTraNumberPadImpl.BCNumberPadButtonType.values()) {
                AppCompatButton button = (AppCompatButton) this.numberPad.findViewById(bcNumberPadButtonType.getId());
                ViewGroup.LayoutParams params3 = button.getLayoutParams();
                params3.width = newKeyboardBubbleSize;
                params3.height = newKeyboardBubbleSize;
                button.setLayoutParams(params3);
                // Unit 0 is pixels, which matches the value from getDimension.
                button.setTextSize(0, newTextSize);
            }
        }
    }
}
