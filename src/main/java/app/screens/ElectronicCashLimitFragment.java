/*
 * Confirmation step of an e-cash limit change, built on TransactionConfirmFragment. onCreate takes
 * its services from the component, rejects null ones and creates the view model before the base
 * class runs. onCreateView lets the base inflate its views and then wires the positive button.
 * That button checks every document and then submits through the device ("kobil") or navigates on.
 * The view also loads the e-cash accounts to fill the order widget with the card matching the
 * edit. A document download starts when the widget calls onRequestStorage. It goes on to
 * requestStoragePermission, which leads to downloadDocument, and the fetched PDF is handed to
 * fileSaver.
 */
package app.screens;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.ElectronicCashContractDocument;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;
import at.melnemex.mbanking.services.backend.BackendService;

import com.google.android.material.snackbar.Snackbar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.apache.commons.lang3.BooleanUtils;

import app.di.AppComponent2;
import app.download.FileSaver;
import app.factory.ViewModelFactory;
import app.viewmodel.LimitEditViewModel;
import app.viewmodel.LimitEditViewModelImpl;
import app.viewmodel.TransactionAuthorizationContract;

import dagger.internal.Preconditions;

import ecash.widgets.BaseOrderWidget;
import ecash.widgets.LimitOrderWidget;

import functions.ActionConstants;

/**
 * Confirmation step of the limit change: the new limits with the contract documents, which the
 * user opens (downloaded after the storage permission) and has to accept before the change is sent.
 */
public class ElectronicCashLimitFragment extends TransactionConfirmFragment implements LimitOrderWidget.StoragePermissionListener {

