package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.TransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;
import at.melnemex.mbanking.uielements.InfoBox;
import at.melnemex.mbanking.uielements.TransferStepWidget;

import com.google.android.material.snackbar.Snackbar;

import app.accounts.AccountSelector;
import app.core2.ErrorMessages;
import app.repository.BankingService;
import app.resource.Resource;
import app.resource.ResultStatus;
import app.util.StringHelper;
import app.viewmodel.TransactionAuthorizationContract;

import ecash.widgets.BaseOrderWidget;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Confirmation step of an eservice order (geo control, limit change): shows the order in its
 * widget, lets the user go back to change it, and follows an order sent from here ("kobil") to its
 * end: the websocket's result-ready event fetches the transaction result, whose document URL goes
 * with the edit to the next screen. Subclasses supply the widget, layout, view model and screens.
 */
public abstract class TransactionConfirmFragment extends BaseEServiceFragment {

    /**
     * Both must be set before onCreateView, which reads the authentication method from
     * orderContext.
     */
    public BankingService orderContext;
    public AccountSelector deviceAuthContext;

    public View rootView;
    public Button positiveButton;
    public Button negativeButton;
    public TextView authDeviceLabel;
    public TransferStepWidget stepWidget;
    public InfoBox infoBox;
    public BaseOrderWidget orderWidget;

    /**
     * This is cleared rather than disposed on pause, so it stays usable after resume.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public abstract BaseOrderWidget createOrderWidget();

    @LayoutRes
    public abstract int getLayoutId();

    /** The screen that follows for the given authentication method. */
    public abstract Class<? extends BaseEServiceFragment> getNextScreenFor(String authType);

    /** The screen "change order" goes back to. */
    public abstract Class<? extends BaseEServiceFragment> getCancelScreenClass();

    public abstract TransactionType getTransactionType();

    public abstract TransactionAuthorizationContract getViewModel();

    /** Steps of the flow when the order is authorized from this screen. */
    public abstract int getStepCount();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransactionAuthorizationContract viewModel = getViewModel();
        // The observers follow this fragment's lifecycle. Errors from sending the order arrive
        // here as onOrderSent.
        viewModel.getErrorLiveData().observe(this, this::onOrderSent);
        viewModel.getWebsocketEventLiveData().observe(this, this::onWebsocketEvent);
        viewModel.getTransactionResultLiveData().observe(this, this::onTransactionResult);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The confirm layout goes into the base screen's content container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(getLayoutId(), container, false);
        addToContentContainer(v);

        positiveButton = v.findViewById(R.id.positive);
        negativeButton = v.findViewById(R.id.negative);
        authDeviceLabel = v.findViewById(R.id.lbl_select_auth_device);
        stepWidget = v.findViewById(R.id.transferStepWidget);
        infoBox = v.findViewById(R.id.infoBoxWidget);

        ViewGroup widgetContainer = v.findViewById(R.id.orderWidgetContainer);
        // Emptying the container first keeps exactly one order widget in it.
        widgetContainer.removeAllViews();
        widgetContainer.addView(orderWidget = createOrderWidget());

        infoBox.setTitleAndColor(getString(R.string.transfer_infobox_confirm_title), getResources().getColor(R.color.infobox_text_color_info));
        StringHelper.resetIconColor(getResources(), R.color.infobox_icon_color_info, infoBox, R.drawable.icon_circle_info);
        infoBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_info));
        infoBox.setDescriptionAndColor(getString(R.string.transfer_infobox_confirm_description), getResources().getColor(R.color.infobox_text_color_info));

        // The TAN methods have a step of their own after this one; "kobil" ends here.
        String methodName = orderContext.getAuthenticationMethod().getMethodName();
        if ("xtan".equals(methodName)) {
            stepWidget.setSteps(3);
            positiveButton.setText(R.string.transfer_btn_request_tan);
        } else if ("token".equals(methodName)) {
            stepWidget.setSteps(3);
            positiveButton.setText(R.string.transfer_btn_next);
        } else if ("kobil".equals(methodName)) {
            stepWidget.setSteps(getStepCount());
            positiveButton.setText(R.string.transfer_btn_authorize);
        }
        // This screen is step 2 for every method. An unknown method leaves the step count and
        // button text as the layout sets them.
        stepWidget.setStep(2);

        negativeButton.setText(R.string.transfer_btn_change_order);
        negativeButton.setOnClickListener(view -> navigateTo(getCancelScreenClass()));
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    /** The order was sent (its reference) or refused; a refusal lets the user change the order again. */
    public void onOrderSent(Resource<String> resource) {
        // Only refusals are handled. A success keeps the waiting state until the websocket reports
        // the result.
        if (ResultStatus.ERROR.equals(resource.status)) {
            setProgressVisible(false);
            authDeviceLabel.setVisibility(View.GONE);
            negativeButton.setEnabled(true);
            // The hosting activity gets the error first, and the snackbar shows only if it did not
            // handle it. The host must be a MelneMexBaseActivity.
            if (!((MelneMexBaseActivity) getActivity()).handleResultError(resource.error)) {
                Snackbar.make(rootView, ErrorMessages.getErrorMessage(getContext(), resource.error), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    public void onWebsocketEvent(Resource<WebSocketTransactionResponseEvent> resource) {
        // Non-success resources and unknown event types are ignored.
        if (!ResultStatus.SUCCESS.equals(resource.status)) {
            return;
        }
        WebSocketTransactionResponseEvent event = resource.data;
        if (WebsocketNotificationType.TRANSACTION_INPROGRESS.equals(event.getType())) {
            setProgressVisible(true);
        } else if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(event.getType())) {
            // This fetches the result for the reported transaction id; the answer arrives in
            // onTransactionResult.
            getViewModel().startTransaction(event.getTransactionId(), getTransactionType());
        } else if (WebsocketNotificationType.TRANSACTION_CANCELED.equals(event.getType())) {
            setProgressVisible(false);
            // An authorization cancelled on the device returns to the change-order screen.
            navigateTo(getCancelScreenClass());
        }
    }

    public void onTransactionResult(Resource<AbstractTransactionResult> resource) {
        setProgressVisible(false);
        if (ResultStatus.ERROR.equals(resource.status)) {
            Snackbar.make(rootView, ErrorMessages.getErrorMessage(getContext(), resource.error), Snackbar.LENGTH_LONG).show();
            // A failed result ends the whole activity after the message.
            getActivity().finish();
        } else if (ResultStatus.SUCCESS.equals(resource.status)) {
            // As after a TAN-signed commit: the cards are read again, with the state the order set.
            orderContext.logoutLocally();
            // The data must be a TransactionResult. Its document URL travels on the edit to the
            // next screen.
            edit.setOrderDocumentUrl(TransactionResult.class.cast(resource.data).getTransactionDocumentUrl());
            navigateTo(getNextScreenFor(orderContext.getAuthenticationMethod().getMethodName()));
        }
    }
}
