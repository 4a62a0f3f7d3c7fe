/*
 * Number pad backspace: drops one bubble and the last entered digit, then refreshes the delete
 * button.
 */
package app.ui;

import android.view.View;

import at.privatra.sdk.ui.PrivaTraNumberPadImpl;

public class BackspaceClickListener implements View.OnClickListener {
    public final PrivaTraNumberPadImpl impl;

    public BackspaceClickListener(final PrivaTraNumberPadImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onClick(final View v) {
        impl.bubblesView.removeBubble();
        // The guard skips removeLast when nothing was entered; the bubble is removed either way.
        if (!impl.enteredPin.isEmpty()) {
            impl.enteredPin.removeLast();
        }
        impl.updateDeleteButton();
    }
}
