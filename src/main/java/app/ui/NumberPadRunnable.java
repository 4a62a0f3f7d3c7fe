/*
 * Deferred call that redraws the number pad in its current state, for posting to a view or
 * handler.
 */
package app.ui;

import at.privatra.sdk.ui.PrivaTraNumberPadImpl;

public class NumberPadRunnable implements Runnable {
    public final PrivaTraNumberPadImpl numberPad;

    public NumberPadRunnable(PrivaTraNumberPadImpl numberPad) {
        this.numberPad = numberPad;
    }

    @Override
    public void run() {
        PrivaTraNumberPadImpl.showCurrentStateOf(this.numberPad);
    }
}
