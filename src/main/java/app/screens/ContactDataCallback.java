package app.screens;

/**
 * On confirmation, deletes the device currently bound in the host's layout.
 */
public class ContactDataCallback implements ConfirmDialogFragment.Callback{

    public final AuthorizationDeviceDetailFragment host;

    public ContactDataCallback(final AuthorizationDeviceDetailFragment host){
        this.host = host;
    }

    @Override
    public void onPositive() {
        host.viewModel.deleteDevice(host.binding.device);
    }

    @Override
    public void onNegative() {

    }
}
