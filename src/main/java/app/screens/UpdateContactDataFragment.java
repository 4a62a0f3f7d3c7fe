/*
 * Drives a contact-data agreement screen. The agreement code from the arguments selects the
 * agreement on a fragment-scoped view model, and creating the view asks it to submit and confirm
 * the data. Once authorization devices load, it connects the websocket and lets the user pick a
 * device when more than one exists. A websocket result-ready event starts the agreement
 * transaction, whose finished result closes the hosting activity, as does a true agreement event.
 * State lives in the view model; the fragment observes its LiveData streams and mirrors the chosen
 * device name on cancelButton.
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
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AuthorizationDeviceSelectionActivity;
import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.AgreementType;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import com.google.android.material.snackbar.Snackbar;

import app.di.AppComponent2;

import app.databinding2.PaymentFormBinding;

import org.parceler.Parcels;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.viewmodel.ContactDataView;
import app.viewmodel.ContactDataViewModel;

import app.factory.ViewModelFactory;

import app.resource.Resource;
import app.resource.ResultStatus;

public class UpdateContactDataFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(UpdateContactDataFragment.class);

    public ContactDataView viewModel;

    public PaymentFormBinding binding;
    public ViewModelFactory viewModelFactory;

    public int requestCode = 1;

    /**
     * The bundle is filled after setArguments, which works because the fragment keeps that same
     * Bundle object. onCreate reads the code back through AgreementType.findByCode.
     */
    public static UpdateContactDataFragment newInstance(@NonNull final AgreementType agreementType) {
        final Bundle args = new Bundle();
        final UpdateContactDataFragment f = new UpdateContactDataFragment();
        f.setArguments(args);
        args.putString("EXTRA_AGREEMENTTYPE", agreementType.getCode());
        return f;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModelFactory = ((AppComponent2) getComponent()).providerMap();
        // The view model is scoped to this fragment. The three observers below use the fragment as
        // owner and are registered once per fragment instance.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ContactDataViewModel.class);

        viewModel.selectAgreement(
                AgreementType.findByCode(
                        getArguments().getString("EXTRA_AGREEMENTTYPE")));

        viewModel.getTransactionResultLiveData().observe(this, abstractTransactionResultResource -> onTransactionFinished(abstractTransactionResultResource));
        viewModel.getWebsocketEventLiveData().observe(this, websocketEventResource -> handleWebsocketEvent(websocketEventResource));
        viewModel.getDevicesLiveData().observe(this, devicesLoaded -> handleDevicesLoaded(devicesLoaded));
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the view lifecycle owner, so this observer is dropped with each destroyed view and
        // registered again for the next one.
        viewModel.getAgreementEvent().observe(getViewLifecycleOwner(), finish -> {
            if (finish) closeScreen();
        });
    }

    public final void closeScreen() {
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_contact_data, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        // Runs on every view creation, so returning to a recreated view submits and confirms
        // again, in this order.
        viewModel.submitContactData();
        viewModel.confirmTransaction();
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reconnection is skipped while the view model has no device list; the first connection
        // comes from handleDevicesLoaded.
        super.onResume();
        // reconnect websocket
        if (viewModel.getDevices() != null)
            viewModel.connectWebsocket();
    }

    /**
     * On a successful load, cancelButton becomes the device picker. With several devices it opens
     * the selection activity, with one it is disabled, and with none it shows the no-device text.
     * A device already chosen in the view model is then shown on the button.
     */
    public void handleDevicesLoaded(final Resource devicesLoaded) {
        if (ResultStatus.SUCCESS.equals(devicesLoaded.status)) {
            viewModel.connectWebsocket();
            binding.cancelButton.setVisibility(View.VISIBLE);
            AuthorizationDevice selectedDevice = viewModel.getSelectedDevice();
            if (viewModel.getDevices().size() > 1) {
                binding.cancelButton.setEnabled(true);
                binding.cancelButton.setOnClickListener((v -> {
                    Intent intent = new Intent(getContext(), AuthorizationDeviceSelectionActivity.class);
                    intent.putExtra("extra", Parcels.wrap(viewModel.getDevices()));
                    // The choice comes back through onActivityResult, matched by requestCode 1.
                    startActivityForResult(intent, requestCode);
                }));
            } else if (viewModel.getDevices().size() == 1) {
                binding.cancelButton.setEnabled(false);
                binding.cancelButton.setOnClickListener(null);
            } else if (viewModel.getDevices().size() == 0){
                binding.cancelButton.setText(R.string.authorizationdevice_no_device_available);
            }


            if (selectedDevice != null)
                selectDevice(selectedDevice);
        } else if (ResultStatus.ERROR.equals(devicesLoaded.status)) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The selection activity must return result code 1 and the chosen device, wrapped by
        // Parceler, under "EXTRA_DEVICE"; any other result keeps the current selection.
        if(requestCode == this.requestCode && resultCode == 1) {
            final AuthorizationDevice selectedDevice = (AuthorizationDevice) Parcels.unwrap(data.getParcelableExtra("EXTRA_DEVICE"));
            viewModel.selectDevice(selectedDevice);
            binding.cancelButton.setText(selectedDevice.getName());
        }
    }

    public final void selectDevice(@NonNull AuthorizationDevice device) {
        viewModel.selectDevice(device);
        binding.cancelButton.setText(device.getName());
    }

    public void handleWebsocketEvent(final Resource websocketEventLiveData) {

        // Only successful events are handled, with the payload cast to
        // WebSocketTransactionResponseEvent. A result-ready event starts the agreement transaction
        // for the sent id, whose outcome reaches onTransactionFinished through the observed
        // LiveData. A cancel event only shows a Snackbar and leaves the screen open.
        if (ResultStatus.SUCCESS.equals(websocketEventLiveData.status)) {
            if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(
                    ((WebSocketTransactionResponseEvent)websocketEventLiveData.data).getType())) {
                final String transactionId = ((WebSocketTransactionResponseEvent)websocketEventLiveData.data).getTransactionId();
                viewModel.startTransaction(transactionId, TransactionType.AGREEMENT);
            } else if (WebsocketNotificationType.TRANSACTION_CANCELED.equals(((WebSocketTransactionResponseEvent)websocketEventLiveData.data).getType())) {
                final Snackbar snackbar = Snackbar.make(getView(), R.string.agreement_contactdata_canceled, Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    public final void onTransactionFinished(Resource<AbstractTransactionResult> abstractTransactionResultResource) {
        // Error and success both finish the hosting activity; any other status leaves the screen
        // open.
        if (ResultStatus.ERROR.equals(abstractTransactionResultResource.status)) {
            getActivity().finish();
        } else if (ResultStatus.SUCCESS.equals(abstractTransactionResultResource.status)) {
            getActivity().finish();
        }

    }
}
