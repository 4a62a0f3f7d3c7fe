/*
 * Drives a strong authentication, either a login or an upgrade as chosen by the ORIGIN argument,
 * through an authorization device and a websocket. onCreate wires three view model streams. Loaded
 * devices set up the primary button and connect the websocket. Websocket events refresh the
 * session's last update time and start the matching transaction once its result is ready. The
 * transaction result closes the activity. The secondary button hands the chosen authentication
 * type to the view model, and showSelectedDevice enables it.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AuthorizationDeviceSelectionActivity;
import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.model.requests.StrongAuthenticationType;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import com.google.android.material.snackbar.Snackbar;

import app.di.AppComponent2;
import app.databinding2.ActionBinding;
import app.viewmodel.StrongAuthenticationContract;
import app.viewmodel.StrongAuthenticationViewModel;

import app.core2.ErrorMessages;

import app.factory.ViewModelFactory;

import java.util.List;

import app.repository.SessionState;

import org.parceler.Parcels;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;
import app.resource.ResultStatus;

public class SecureLoginFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(SecureLoginFragment.class);

    public ViewModelFactory viewModelFactory;
    public StrongAuthenticationContract viewModel;
    public ActionBinding binding;
    /**
     * Request code for the device selection activity, checked in onActivityResult against this
     * field rather than its same-named parameter.
     */
    public int requestCode = 1;
    /**
     * Taken from the component's dependencies in onCreate; only its lastUpdate is written here.
     */
    public SessionState router;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 component = ((AppComponent2) this.getComponent());
        this.router = component.dependencies.getSessionState();
        viewModelFactory = component.providerMap();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(StrongAuthenticationViewModel.class);
        // The fragment, not its view, is the owner, so this observer and the two below are
        // registered once per fragment instance and survive view re-creation.
        viewModel.getTransactionResultLiveData().observe(this, transactionResultResource -> onAuthenticationResult(transactionResultResource));
        //region Websocket
        viewModel.getWebsocketEventLiveData().observe(this, new Observer<Resource<WebSocketTransactionResponseEvent>>() {
            @Override
            public void onChanged(@Nullable Resource r) {
                // Casts the raw parameter back to the typed resource. The status is checked before
                // data is read, so data is touched only on success.
                Resource<WebSocketTransactionResponseEvent> websocketEventResource = (Resource<WebSocketTransactionResponseEvent>) r;
                if (ResultStatus.SUCCESS.equals(websocketEventResource.status)) {
                    WebSocketTransactionResponseEvent response = websocketEventResource.data;
                    // Every successful websocket event resets the session timeout,
                    // in-progress events included.
                    router.lastUpdate = System.currentTimeMillis();
                    // In-progress events do nothing beyond the timestamp update above.
                    if (WebsocketNotificationType.TRANSACTION_INPROGRESS.equals(response.getType())) {

                    } else if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(response.getType())) {
                        // LOGIN starts STRONG_AUTHENTICATION_LOGIN and UPGRADE starts
                        // STRONG_AUTHENTICATION; with any other origin getStrongAuthenticationType
                        // returns null and no transaction is started.
                        StrongAuthenticationType authType = getStrongAuthenticationType();
                        if(StrongAuthenticationType.LOGIN.equals(authType)) {
                            viewModel.startTransaction(response.getTransactionId(), TransactionType.STRONG_AUTHENTICATION_LOGIN);
                        } else if (StrongAuthenticationType.UPGRADE.equals(authType)){
                            viewModel.startTransaction(response.getTransactionId(), TransactionType.STRONG_AUTHENTICATION);
                        }
                    } else if (WebsocketNotificationType.TRANSACTION_CANCELED.equals(response.getType())) {
                        // On cancel, the snackbar is shown and the activity is finished at once.
                        Snackbar.make(binding.getRoot(), R.string.authentication_canceled, Snackbar.LENGTH_LONG).show();
                        getActivity().finish();
                    }

                } else if (ResultStatus.ERROR.equals(websocketEventResource.status)) {

                }
            }
        });
        //endregion

        //region Devices
        viewModel.getDevicesLiveData().observe(this, new Observer<Resource<List<AuthorizationDevice>>>() {
            @Override
            public void onChanged(@Nullable Resource<List<AuthorizationDevice>> r) {
                // With more than one device, the primary button opens the selection activity,
                // whose choice returns through onActivityResult. With exactly one device the
                // button is disabled and shows only its name. With none it shows the no-device
                // text. A device already selected in the view model is shown last, so its name
                // replaces that text and the secondary button becomes enabled.
                Resource<List<AuthorizationDevice>> listResource = (Resource<List<AuthorizationDevice>>) r;
                // Enabled before the status check, so the button is enabled for every status,
                // error included.
                binding.primaryButton.setEnabled(true);
                if (ResultStatus.SUCCESS.equals(listResource.status)) {
                    // Connects once devices load successfully; onResume repeats this only when a
                    // device list exists.
                    viewModel.connectWebsocket();
                    binding.primaryButton.setVisibility(View.VISIBLE);
                    AuthorizationDevice authorizationDevice = viewModel.getSelectedDevice();

                    if (viewModel.getDevices().size() > 1) {
                        binding.primaryButton.setEnabled(true);
                        binding.primaryButton.setOnClickListener(v -> {
                            Intent intent = new Intent(getContext(), AuthorizationDeviceSelectionActivity.class);
                            // The list is read at tap time, so the selection activity receives the
                            // view model's current devices.
                            intent.putExtra("extra", Parcels.wrap(viewModel.getDevices()));
                            startActivityForResult(intent, requestCode);
                        });
                    } else if (viewModel.getDevices().size() == 1) {
                        binding.primaryButton.setEnabled(false);
                        binding.primaryButton.setOnClickListener(null);
                    } else if (viewModel.getDevices().size() == 0) {
                        binding.primaryButton.setText(R.string.authorizationdevice_no_device_available);
                    }
                    if(authorizationDevice != null) {
                        showSelectedDevice(authorizationDevice);
                    }
                } else if (ResultStatus.ERROR.equals(listResource.status)) {

                }
            }
        });


        //endregion
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.secure_login_fragment, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        // Starts disabled and is enabled once the devices observer receives a result.
        binding.primaryButton.setEnabled(false);

        // Runs on every view creation, including after a configuration change.
        viewModel.confirmTransaction();

        // This button only selects the authentication type; the transaction itself starts from the
        // websocket result-ready event.
        binding.secondaryButton.setOnClickListener(view ->
            onLoginButtonClick()
        );

        binding.titleText.setVisibility(View.VISIBLE);

        return binding.getRoot();
    }

    /**
     * "LOGIN" and "UPGRADE" map to the matching type; any other value or a missing key gives null.
     * Needs the arguments to be set, because getArguments() is dereferenced.
     */
    public final StrongAuthenticationType getStrongAuthenticationType() {
        String o = getArguments().getString("ORIGIN");
        if("LOGIN".equals(o)) {
            return StrongAuthenticationType.LOGIN;
        } else if ("UPGRADE".equals(o)) {
            return StrongAuthenticationType.UPGRADE;
        }
        return null;
    }

    public final void onLoginButtonClick() {
        getArguments().getString("ORIGIN");
        StrongAuthenticationType authType = getStrongAuthenticationType();
        // A null type from an unknown origin is passed on unchanged; valueText becomes visible
        // only after the type has been handed over.
        viewModel.selectAuthType(authType);
        binding.valueText.setVisibility(View.VISIBLE);
    }


    /**
     * On error the dialog is shown in the child fragment manager and the activity finishes once
     * that dialog is closed, or at once when no dialog is shown. On success the result code is 1.
     */
    public final void onAuthenticationResult(Resource<AbstractTransactionResult> r) {
        Resource<AbstractTransactionResult> transactionResult = (Resource<AbstractTransactionResult>) r;
        if (ResultStatus.ERROR.equals(transactionResult.status)) {
            // Registered before the dialog is shown so that its destruction is caught. It ignores
            // fragments that are not dialogs and removes itself on the first destroyed dialog.
            // Finishing is skipped during a configuration change, because the dialog is then
            // destroyed only to be re-created.
            getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                    if (!(f instanceof DialogFragment)) {
                        return;
                    }
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    if (getActivity() != null && !getActivity().isChangingConfigurations()) {
                        getActivity().finish();
                    }
                }
            }, false);
            if (!ErrorMessages.showErrorDialog(transactionResult.error, getChildFragmentManager(), getContext())) {
                getActivity().finish();
            }
        } else if (ResultStatus.SUCCESS.equals(transactionResult.status)) {
            getActivity().setResult(1);
            getActivity().finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While getDevices() is still null, the first connect is left to the devices observer.
        if (viewModel.getDevices() != null) {
            viewModel.connectWebsocket();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick counts only with result code 1; any other code, such as 0 from a back press,
        // keeps the current device.
        if (requestCode == this.requestCode && resultCode == 1) {
            // The chosen device is read from EXTRA_DEVICE and unwrapped with Parcels, a different
            // key from the one used to send the list.
            AuthorizationDevice authorizationDevice = Parcels.unwrap(
                    data.getParcelableExtra("EXTRA_DEVICE"));
            showSelectedDevice(authorizationDevice);
        }
    }

    /**
     * Keeps the view model selection and the primary button label in step, and enables the
     * secondary button, so the authentication type can be chosen only once a device is known.
     */
    public final void showSelectedDevice(@NonNull AuthorizationDevice authorizationDevice) {
        viewModel.selectDevice(authorizationDevice);
        binding.primaryButton.setText(authorizationDevice.getName());
        binding.secondaryButton.setEnabled(true);
    }

}
