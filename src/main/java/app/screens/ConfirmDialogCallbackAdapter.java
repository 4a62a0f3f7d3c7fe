package app.screens;

/**
 * The delete dialog's callback: a positive answer deletes the presenter's device (the view model
 * reloads the devices and deletes it while another one is left), a negative answer does nothing.
 */
public class ConfirmDialogCallbackAdapter implements ConfirmDialogFragment.Callback {

    public final AuthorizationDeviceDetailFragment presenter;

    public ConfirmDialogCallbackAdapter(AuthorizationDeviceDetailFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPositive() {
        this.presenter.viewModel.refreshDevices(this.presenter.binding.firstButton);
    }

    @Override
    public void onNegative() {

    }
}
