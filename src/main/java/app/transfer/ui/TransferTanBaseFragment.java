/*
 * Abstract base for the final transfer step, where the user enters a TAN and submits the form. For
 * the "xtan" method, onCreateView also submits the form once without a signature to obtain a
 * transaction reference. onPositiveAction then submits with the entered TAN and that reference.
 * Afterwards, onTransferStarted refreshes the session and recipients and, for non-instant
 * transfers, opens the result screen given by getResultActivityClass. Instant transfers instead
 * wait for a websocket event that starts the transaction through the view model, whose result
 * opens the result screen or, on error, finishes the activity.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.AccountDetails;
import at.melnemex.mbanking.models.ExecutionType;
import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.models.Signature;
import at.melnemex.mbanking.models.TransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.TransferData;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;
import at.melnemex.mbanking.uielements.TransferStepWidget;

import api.ApiException;

import com.google.android.material.snackbar.Snackbar;

import app.factory.ViewModelFactory;

import app.repository.BankingService;

import app.resource.Resource;
import app.resource.ResultStatus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.core2.ErrorMessages;
import util.TransferRequestBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.viewmodel.TransactionContract;
import app.viewmodel.TransactionViewModel;

import widget.TanInfoBox;

/**
 * Base class for transfer execution fragment<br>
 * <br>
 * Implementing classes have to define the used result view with
 * {@link #getResultActivityClass()}.
 */
public abstract class TransferTanBaseFragment extends BaseTransferFragment {

    public Logger logger = LoggerFactory.getLogger(TransferTanBaseFragment.class);
    /**
     * Null until onCreateView runs with an active session.
     */
    public TanInfoBox infoBox2;

    /**
     * Read in onCreate from the fragment arguments; its account owner goes into every transfer
     * request built here.
     */
    public AccountDetails accountDetails;

    public BankingService transferService;
    public ViewModelFactory viewModelFactory;

    /**
     * Obtained from ViewModelProvider in onCreate; its two LiveData feeds drive onWebsocketEvent
     * and onTransactionResult.
     */
    public TransactionContract transferViewModel;

    public EditText tanInput;
    public TextView errorTanView;

    /**
     * Set from the reply to the first xtan submission and sent with the TAN. It is cleared before
     * submitting for other methods and in onDestroy, and overwritten when a transfer starts.
     */
    public String txReference;

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from disposables, so the initial TAN request survives onPause and is disposed
     * only in onDestroy.
     */
    private Disposable tanRequest;
    public TransferStepWidget stepWidget;

    /**
     * Stops the initial xtan request from running again when onCreateView runs a second time for
     * the same instance.
     */
    public boolean tanLoaded = false;

