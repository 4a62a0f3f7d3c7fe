package app.screens;

/**
 * Dialog callback: a positive answer confirms the device currently bound on the presenter, and a
 * negative answer does nothing.
 */
public class ConfirmDialogCallbackAdapter implements ConfirmDialogFragment.Callback {

    public final AuthorizationDeviceDetailFragment presenter;

    public ConfirmDialogCallbackAdapter(AuthorizationDeviceDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPositive() {
        // Reads the device at click time, so whatever device is bound when the user confirms is
        // the one used.
        this.presenter.viewModel.confirm(
                this.presenter.binding.device
        );
    }

    @Override
    public void onNegative() {

    }
}
