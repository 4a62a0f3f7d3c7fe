/*
 * Shows the documents of one agreement type and drives its confirmation through an authorization
 * device. The type code travels in the fragment arguments and is handed to the view model in
 * onCreate, where the transaction result, websocket and device streams are observed for the
 * fragment's whole life; agreement content and the agreement event are observed per view.
 * onCreateView starts loading the agreement and the confirmation. Loaded devices then set up the
 * confirm button and open the websocket, a result-ready event starts the transaction, and its
 * result closes the activity.
 */
package app.screens;

import androidx.databinding.library.baseAdapters.BR;
import android.content.Intent;
import android.net.Uri;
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
import at.melnemex.mbanking.services.backend.model.responses.AgreementDocument;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import com.google.android.material.snackbar.Snackbar;

import app.di.AppComponent2;
import app.databinding2.AgreementBindingBase;
import app.databinding2.SelectionBinding;
import app.viewmodel.AffirmationViewModel;
import app.viewmodel.AffirmationViewModelContract;

import app.factory.ViewModelFactory;

import java.util.List;

import org.parceler.Parcels;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.resource.Resource;
import app.resource.ResultStatus;

public class AgreementFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(AgreementFragment.class);
    /**
     * Assigned in onCreateView; onDeviceLoaded and the agreement observer dereference it. This
     * works because live data observed in onCreate only delivers once the fragment is started,
     * which is after its view exists.
     */
    public SelectionBinding binding;
    public AffirmationViewModelContract viewModel;
    public ViewModelFactory viewModelFactory;
    /**
     * Request code for the device selection activity; onActivityResult compares against this
     * field, not against its parameter of the same name.
     */
    public int requestCode = 1;

    /**
     * The type is stored by its code under EXTRA_AGREEMENTTYPE and turned back with
     * AgreementType.findByCode in onCreate, so both places must use the same key.
     */
    public static AgreementFragment newInstance(@NonNull AgreementType agreementType) {
        Bundle args = new Bundle();
        AgreementFragment agreementFragment = new AgreementFragment();
        agreementFragment.setArguments(args);
        args.putString("EXTRA_AGREEMENTTYPE", agreementType.getCode());
        return agreementFragment;
    }

    /**
     * Acts only on successful events. A result-ready event starts the agreement transaction with
     * the event's transaction id, and the outcome comes back through onTransactionResult. A cancel
     * event only shows a snackbar and leaves the screen open. Other types and statuses are
     * ignored.
     */
    public void onWebsocketEvent(Resource<WebSocketTransactionResponseEvent> websocketEventResource) {
        if (ResultStatus.SUCCESS.equals(websocketEventResource.status)) {
            if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(websocketEventResource.data.getType())) {
                this.viewModel.startTransaction(websocketEventResource.data.getTransactionId(), TransactionType.AGREEMENT);
            } else if (WebsocketNotificationType.TRANSACTION_CANCELED.equals(websocketEventResource.data.getType())) {
                Snackbar.make(getView(), R.string.agreement_affirmation_canceled, Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component is cast to AppComponent2, so the host must supply that type; its provider
        // map serves as the view model factory.
        viewModelFactory = ((AppComponent2) this.getComponent()).providerMap();
        // A ViewModelProvider scoped to this fragment returns the same view model across
        // configuration changes, so the observers below reattach to the existing state.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(AffirmationViewModel.class);
        // Needs arguments containing EXTRA_AGREEMENTTYPE, as newInstance provides; getArguments()
        // is dereferenced here.
        viewModel.selectAgreement(AgreementType.findByCode(getArguments().getString("EXTRA_AGREEMENTTYPE")));
        // The fragment, not its view, is the owner, so these three observers are registered once
        // per fragment instance and survive view re-creation.
        viewModel.getTransactionResultLiveData().observe(this, transactionResultResource -> onTransactionResult(transactionResultResource));
        viewModel.getWebsocketEventLiveData().observe(this, this::onWebsocketEvent);
        viewModel.getDevicesLiveData().observe(this, this::onDeviceLoaded);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Tied to the view lifecycle, so the observer is dropped with the view; true closes the
        // host activity and false does nothing.
        viewModel.getAgreementEvent().observe(getViewLifecycleOwner(), aBoolean -> {
            if(aBoolean){
                finishActivity();
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each emission rebuilds the document list from scratch, and clearing first keeps repeated
        // results from stacking duplicate rows.
        viewModel.getAgreementResult().observe(getViewLifecycleOwner(), agreement -> {
            binding.optionsContainer.removeAllViews();
            for (AgreementDocument agreementDoc : agreement.getDocuments()) {
                // Inflated with no parent and attachToRoot false, then added to the container
                // explicitly below.
                AgreementBindingBase agreementBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.agreement_document, null, false);
                agreementBinding.setDocument(agreementDoc);
                binding.optionsContainer.addView(agreementBinding.getRoot());
                // Each row opens its own document URL through ACTION_VIEW; agreementDoc is
                // captured separately for every iteration.
                agreementBinding.getRoot().setOnClickListener(v -> {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(agreementDoc.getUrl()));
                    startActivity(browserIntent);
                });
            }
            // Scrolls back to the top so a reloaded list is shown from its first document.
            binding.scrollView.scrollTo(0, 0);
        });
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_affirmation_agreement, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        // Both requests run on every view creation, including after a configuration change, and
        // their results arrive through the observers registered earlier.
        viewModel.loadAgreement();
        viewModel.confirmTransaction();
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        // While getDevices() is still null, the first connect is left to onDeviceLoaded.
        if (viewModel.getDevices() != null) {
            viewModel.connectWebsocket();
        }
    }


    public final void finishActivity() {
        getActivity().finish();
    }


    /**
     * With more than one device, a tap opens the selection activity with the list wrapped by
     * Parcels, and the choice returns through onActivityResult. With exactly one device the button
     * is disabled and shows only its name. With none it shows the no-device text. A device already
     * selected in the view model is applied last, so its name replaces that label.
     */
    public void onDeviceLoaded(Resource<List<AuthorizationDevice>> listResource) {
        // Enabled before the status check, so the button is enabled for every status, error
        // included.
        binding.confirmButton.setEnabled(true);
        if (ResultStatus.SUCCESS.equals(listResource.status)) {
            // Connects as soon as devices load, so result and cancel events can reach
            // onWebsocketEvent.
            viewModel.connectWebsocket();
            binding.confirmButton.setVisibility(View.VISIBLE);
            AuthorizationDevice authorizationDevice = viewModel.getSelectedDevice();
            if (viewModel.getDevices().size() > 1) {
                binding.confirmButton.setEnabled(true);
                binding.confirmButton.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), AuthorizationDeviceSelectionActivity.class);
                    // The list is read when the button is tapped, so the intent carries the view
                    // model's current devices.
                    intent.putExtra("extra", Parcels.wrap(viewModel.getDevices()));
                    startActivityForResult(intent, requestCode);
                });
            } else if (viewModel.getDevices().size() == 1) {
                binding.confirmButton.setEnabled(false);
                binding.confirmButton.setOnClickListener(null);
            } else if (viewModel.getDevices().size() == 0) {
                binding.confirmButton.setText(R.string.authorizationdevice_no_device_available);
            }
            if (authorizationDevice != null) {
                selectDevice(authorizationDevice);
            }
        } else if (ResultStatus.ERROR.equals(listResource.status)) {

        }
    }

    public final void onTransactionResult(Resource<AbstractTransactionResult> transactionResult) {

        // Error and success both close the activity; any other status leaves it open.
        if (ResultStatus.ERROR.equals(transactionResult.status)) {
            getActivity().finish();
        } else if (ResultStatus.SUCCESS.equals(transactionResult.status)) {
            getActivity().finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick counts only with result code 1; any other code, such as 0 from a back press,
        // keeps the current device.
        if (requestCode == this.requestCode && resultCode == 1) {
            // The chosen device comes back under EXTRA_DEVICE, wrapped by Parcels, which is a
            // different key from the one used to send the list.
            AuthorizationDevice authorizationDevice = Parcels.unwrap(
                    data.getParcelableExtra("EXTRA_DEVICE"));
            selectDevice(authorizationDevice);
        }
    }

    /**
     * Keeps the view model selection and the button label in step, both for the preselected device
     * and for a returned choice.
     */
    public final void selectDevice(@NonNull AuthorizationDevice authorizationDevice) {
        viewModel.selectDevice(authorizationDevice);
        binding.confirmButton.setText(authorizationDevice.getName());
    }
}
