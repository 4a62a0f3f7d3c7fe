/*
 * Runs the confirmation step of a transfer. onCreate subscribes to the view model's device list,
 * websocket events, transaction results and errors. onCreateView shows the form and styles the
 * info box, then sets up the buttons by the login's authentication method. Once devices load, the
 * websocket connects and a device can be picked. Websocket events then show progress, fetch the
 * transaction result or record a cancellation. Each outcome opens the getResultFragmentClass
 * screen with the form, or finishes the activity on error.
 */
package app.transfer.ui;

import app.util.StringHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AuthorizationDeviceSelectionActivity;
import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.AccountDetails;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.Signature;
import at.melnemex.mbanking.models.TransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.TransferData;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;
import at.melnemex.mbanking.uielements.TransferStepWidget;
import at.melnemex.mbanking.uielements.TransferWidget;

import com.google.android.material.snackbar.Snackbar;

import app.repository.BankingService;
import app.viewmodel.TransferActions;
import app.core2.ErrorMessages;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.parceler.Parcels;

import app.factory.ViewModelFactory;

import text.StringUtils;

import app.resource.Resource;
import app.resource.ResultStatus;

public abstract class TransferConfirmFragment extends BaseTransferFragment {
    public static final Logger LOG2 = LoggerFactory.getLogger(TransferConfirmFragment.class);

    /**
     * Shared by startActivityForResult for device selection and by the check in onActivityResult.
     */
    public int requestCode = 1;
    public ViewModelFactory helper;
    public TransferActions viewModel;
    public Button authDeviceButton;
    public TextView authDeviceLabel;
    public TextView authorizeLabel;
    public TransferStepWidget stepWidget;
    public AccountDetails accountFrom;
    public AccountDetails accountTo;
    /**
     * Must be set before onCreateView inflates it.
     */
    @LayoutRes
    public int layoutId;
    /**
     * Must be set before onCreateView, which reads the session state and the authentication method
     * from it.
     */
    public BankingService settings;

    public abstract Class<? extends Fragment> getResultFragmentClass();

    /**
     * Applies both a device picked in the selection activity and the view model's preselected
     * device; enabling the positive button here undoes its disabling in the "kobil" branch of
     * onCreateView.
     */
    public final void onDeviceSelected(@NonNull AuthorizationDevice device) {
        viewModel.selectDevice(device);
        form.setAuthorizationDeviceId(device.getId());
        authDeviceButton.setText(device.getName());
        getPositiveButton().setEnabled(true);
    }

