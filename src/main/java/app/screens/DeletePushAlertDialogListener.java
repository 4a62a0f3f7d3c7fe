package app.screens;

/**
 * Deletes the e-box push alert after the user confirms the delete dialog (the view model's
 * updateSetting sends the delete), and does nothing on cancel.
 */
public class DeletePushAlertDialogListener implements ConfirmDialogFragment.Callback {

    public final EboxPushAlertFragment fragment;

    public DeletePushAlertDialogListener(EboxPushAlertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // Reads fragment.viewModel at click time, so it must be set by then.
        fragment.viewModel.updateSetting();
    }

    @Override
    public void onNegative() {
    }
}
