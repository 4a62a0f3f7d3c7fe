/*
 * Shows one authorization device and lets the user delete or lock it, finishing the host activity
 * with result code 3 after a delete, 2 after a lock and 1 after a save. onCreate gets the view
 * model from the injected factory, unwraps the device from the arguments, subscribes to the save,
 * delete and lock results and requests the device list. onCreateView binds the layout and points
 * the first and second buttons at the delete and lock dialogs. onViewCreated then subscribes to
 * the device list, which can swap the delete action for a dialog saying deletion is not allowed.
 * Backend errors show a Snackbar, and an expired session sends the user back to SplashActivity.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.AuthorizationDeviceState;
import at.melnemex.mbanking.services.backend.BackendErrorCode;

import app.di.AppComponent2;
import app.databinding2.FormBaseBinding;
import app.viewmodel.AuthorizationDeviceDetailContract;
import app.viewmodel.AuthorizationDeviceDetailViewModel;
import app.core2.ErrorMessages;

import app.factory.ViewModelFactory;

import com.google.android.material.snackbar.Snackbar;

import org.parceler.Parcels;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

import api.ApiException;

import app.resource.Resource;
import app.resource.ResultStatus;

public class AuthorizationDeviceDetailFragment extends BaseFragment {


    /**
     * Comes from the component in onCreate and is used only to build the view model there.
     */
    public ViewModelFactory factory;
    /**
     * Inflated in onCreateView; onDevicesChanged also reaches its first button, so that handler
     * must not run before the view exists.
     */
    public FormBaseBinding binding;
    public AuthorizationDeviceDetailContract viewModel;
    /**
     * Set only when the "arg_device" argument holds a parcel; both confirm dialogs read its name,
     * so they need it set. A successful save replaces it.
     */
    public AuthorizationDevice device;
    public Logger logger = LoggerFactory.getLogger(AuthorizationDeviceDetailFragment.class);

    /**
     * Runs only while the view exists, because it is observed with the view lifecycle owner. On
     * success it counts unlocked devices; on error it decides between going back to the splash
     * screen and leaving with a message.
     */
    public void onDevicesChanged(Resource result) {
        if (ResultStatus.SUCCESS.equals(result.status)) {
            // True once more than one UNLOCKED device is found. For example, two unlocked devices
            // set it true, while one unlocked device or an empty list leave it false.
            boolean moreThanOneActiveDevice = false;
            // Unchecked cast: the resource carries the list as an untyped value.
            List<AuthorizationDevice> devices = (List<AuthorizationDevice>) result.data;
            int activeDevices = 0;
            if (devices != null) {
                for (AuthorizationDevice device : devices) {
                    if (AuthorizationDeviceState.UNLOCKED.equals(device.getState())) {
                        activeDevices += 1;
                        if (activeDevices > 1) {
                            // quit loop, we got it
                            moreThanOneActiveDevice = true;
                            break;
                        }
                    }
                }
            }
            // With zero or one unlocked device, this replaces the delete listener set in
            // onCreateView. Tapping the button then explains that deletion is not allowed instead
            // of offering to delete. The listener is only ever replaced here, never set back.
            if (!moreThanOneActiveDevice) {
                binding.firstButton.setOnClickListener(this::showNoDeleteDialog);
            }
        } else if (ResultStatus.ERROR.equals(result.status)) {
            // A null result means the error is not a backend exception, so it gets the generic
            // message and the screen closes.
            ApiException ex = ErrorMessages.asBackendException(result.error);
            if (ex == null) {
                Snackbar.make(getView(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
                getActivity().finish();
            } else {
                // The backend error code is mapped to a known enum value so the session-expired
                // case can be singled out. Every other code is treated like an unknown error.
                BackendErrorCode errorCode = BackendErrorCode.getByStatusCode(ex.error.getCode());
                if (BackendErrorCode.CODE_E_SESSION_EXPIRED.equals(errorCode)) {
                    // An expired session restarts from SplashActivity, and this activity is
                    // finished so the user cannot navigate back to it.
                    Intent intent = new Intent(getActivity(), SplashActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else {
                    Snackbar.make(getView(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
                    getActivity().finish();
                }
            }
        }
    }

    /**
     * Receives the view model's error-result stream, as registered in onCreate. Any status other
     * than SUCCESS shows the save error and keeps the screen open.
     */
    public void onDeviceSaved(Resource result) {
        if (ResultStatus.SUCCESS.equals(result.status)) {
            // The returned device replaces the one passed in before result code 1 is reported.
            device = (AuthorizationDevice) result.data;
            getActivity().setResult(1);
            getActivity().finish();
        } else {
            Snackbar.make(getView(), R.string.authorizationdevice_save_error, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * SUCCESS finishes with code 3 and ERROR shows a message. Any other status is ignored.
     */
    public void onDeviceDeleted(Resource result) {
        if (ResultStatus.SUCCESS.equals(result.status)) {
            getActivity().setResult(3);
            getActivity().finish();
        }
        if (ResultStatus.ERROR.equals(result.status)) {
            Snackbar.make(getView(), R.string.authorizationdevice_delete_error, Snackbar.LENGTH_LONG).show();
        }

    }

    /**
     * Same pattern as onDeviceDeleted, with code 2 for a lock.
     */
    public void onDeviceLocked(Resource result) {
        if (ResultStatus.SUCCESS.equals(result.status)) {
            getActivity().setResult(2);
            getActivity().finish();
        }
        if (ResultStatus.ERROR.equals(result.status)) {
            Snackbar.make(getView(), R.string.authorizationdevice_lock_error, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * The dialog text includes the device name, so device must be non-null. A
     * ConfirmDialogCallbackAdapter built on this fragment receives the answer.
     */
    public void showDeleteDialog(View v) {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.authorizationdevice_delete_dialog_title),
                getString(R.string.authorizationdevice_delete_dialog_text, device.getName()),
                getString(R.string.authorizationdevice_delete_dialog_positive),
                getString(R.string.authorizationdevice_delete_dialog_negative));
        dialog.listener = new ConfirmDialogCallbackAdapter(this);
        dialog.show(getFragmentManager(), "deleteDialog");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host component is cast to AppComponent2; any other component type throws here.
        AppComponent2 component = (AppComponent2) getComponent();
        this.factory = component.providerMap();
        this.viewModel = new ViewModelProvider(this, factory).get(AuthorizationDeviceDetailViewModel.class);
        // getArguments() must be non-null; the fragment expects to be created with a bundle.
        final Parcelable parcelable = getArguments().getParcelable("arg_device");
        if (parcelable != null) {
            device = (AuthorizationDevice) Parcels.unwrap(parcelable);
            viewModel.showDevice(device);
        }
        // Observers are registered before loadDevices so the first result is not missed. These
        // are tied to the fragment's lifecycle; the devices observer is tied to the view's, in
        // onViewCreated.
        viewModel.getErrorResult().observe(this, this::onDeviceSaved);
        viewModel.getDeviceResult().observe(this, this::onDeviceDeleted);
        viewModel.getLockResult().observe(this, this::onDeviceLocked);

        // Called after all observers are registered. The list result reaches onDevicesChanged
        // through the observer added in onViewCreated.
        viewModel.loadDevices();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_authorization_device_detail, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        // Default wiring; onDevicesChanged may later replace this listener.
        binding.firstButton.setOnClickListener(this::showDeleteDialog);
        binding.secondButton.setOnClickListener(this::showLockDialog);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered with the view lifecycle owner so binding is always inflated when
        // onDevicesChanged runs and the observer goes away with the view.
        viewModel.getDevicesResult().observe(getViewLifecycleOwner(), this::onDevicesChanged);
    }

    /**
     * Mirrors showDeleteDialog with the lock texts. A ContactDataCallback built on this fragment
     * receives the answer.
     */
    public void showLockDialog(View v) {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.authorizationdevice_lock_dialog_title),
                getString(R.string.authorizationdevice_lock_dialog_text, device.getName()),
                getString(R.string.authorizationdevice_lock_dialog_positive),
                getString(R.string.authorizationdevice_lock_dialog_negative));
        dialog.listener = new ContactDataCallback(this);
        dialog.show(getFragmentManager(), "lockDialog");
    }

    /**
     * Null is passed for the negative label, so only a positive text is supplied. The callback
     * receives this fragment.
     */
    public void showNoDeleteDialog(View v) {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(getString(R.string.authorizationdevice_deletion_not_allowed_dialog_title),
                getString(R.string.authorizationdevice_deletion_not_allowed_dialog_text),
                getString(R.string.authorizationdevice_deletion_not_allowed_dialog_positive),
                null);
        dialog.listener = new EmptyContactDataCallback(this);
        dialog.show(getFragmentManager(), "noDeleteDialog");
    }


}
