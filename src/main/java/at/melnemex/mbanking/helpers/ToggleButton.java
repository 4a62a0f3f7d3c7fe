/*
 * Extends MaterialButton so that the toggle step, which a checkable button runs on click, can only
 * turn the button on; turning it off needs setChecked(false). Both constructors take attributes,
 * which matches inflation from XML layouts.
 */
package at.melnemex.mbanking.helpers;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

public class ToggleButton extends MaterialButton {
    
    public ToggleButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ToggleButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /** Only switches on; a checked button stays checked. */
    @Override public void toggle() {
        if (!isChecked()) super.toggle();
    }
}
