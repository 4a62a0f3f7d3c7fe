/*
 * Confirm dialog callback that ignores both answers and the instance passed in.
 */
package app.screens;

public class NoOpAuthCallback implements ConfirmDialogFragment.Callback {

    public NoOpAuthCallback(ConfirmDialogFragment instance){
    }

    @Override
    public void onPositive() {
    }

    @Override
    public void onNegative() {

    }
}