    @Override
    public void onNegativeAction() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 carries a device, wrapped under "EXTRA_DEVICE"; any other code leaves
        // the current choice unchanged.
        if (requestCode == this.requestCode && resultCode == 1) {
            AuthorizationDevice device = (AuthorizationDevice) Parcels.unwrap(
                    data.getParcelableExtra("EXTRA_DEVICE"));
            onDeviceSelected(device);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // viewModel must already be set here. Observers tied to this fragment get data only while
        // it is at least started, which comes after onCreateView has set authDeviceButton. Every
        // response hides the overlay, and an error does nothing more.
        viewModel.getDevicesLiveData().observe(this, resource -> {
                    setProgressVisible(false);
                    if (ResultStatus.SUCCESS.equals(resource.status)) {
                        viewModel.connectWebsocket();
                        authDeviceButton.setVisibility(View.VISIBLE);
                        AuthorizationDevice selectedDevice = viewModel.getSelectedDevice();
                        // Several devices make the button open the selection activity with the
                        // list, whose pick returns through onActivityResult. Exactly one device
                        // disables the button, and none shows a no-device text.
                        if (viewModel.getDevices().size() > 1) {
                            authDeviceButton.setEnabled(true);
                            authDeviceButton.setOnClickListener(view -> {
                                Intent intent = new Intent(getContext(), AuthorizationDeviceSelectionActivity.class);
                                intent.putExtra("extra", Parcels.wrap(viewModel.getDevices()));
                                startActivityForResult(intent, requestCode);
                            });
                        } else if (viewModel.getDevices().size() == 1) {
                            authDeviceButton.setEnabled(false);
                            authDeviceButton.setOnClickListener(null);
                        } else if (viewModel.getDevices().size() == 0) {
                            authDeviceButton.setText(R.string.authorizationdevice_no_device_available);
                        }

                        // Applied after the button setup, so the device name replaces the button
                        // text and the positive button is enabled.
                        if (selectedDevice != null) {
                            onDeviceSelected(selectedDevice);
                        }
                    } else if (ResultStatus.ERROR.equals(resource.status)) {
                        //NOP
                    }
                }
        );
        viewModel.getWebsocketEventLiveData().observe(this, resource -> {
            onWebsocketEvent(resource);
        });
        viewModel.getTransactionResultLiveData().observe(this, resource -> onTransactionResult(resource));
        viewModel.getErrorLiveData().observe(this, resource -> onAuthorizationError(resource));

        // The base onCreate makes arguments non-null; a missing key gives null.
        accountFrom = arguments.getParcelable("account_from_details");
        accountTo = arguments.getParcelable("account_to_details");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated against container only for layout parameters, then added to the shell's content
        // area by attachContent, which also finds the buttons and info box; the method returns
        // rootView, not this view.
        @NonNull View v = inflater.inflate(this.layoutId, container, false);
        super.attachContent(v);

        authDeviceButton = v.findViewById(R.id.btn_select_auth_device);
        authDeviceLabel = v.findViewById(R.id.lbl_select_auth_device);
        authorizeLabel = v.findViewById(R.id.label_authorize_with_security_app);
        stepWidget = v.findViewById(R.id.transferStepWidget);

        TransferWidget widget = v.findViewById(R.id.transferWidget);
        // The transfer widget is bound only while the session is active; otherwise it keeps its
        // layout defaults.
        if (settings.isSessionActive()) {
            widget.bindForm(this.form, new AccountDetails[]{this.accountFrom, this.accountTo});
            if (widget.transferType.equals("self")) {
                widget.fromSaldo.setVisibility(View.VISIBLE);
                widget.toSaldo.setVisibility(View.VISIBLE);
            }
        }

        // The content layout must contain R.id.infoBoxWidget, since infoBox is used here without a
        // check.
        this.infoBox.setTitleAndColor(getString(R.string.transfer_infobox_confirm_title), getResources().getColor(R.color.infobox_text_color_info));
        StringHelper.resetIconColor(getResources(), R.color.infobox_icon_color_info, this.infoBox, R.drawable.icon_circle_info);
        this.infoBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_info));
        this.infoBox.setDescriptionAndColor(getString(R.string.transfer_infobox_confirm_description), getResources().getColor(R.color.infobox_text_color_info));

        // "xtan" and "token" both get three steps and differ only in the positive label. "kobil"
        // starts the confirmation at once and waits for a device. Any other name leaves the step
        // widget and the positive label unchanged.
        final String MethodName = settings.getLogin().getAuthenticationMethod().getMethodName();
        if(MethodName.equals("xtan")) {
            this.stepWidget.setSteps(3);
            this.getPositiveButton().setText(R.string.transfer_btn_request_tan);
        } else if(MethodName.equals("token")) {
            this.stepWidget.setSteps(3);
            this.getPositiveButton().setText(R.string.transfer_btn_next);
        } else if(MethodName.equals("kobil")) {
            // The devices observer, onTransactionResult and onAuthorizationError each hide this
            // overlay again.
            this.setProgressVisible(true);
            this.viewModel.confirmTransaction();
            this.getPositiveButton().setText(R.string.transfer_btn_authorize);
            // Both stay disabled until onDeviceSelected enables the positive button or the devices
            // observer enables the picker.
            this.getPositiveButton().setEnabled(false);
            this.authDeviceButton.setEnabled(false);
            this.authDeviceLabel.setVisibility(View.VISIBLE);

        // Checked only in the "kobil" branch; when authorization is required, the user cannot go
        // back to change the order.
        if(this.viewModel.isAuthorizationRequired()){
            this.authorizeLabel.setVisibility(View.VISIBLE);
            this.getNegativeButton().setEnabled(false);
        }
        }

        this.getNegativeButton().setText(R.string.transfer_btn_change_order);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects only once a device list exists, which is also when the devices observer first
        // connects.
        if (viewModel.getDevices() != null) {
            viewModel.connectWebsocket();
        }
    }

    /**
     * Copies the form and the source account's owner into a request and sends it through the view
     * model.
     */
    public void submitTransfer() {
        setProgressVisible(true);
        TransferData data = new TransferData();
        data.setSettlementAccount(form.getSettlementAccount());
        data.setAccountOwner(accountFrom.getAccountOwner());
        data.setAmount(form.getAmount());
        data.setRecipient(form.getRecipient());
        data.setAccountIdentifier(form.getAccountIdentifier());
        // The secondary identifier fields are copied only when a type is set and its IBAN form
        // parses; otherwise they stay unset.
        if ((form.getSecondaryIdType() != null)
                && (StringUtils.parseIban(form.getSecondaryIdAsIban()) != null)) {
            data.setSecondaryIdAsIban(form.getSecondaryIdAsIban());
            data.setSecondaryId(form.getSecondaryId());
            data.setSecondaryIdType(form.getSecondaryIdType().getCode());
            form.getSecondaryIdAsIban();
        }
        data.setAccountIdentifierAsIban(form.getAccountIdentifierAsIban());
        data.setAccountIdentifierPrefix(form.getAccountIdentifierPrefix());
        data.setBankIdentifier(form.getBankIdentifier());
        data.setBankIdentifierAsBic(form.getBankIdentifierAsBic());
        data.setVariableSymbol(form.getVariableSymbol());
        data.setConstantSymbol(form.getConstantSymbol());
        data.setSpecificSymbol(form.getSpecificSymbol());
        data.setExecutionDate(form.getExecutionDate());
        data.setPaymentReference(form.getPaymentReference());
        data.setReasonOfPayment(form.getReasonOfPayment());
        // A real submission, not a check, and it always carries the "kobil" method name whatever
        // login method is active.
        data.setTxReference(null);
        data.setCheckOnly(false);
        data.setAuthenticationMethodName("kobil");
        data.setSaveRecipient(form.isSaveRecipient());
        Signature signature = new Signature(null);
        signature.setDeviceId(form.getAuthorizationDeviceId());
        data.setSignature(signature);
        data.setExecutionType(form.getExecutionType().getCode());
        viewModel.transfer(data);
        // While the request is pending, the authorize hint shows and the negative button is
        // disabled.
        this.authorizeLabel.setVisibility(View.VISIBLE);
        this.getNegativeButton().setEnabled(false);
    }

    public final void onAuthorizationError(Resource<String> resource) {
        setProgressVisible(false);

        // Only an error shows a message and closes the activity; any other status just hides the
        // overlay.
        if (ResultStatus.ERROR.equals(resource.status)) {
            Snackbar.make(this.getView(), ErrorMessages.getErrorMessage(getContext(), resource.error), Snackbar.LENGTH_LONG).show();
            getActivity().finish();
        }
    }

    public final void onWebsocketEvent(Resource<WebSocketTransactionResponseEvent> resource) {
        if (ResultStatus.SUCCESS.equals(resource.status)) {
            // In progress blocks the screen. Result ready reloads, marks the form not cancelled
            // and starts the transaction as an order. Cancelled marks the form and opens the
            // result screen. Non-success resources are ignored.
            if (WebsocketNotificationType.TRANSACTION_INPROGRESS.equals(resource.data.getType())) {
                setProgressVisible(true);
                authDeviceButton.setEnabled(false);
                getPositiveButton().setEnabled(false);
            } else if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(resource.data.getType())) {
                viewModel.reload();
                form.setCanceledByUser(false);
                viewModel.startTransaction(resource.data.getTransactionId(), TransactionType.ORDER);
            } else if(WebsocketNotificationType.TRANSACTION_CANCELED.equals(resource.data.getType())) {
                setProgressVisible(false);
                form.setCanceledByUser(true);
                openFragment(getResultFragmentClass(), getArguments());
            }
        }
    }

    public final void onTransactionResult(Resource<AbstractTransactionResult> resource) {
        setProgressVisible(false);
        if (ResultStatus.ERROR.equals(resource.status)) {
            Snackbar.make(this.getView(), ErrorMessages.getErrorMessage(getContext(), resource.error), Snackbar.LENGTH_LONG).show();
            getActivity().finish();
        } else if (ResultStatus.SUCCESS.equals(resource.status)) {
            // The cast throws unless the data is a TransactionResult; its document URL and state
            // reach the result screen inside the form that openFragment passes.
            TransactionResult result = TransactionResult.class.cast(resource.data);
            form.setTransferStateDocumentUrl(result.getTransactionDocumentUrl());
            form.setTransferState(result.getTransferState());
            openFragment(getResultFragmentClass(), getArguments());
        }
    }
}
