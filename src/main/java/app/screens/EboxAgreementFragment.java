/*
 * Runs the e-box agreement screen: the agreement type code passed in the arguments is handed to a
 * view model, and the fragment then reacts to the view model's streams of device lists, websocket
 * events, transaction results and agreement events. When the devices load, it connects the
 * websocket and sets up a device button, which opens a selection activity if more than one device
 * exists. A result-ready websocket event starts the agreement transaction. An error or success
 * transaction result, or a true agreement event, closes the host activity. The view model is
 * created in onCreate, and the binding made in onCreateView is what the device handlers write to.
 */
package app.screens;

import androidx.databinding.library.baseAdapters.BR;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AuthorizationDeviceSelectionActivity;
import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.AgreementType;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import app.databinding2.BaseChoiceBinding;
import app.di.AppComponent2;
import app.factory.ViewModelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.parceler.Parcels;
import app.resource.Resource;
import app.resource.ResultStatus;
import app.viewmodel.EboxAgreementViewModel;
import app.viewmodel.FormViewModelContract;

import com.google.android.material.snackbar.Snackbar;

public class EboxAgreementFragment extends BaseFragment {

    public static final Logger logger = LoggerFactory.getLogger(EboxAgreementFragment.class);
    public BaseChoiceBinding binding;

    public FormViewModelContract viewModel;

    public ViewModelFactory viewModelFactory;

    /**
     * Request code for the device selection activity; onActivityResult only accepts results that
     * carry this same value.
     */
    public int requestCode = 1;


    public static EboxAgreementFragment newInstance(@NonNull AgreementType agreementType) {
        Bundle bundle = new Bundle();
        EboxAgreementFragment fragment = new EboxAgreementFragment();
        fragment.setArguments(bundle);
        // Only the code string is stored, and onCreate turns it back with
        // AgreementType.findByCode. Putting it after setArguments still works because the fragment
        // holds this same Bundle instance.
        bundle.putString("EXTRA_AGREEMENTTYPE", agreementType.getCode());
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast holds because BaseFragment.getComponent builds its component with
        // AppComponent2.Builder.
        AppComponent2 daggerAppComponent = (AppComponent2) getComponent();
        this.viewModelFactory = daggerAppComponent.providerMap();

        // The provider is scoped to this fragment, so the same view model comes back after
        // recreation, and the agreement from the arguments is selected again each time.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(EboxAgreementViewModel.class);
        this.viewModel.selectAgreement(AgreementType.findByCode(getArguments().getString("EXTRA_AGREEMENTTYPE")));

        // These observers use the fragment itself as owner, so they are delivered only while it is
        // at least started, which is after onCreateView has set the binding.
        viewModel.getTransactionResultLiveData().observe(this, resource -> handleTransactionResult(resource));
        viewModel.getWebsocketEventLiveData().observe(this, this::handleTransactionEvent);
        viewModel.getDevicesLiveData().observe(this, this::handleDevicesLoaded);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a true value closes the activity; a false agreement event leaves the screen open.
        viewModel.getAgreementEvent().observe(getViewLifecycleOwner(), success -> {
            if (success) {
                finishActivity();
            }

        });
    }

    /**
     * Both terminal statuses close the host activity, and any other status, such as loading, keeps
     * the screen open.
     */
    public final void handleTransactionResult(Resource<AbstractTransactionResult> resource) {
        if (ResultStatus.ERROR.equals(resource.status)) {
            getActivity().finish();
        } else if (ResultStatus.SUCCESS.equals(resource.status)) {
            getActivity().finish();
        }
    }

    public void handleTransactionEvent(Resource resource) {
        if (ResultStatus.SUCCESS.equals(resource.status)) {
            // Only successful events are read, and their data is cast to
            // WebSocketTransactionResponseEvent. TRANSACTION_RESULT_READY passes the event's
            // transaction id to startTransaction as an AGREEMENT, TRANSACTION_CANCELED shows a
            // long snackbar, and any other type is ignored.
            if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(((WebSocketTransactionResponseEvent) resource.data).getType())) {
                viewModel.startTransaction(((WebSocketTransactionResponseEvent) resource.data).getTransactionId(), TransactionType.AGREEMENT);
            } else if (WebsocketNotificationType.TRANSACTION_CANCELED.equals(((WebSocketTransactionResponseEvent) resource.data).getType())) {
                Snackbar.make(getView(), R.string.agreement_ebox_canceled, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The device comes back wrapped by Parceler under EXTRA_DEVICE and is handled the same way
        // as in selectDevice, only when both the request code and result code 1 match.
        if (requestCode == this.requestCode && resultCode == 1) {
            AuthorizationDevice authorizationDevice = (AuthorizationDevice) Parcels.unwrap(intent.getParcelableExtra("EXTRA_DEVICE"));
            viewModel.selectDevice(authorizationDevice);
            binding.firstButton.setText(authorizationDevice.getName());
        }
    }

    /**
     * Keeps the view model's choice and the button label in step; handleDevicesLoaded uses it to
     * show a device the view model already holds.
     */
    public final void selectDevice(@NonNull AuthorizationDevice authorizationDevice) {
        viewModel.selectDevice(authorizationDevice);
        binding.firstButton.setText(authorizationDevice.getName());
    }

    public void handleDevicesLoaded(Resource resource) {
        if (ResultStatus.SUCCESS.equals(resource.status)) {
            // The websocket is connected once the devices have loaded successfully; onResume
            // reconnects it later.
            viewModel.connectWebsocket();
            binding.firstButton.setVisibility(View.VISIBLE);
            AuthorizationDevice selectedDevice = viewModel.getSelectedDevice();
            // The device count decides the button: with 3 devices it is enabled and opens the
            // selection activity with the whole list, with 1 it is disabled and loses its
            // listener, and with 0 it shows the no-device text.
            if (viewModel.getDevices().size() > 1) {
                binding.firstButton.setEnabled(true);
                binding.firstButton.setOnClickListener( v -> {
                    Intent intent = new Intent(getContext(), AuthorizationDeviceSelectionActivity.class);
                    intent.putExtra("extra", Parcels.wrap(viewModel.getDevices()));
                    startActivityForResult(intent, this.requestCode);
                });
            } else if (viewModel.getDevices().size() == 1) {
                binding.firstButton.setEnabled(false);
                binding.firstButton.setOnClickListener(null);
            } else if(viewModel.getDevices().size() == 0) {
                binding.firstButton.setText(R.string.authorizationdevice_no_device_available);
            }
            // A device already selected in the view model is applied last, so its name replaces
            // any text set above.
            if (selectedDevice != null) {
                selectDevice(selectedDevice);
            }
        } else if(ResultStatus.ERROR.equals(resource.status)) {
            // Nothing is shown on error.
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_ebox_agreement, viewGroup, false);
        binding.setVariable(BR.viewModel, viewModel);
        // Both calls run on every view creation, before the root view is returned.
        viewModel.confirmTransaction();
        viewModel.onReset();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Devices that are non-null mean the first load has happened, so only then does resuming
        // reconnect the websocket; before that, handleDevicesLoaded does the first connect.
        if(viewModel.getDevices() != null) {
            viewModel.connectWebsocket();
        }
    }

    /**
     * Finish this activity.
     */
    public final void finishActivity() {
        getActivity().finish();
    }
}
