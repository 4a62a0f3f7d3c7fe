/*
 * Confirm-dialog callback that asks the push-alert fragment's view model to refresh when the
 * positive button is pressed and does nothing on the negative one.
 */
package app.screens;

public class DeleteAlertListener implements ConfirmDialogFragment.Callback {

    public final PushAlertSettingsFragment fragment;

    public DeleteAlertListener(PushAlertSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.viewModel.onRefresh();
    }

    @Override
    public void onNegative() {
    }
}
