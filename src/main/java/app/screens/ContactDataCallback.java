package app.screens;

/**
 * The lock dialog's callback: on confirmation, locks the host's device.
 */
public class ContactDataCallback implements ConfirmDialogFragment.Callback{

    public final AuthorizationDeviceDetailFragment host;

    public ContactDataCallback(final AuthorizationDeviceDetailFragment host){
        this.host = host;
    }

    @Override
    public void onPositive() {
        host.viewModel.lockDevice(host.binding.secondButton);
    }

    @Override
    public void onNegative() {

    }
}
