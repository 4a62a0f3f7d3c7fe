/*
 * Forwards a confirm dialog's positive button to the owning alert fragment's view model; the
 * negative button does nothing.
 */
package app.screens;

public class DialogCallback implements ConfirmDialogFragment.Callback
{
    public final EboxPushAlertFragment owner;

    public DialogCallback(final EboxPushAlertFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPositive() {
        owner.viewModel.onDialogConfirmed();
    }

    @Override
    public void onNegative() {

    }


}