    /**
     * The component's provider map, used as the ViewModelProvider factory.
     */
    public ViewModelFactory factory;
    /**
     * Also handed to the base class through getViewModel.
     */
    public LimitEditViewModel viewModel;
    public BackendService backendService;
    public RxPermissions permissionManager;
    public FileSaver fileSaver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, which observes getViewModel().
        AppComponent2 component = (AppComponent2) getComponent();
        orderContext = component.dependencies.getBankingDataRepository();
        // Dagger's Preconditions.checkNotNull throws a NullPointerException with this message when
        // the component returns null. The same rule is applied to each dependency below.
        Preconditions.checkNotNull(orderContext, "Cannot return null from a non-@Nullable component method");
        deviceAuthContext = component.dependencies.getAccountSelector();
        Preconditions.checkNotNull(deviceAuthContext, "Cannot return null from a non-@Nullable component method");
        backendService = component.dependencies.getBackendService();
        Preconditions.checkNotNull(backendService, "Cannot return null from a non-@Nullable component method");
        permissionManager = component.dependencies.getPermissions();
        Preconditions.checkNotNull(permissionManager, "Cannot return null from a non-@Nullable component method");
        fileSaver = component.dependencies.getDownloadHelper();
        Preconditions.checkNotNull(fileSaver, "Cannot return null from a non-@Nullable component method");
        factory = component.providerMap();
        // The ViewModelProvider is scoped to this fragment, so a recreated fragment gets the same
        // LimitEditViewModelImpl instance back.
        viewModel = new ViewModelProvider(this, factory).get(LimitEditViewModelImpl.class);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base inflates the layout and sets rootView, the buttons, authDeviceLabel,
        // orderWidget and edit. Everything below reads them, so this call must come first.
        super.onCreateView(inflater, container, savedInstanceState);
        // The base's edit must be a LimitEdit here, or the cast throws ClassCastException.
        LimitEdit limit = (LimitEdit) edit;
        // When authorization is already pending, the screen starts in the waiting state: the
        // device label is shown and the negative button is disabled.
        if (viewModel.isAuthorizationRequired()) {
            authDeviceLabel.setVisibility(View.VISIBLE);
            negativeButton.setEnabled(false);
        }
        positiveButton.setOnClickListener(v -> {
            // Every contract document has to be accepted first.
            for (ElectronicCashContractDocument document : limit.getContractDocuments()) {
                // isTrue treats a null checked flag like false. So one document with a null flag
                // and one with true still shows the error and stops the submit.
                if (!BooleanUtils.isTrue(document.getChecked())) {
                    Snackbar.make(rootView, R.string.electroniccash_limit_documents_error, Snackbar.LENGTH_LONG).show();
                    return;
                }
            }
            // The session's authentication method name decides between submitting here and moving
            // to the next screen.
            String methodName = orderContext.getAuthenticationMethod().getMethodName();
            if ("kobil".equals(methodName)) {
                // The edit carries prepareOnly false and the method name before it is submitted.
                limit.setPrepareOnly(false);
                limit.setAuthenticationMethodName(methodName);
                viewModel.submitLimitEdit(limit);
                // After submitting, the negative button stays disabled while the device
                // confirmation is pending.
                authDeviceLabel.setVisibility(View.VISIBLE);
                negativeButton.setEnabled(false);
            } else {
                navigateTo(getNextScreenFor(methodName));
            }
        });
        // The account list is matched against the limit's account number and card index. The error
        // consumer is empty, so on failure nothing is shown.
        disposables.add(orderContext.fetchElectronicCashAccounts(false).subscribe(accounts -> {
            ElectronicCashAccount account = deviceAuthContext.findAccount(accounts, limit.getAccountNumber(), limit.getCardIndex());
            // The widget shows the edit together with the matched card's owner, identifier, card
            // index and display name.
            orderWidget.bindEdit(limit, account.getCardOwner(), account.getAccountIdentifier(), account.getCardIndex(), account.getDisplayName());
        }, e -> {
        }, ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connected again on every resume.
        viewModel.connectWebsocket();
    }

    @Override
    public void onRequestStorage(String permission, Object data, ProgressBar progressBar) {
        // The permission name from the widget is not used: the request is always for
        // WRITE_EXTERNAL_STORAGE, for the edit this screen confirms.
        requestStoragePermission((LimitEdit) edit, data, progressBar);
    }

    /** Downloads the contract document named by target once the storage permission is granted. */
    public void requestStoragePermission(LimitEdit limit, Object target, ProgressBar progressBar) {
        disposables.add(permissionManager.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
            // requestEach emits one Permission result. The cases are tried in order: granted
            // first, then the rationale case, then permanent denial.
            if (permission.granted) {
                downloadDocument(limit, target, progressBar);
            } else if (permission.shouldShowRationale) {
                ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.permission_alert_title,
                        R.string.permission_request_alert_pdfdownload_message, R.string.settings_yes, R.string.settings_no);
                // Agreeing asks again for the same document.
                dialog.listener = new LimitEditDialogCallback(this, limit, target, progressBar);
                // The rationale dialog goes on the fragment manager under the tag "PERMISSION".
                dialog.show(getFragmentManager(), "PERMISSION");
            } else {
                // On permanent denial, an information dialog with only an OK button is shown after
                // a 150 ms delay. Its message is formatted with the app name.
                new Handler().postDelayed(() -> ConfirmDialogFragment.newInstance(getString(R.string.permission_alert_title),
                        getString(R.string.permission_denied_alert_pdfdownload_message, getString(R.string.app_name)),
                        getString(R.string.alert_button_ok), null).show(getFragmentManager(), "PERMISSION"), 150);
            }
        }));
    }

    public void downloadDocument(LimitEdit limit, Object target, ProgressBar progressBar) {
        // The document is requested with the session id, the edit and target's toString() as its
        // identifier. The progress bar is visible from subscription until the call ends.
        disposables.add(backendService.getElectronicCashLimitDocuments(orderContext.getSessionId(), limit, target.toString())
                .doOnSubscribe(disposable -> progressBar.setVisibility(View.VISIBLE))
                .doFinally(() -> progressBar.setVisibility(View.GONE))
                .subscribe(document -> fileSaver.saveBytes(document.getName(), document.getData(), true, "application/pdf", true),
                        error -> Snackbar.make(rootView, R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show(),
                        ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER));
    }

    @Override
    public BaseOrderWidget createOrderWidget() {
        // Registers this fragment as the widget's listener, which is how onRequestStorage gets
        // called.
        LimitOrderWidget widget = new LimitOrderWidget(getContext(), true);
        widget.setLimitOrderWidgetListener(this);
        return widget;
    }

    @Override
    public int getLayoutId() {
        // The eservice confirm layout (order widget, buttons, device label) serves both orders.
        return R.layout.geocontrol_confirm_fragment;
    }

    @Override
    public Class<? extends BaseEServiceFragment> getNextScreenFor(String authType) {
        // Only a device-authorized ("kobil") limit change exists; the tree has no TAN step for it.
        if (authType.equals("kobil")) {
            return LimitSubmitFragment.class;
        }
        // Any other authorization type is rejected with a RuntimeException naming the type.
        throw new RuntimeException("unsupported authorization type " + authType);
    }

    @Override
    public Class<? extends BaseEServiceFragment> getCancelScreenClass() {
        // Cancelling goes back to the limit edit screen.
        return LimitEditFragment.class;
    }

    @Override
    public TransactionType getTransactionType() {
        // Tells the base which transaction type this confirmation belongs to.
        return TransactionType.LIMIT_ELECTRONICCASH;
    }

    @Override
    public TransactionAuthorizationContract getViewModel() {
        return viewModel;
    }

    @Override
    public String getScreenName() {
        // A fixed screen name returned to the base class.
        return "Limit Confirm Screen";
    }

    @Override
    public int getStepCount() {
        // The limit change is reported to the base as a two-step flow.
        return 2;
    }
}
