/*
 * Defers PinFragment.promptFingerprint on the held fragment until run() is called, for APIs
 * expecting a Runnable.
 */
package app.core;

public final class CallbackRunnable implements Runnable {
    public final PinFragment activity;

    public CallbackRunnable(PinFragment pinFragment) {
        this.activity = pinFragment;
    }

    @Override
    public final void run() {
        PinFragment.promptFingerprint(this.activity);
    }
}