    /**
     * Only successful websocket results are acted on. An in-progress event shows the spinner, and
     * a result-ready event calls startTransaction with the event's transaction id and type ORDER.
     * Other event types and non-success results are ignored.
     */
    public final void onWebsocketEvent(final Resource<WebSocketTransactionResponseEvent> websocketResult) {
        if (ResultStatus.SUCCESS.equals(websocketResult.status)) {
            WebSocketTransactionResponseEvent event = websocketResult.data;
            if (WebsocketNotificationType.TRANSACTION_INPROGRESS.equals(event.getType())) {
                setProgressVisible(true);
            } else if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(event.getType())) {
                transferViewModel.startTransaction(event.getTransactionId(), TransactionType.ORDER);
            }
        }
    }

    /**
     * Return the view to be opened for the result status
     *
     * @return The view to be opened
     */
    public abstract Class<? extends TransferResultFragment> getResultActivityClass();

    /**
     * Opens the result view on success, shows the error and finishes the activity otherwise
     *
     * @param result Transaction result
     */
    public void onTransactionResult(final Resource<AbstractTransactionResult> result) {
        // The spinner is hidden for every status; a status that is neither ERROR nor SUCCESS
        // causes nothing else.
        setProgressVisible(false);
        if (ResultStatus.ERROR.equals(result.status)) {
            Snackbar.make(getView(), ErrorMessages.getErrorMessage(getContext(), result.error),
                    Snackbar.LENGTH_LONG).show();
            getActivity().finish();

        } else if (ResultStatus.SUCCESS.equals(result.status)) {
            // The cast expects a SUCCESS result to carry a TransactionResult. The form's document
            // URL is replaced by the transaction's before the result fragment opens.
            TransactionResult txResult = (TransactionResult) result.data;
            Form transferData = form;
            transferData.setTransferStateDocumentUrl(txResult.getTransactionDocumentUrl());
            openFragment(getResultActivityClass(), arguments);
        }
    }

    @Override
    public void onNegativeAction() {
        // Aborting pops this fragment off the back stack, returning to the fragment below it.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onPositiveAction() {
        // Submits only while the session has not expired and the TAN info box is showing; otherwise
        // the positive button does nothing.
        if (!this.transferService.isSessionExpired() && this.infoBox2 != null && this.infoBox2.isShown()) {
            // The method is read again at submit time. For any method but xtan, the reference from
            // the initial request is dropped, so only xtan submissions carry it.
            String methodName = this.transferService.getLogin().getAuthenticationMethod().getMethodName();
            if (!methodName.equals("xtan")) {
                txReference = null;
            }

            // The signature is the TAN text as typed. Success goes to onTransferStarted and
            // failure to onTransferError, and clearing disposables on pause drops a pending reply.
            disposables.add(transferService.submitTransfer(TransferRequestBuilder.buildTransferData(form,
                    methodName, false, txReference,
                    new Signature(tanInput.getText().toString()), accountDetails.getAccountOwner()))
                    .doOnSubscribe((observer) -> setProgressVisible(true))
                    .subscribe(
                            this::onTransferStarted,
                            this::onTransferError,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer())
            );
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tanLoaded = false;

        // The arguments must carry account_from_details; without it accountDetails is null and
        // building a request throws when it reads the account owner.
        accountDetails = arguments.getParcelable("account_from_details");

        transferViewModel = new ViewModelProvider(this, viewModelFactory).get(TransactionViewModel.class);
        // Both observers are bound to this fragment's lifecycle, so LiveData delivers only while
        // it is at least started.
        transferViewModel.getWebsocketEventLiveData().observe(this, this::onWebsocketEvent);
        transferViewModel.getTransactionResultLiveData().observe(this, this::onTransactionResult);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.transfer_tan_fragment, container, false);

        stepWidget = (TransferStepWidget) v.findViewById(R.id.transferStepWidget);
        stepWidget.setSteps(3);

        // The view returned at the end is rootView from the base class, not the freshly inflated
        // v.
        super.attachContent(v);
        // The TAN input, error view, info box and button texts are set up only while the session is
        // active; otherwise tanInput and errorTanView stay null.
        if (this.transferService.isSessionActive()) {
            String methodName = this.transferService.getLogin().getAuthenticationMethod().getMethodName();
            tanInput = (EditText) v.findViewById(R.id.tan);
            errorTanView = (TextView) v.findViewById(R.id.errorTan);

            getPositiveButton().setText(R.string.transfer_btn_tan_commit);
            getNegativeButton().setText(R.string.transfer_btn_abort);

            infoBox.setTitleAndColor(getString(R.string.transfer_infobox_tan_title),
                    getContext().getResources().getColor(R.color.infobox_text_color_info));
            infoBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_info));
            infoBox.setStatusIcon(R.drawable.icon_circle_info, getResources().getColor(R.color.infobox_icon_color_info));

            // The TAN info box is shown for every method, so onPositiveAction can submit even for
            // methods the switch below gives no texts.
            infoBox2 = new TanInfoBox(getActivity(), v);

            infoBox2.show();
            // Only xtan and token get their own texts and hints; any other method keeps the
            // generic title set above.
            switch (methodName) {
                case "xtan": {
                    infoBox.setDescriptionAndColor(getString(R.string.transfer_infobox_tan_description),
                            getResources().getColor(R.color.infobox_icon_color_info));
                    infoBox.setTitleAndColor(getString(R.string.transfer_infobox_tan_title),
                            getContext().getResources().getColor(R.color.infobox_text_color_info));
                    tanInput.setHint(R.string.transfer_infobox_tan_input);
                    if (!tanLoaded && !this.transferService.isSessionExpired()) {
                        // This first submission carries neither a reference nor a signature; its
                        // reply supplies the txReference sent later with the TAN.
                        tanRequest = this.transferService.submitTransfer(TransferRequestBuilder.buildTransferData(form,
                                this.transferService.getAuthenticationMethod().getMethodName(), false, null, null, accountDetails.getAccountOwner()))
                                .doOnSubscribe((observer) -> setProgressVisible(true))
                                .doFinally(() -> setProgressVisible(false))
                                .subscribe(
                                tanInfo -> {
                                    txReference = tanInfo.getTxReference();
                                    tanLoaded = true;
                                },
                                failed -> {
                                    // On failure, the input is marked and the no-connection text
                                    // is shown; tanLoaded stays false, so the request is tried
                                    // again the next time the view is created.
                                    tanInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.etxt_inputform_failure));
                                    errorTanView.setText(getString(R.string.error_no_connection_no_data));
                                    errorTanView.setVisibility(View.VISIBLE);
                                },
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                io.reactivex.internal.functions.Functions.emptyConsumer());
                    }
                }
                break;
                case "token": {
                    infoBox.setDescriptionAndColor(getString(R.string.transfer_infobox_tan_description_token),
                            getResources().getColor(R.color.infobox_icon_color_info));
                    infoBox.setTitleAndColor(getString(R.string.transfer_infobox_tan_title_token),
                            getContext().getResources().getColor(R.color.infobox_text_color_info));
                    tanInput.setHint(R.string.transfer_infobox_tan_input_token);
                }
                break;
                default:
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when the method was not xtan or the session had expired, so it is checked before
        // disposing.
        if (tanRequest != null) {
            tanRequest.dispose();
        }
        // Both are cleared so nothing from this transfer reaches a later onCreate.
        txReference = null;
        tanLoaded = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels pending transfer submissions only; tanRequest is not in this set.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Instant transfers connect the websocket on every resume. Their result arrives through
        // onWebsocketEvent instead of opening the result screen in onTransferStarted.
        if (ExecutionType.INSTANT.equals(form.getExecutionType())) {
            transferViewModel.connectWebsocket();
        }
    }

    public void onTransferStarted(TransferData tTransferData) throws Exception {
        // The recipient refresh is not added to disposables, and its list and errors are discarded
        // by ListConsumer and ErrorConsumer.
        transferService.refreshSession();
        transferService.fetchRecipientsCached(true)
                .subscribe(new ListConsumer(this), new ErrorConsumer(this), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
        // The document URL and reference are stored in both paths. For instant transfers the
        // spinner stays visible until onTransactionResult hides it.
        form.setTransferStateDocumentUrl(tTransferData.getTransferStateDocUrl());
        txReference = tTransferData.getTxReference();

        // after succesful transfer creation (no instant transfer)
        if (!ExecutionType.INSTANT.equals(form.getExecutionType())) {
            setProgressVisible(false);
            openFragment(getResultActivityClass(), arguments);
        }
    }

    /**
     * Hides the spinner and shows the error under the TAN field; errors that are not backend
     * exceptions show the generic no-connection text.
     */
    public void onTransferError(Throwable t) throws Exception {
        setProgressVisible(false);

        ApiException error = ErrorMessages.asBackendException(t);
        if (error != null) {
            // Every branch marks the TAN field as failed. Only IMPEDE_NO_POPUP shows the backend's
            // own message; every other backend code shows the no-connection text.
            BackendErrorCode code = BackendErrorCode.getByStatusCode(error.error.getCode());

            if (BackendErrorCode.IMPEDE_NO_POPUP.equals(code)) {
                tanInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.etxt_inputform_failure));
                errorTanView.setText(error.error.getMessage());
                errorTanView.setVisibility(View.VISIBLE);
            } else {
                tanInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.etxt_inputform_failure));
                errorTanView.setText(getString(R.string.error_no_connection_no_data));
                errorTanView.setVisibility(View.VISIBLE);
            }
        } else {
            tanInput.setBackgroundDrawable(getResources().getDrawable(R.drawable.etxt_inputform_failure));
            errorTanView.setText(getString(R.string.error_no_connection_no_data));
            errorTanView.setVisibility(View.VISIBLE);
        }
    }
}
