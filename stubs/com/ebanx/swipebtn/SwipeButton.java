/*
 * Stand-in for com.ebanx:swipe-button's SwipeButton (the library is on JCenter only): a button that
 * turns active when the user completes it (here: a tap stands for the full swipe) and reports the
 * new state to its listener.
 */
package com.ebanx.swipebtn;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SwipeButton extends AppCompatButton {
    private boolean active;
    private OnStateChangeListener onStateChangeListener;

    public SwipeButton(Context context) {
        this(context, null);
    }

    public SwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setActive(!active));
    }

    public boolean isActive() {
        return active;
    }

    private void setActive(boolean active) {
        this.active = active;
        if (onStateChangeListener != null) {
            onStateChangeListener.onStateChange(active);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }
}
