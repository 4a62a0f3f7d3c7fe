/*
 * A ConfirmDialogFragment callback that ignores both answers and discards the host passed in.
 */
package app.screens;

public class EmptyContactDataCallback implements ConfirmDialogFragment.Callback{
    public EmptyContactDataCallback(final AuthorizationDeviceDetailFragment host){

    }

    @Override
    public void onPositive() {

    }

    @Override
    public void onNegative() {

    }
}
