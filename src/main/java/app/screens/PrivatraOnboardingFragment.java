/*
 * Wires a view model, obtained through the dependency component, to the layout and reacts to its
 * LiveData streams. Device loading connects the websocket and sets up the device and confirm
 * buttons, and websocket events then start the transaction or close the screen. Document rows are
 * rebuilt from the onboarding data, and tapping a row's label runs a storage-permission request
 * before its PDF is downloaded. Account and device picks return through onActivityResult under the
 * same request code.
 */
package app.screens;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AuthorizationDeviceSelectionActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.activities.privatra.PrivatraOnboardingFinishActivity;
import at.melnemex.mbanking.activities.transfers.shared.AccountSelectionActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.PrivaTraDocument;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.BackendService;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import com.google.android.material.snackbar.Snackbar;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.repository.BankingService;

import app.databinding2.AccountSelectionBinding;
import app.databinding2.CheckboxBinding;

import org.parceler.Parcels;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.viewmodel.AccountTransactionContract;
import app.viewmodel.PrivaTraOnboardingViewModel;

import app.core2.ErrorMessages;

import app.resource.Resource;
import app.resource.ResultStatus;

import io.reactivex.internal.functions.Functions;

import app.di.AppComponent2;

import app.download.FileSaver;

import app.factory.ViewModelFactory;

import api.ApiException;

/**
 * Onboarding screen: pick an account and an authorization device, accept the listed documents,
 * then confirm; the transaction outcome arrives over a websocket and ends in
 * PrivatraOnboardingFinishActivity.
 */
public class PrivatraOnboardingFragment extends BaseFragment {

    /** The logger. */
    public static final Logger LOG = LoggerFactory.getLogger(PrivatraOnboardingFragment.class);

    /**
     * Requests runtime permissions and emits their results as Permission objects.
     */
    public RxPermissions navigator;

    public ViewModelFactory   viewModelFactory;

    public BackendService     backendService;

    public BankingService     sessionManager;

    public FileSaver          fileSaver;

    public AccountSelectionBinding binding;

    public AccountTransactionContract  viewModel;

    /**
     * Equal to the request code used for account selection, so onActivityResult tells the two
     * results apart only by result code.
     */
    public int                        deviceRequestCode = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = (AppComponent2) getComponent();
        RxPermissions navigator = appComponent.dependencies.getPermissions();
        // checkNotNull throws a NullPointerException with this message when the component returns
        // null, so a missing dependency fails here rather than at first use.
        dagger.internal.Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        this.navigator = navigator;
        this.viewModelFactory = appComponent.providerMap();
        BackendService backendService = appComponent.dependencies.getBackendService();
        dagger.internal.Preconditions.checkNotNull(backendService, "Cannot return null from a non-@Nullable component method");
        this.backendService = backendService;
        BankingService sessionManager = appComponent.dependencies.getBankingDataRepository();
        dagger.internal.Preconditions.checkNotNull(sessionManager, "Cannot return null from a non-@Nullable component method");
        this.sessionManager = sessionManager;
        FileSaver fileSaver = appComponent.dependencies.getDownloadHelper();
        dagger.internal.Preconditions.checkNotNull(fileSaver, "Cannot return null from a non-@Nullable component method");
        this.fileSaver = fileSaver;
        // The provider is scoped to this fragment, so the same view model is returned when the
        // view is recreated and keeps its selections.
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(PrivaTraOnboardingViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privatra_onboarding, container,
                false);
        // Makes the view model available to the layout's binding expressions.
        binding.setVariable(BR.viewModel, viewModel);
        viewModel.confirmTransaction();

        // Observers use the view lifecycle, so they are removed when the view is destroyed and are
        // not stacked when onCreateView runs again.
        viewModel.getAccountsLiveData().observe(getViewLifecycleOwner(), this::showAccount);

        // Each emission opens AccountSelectionActivity under request code 1 with the current
        // account number, or null, and the bluecodeonboarding flag; the chosen number returns in
        // onActivityResult.
        viewModel.getConfirmEnabled().observe(getViewLifecycleOwner(), b-> {
            // Start an activity for the result
            Bundle bundle = new Bundle();
            String selection = viewModel.getSelectedAccount() != null ? viewModel.getSelectedAccount().getAccountNumberDisplay() : null;
            bundle.putString("accountNumberSelection", selection);
            bundle.putBoolean("bluecodeonboarding", true);
            Intent selectionIntent = new Intent(getContext(), AccountSelectionActivity.class);

            selectionIntent.putExtras(bundle);

            startActivityForResult(selectionIntent, 1);
        });

        viewModel.getStatementsLiveData().observe(getViewLifecycleOwner(), s -> {
            getActivity().onBackPressed();
        });

        viewModel.getWebsocketEventLiveData().observe(getViewLifecycleOwner(), this::onTransactionEvent);

        viewModel.getErrorLiveData().observe(getViewLifecycleOwner(), this::showDeviceLoadError);

        viewModel.getTransactionResultLiveData().observe(getViewLifecycleOwner(), this::onOnboardingFinished);

        // Shows the view model's current selection at once; it can still be null on first
        // creation.
        binding.accountSelectionView.setAccount(viewModel.getSelectedAccount());

        viewModel.onDataLoaded();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getDevicesLiveData().observe(getViewLifecycleOwner(), this::onDevicesLoaded);

        viewModel.getOnboardingDataLiveData().observe(getViewLifecycleOwner(), privatraOnboardingData -> {
            // Clearing first makes each emission replace the document rows instead of appending to
            // them.
            binding.documentsContainer.removeAllViews();
            for (PrivaTraDocument document : privatraOnboardingData.getDocuments()) {
                CheckboxBinding checkboxBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.privatra_onboarding_document, null, false);
                binding.documentsContainer.addView(checkboxBinding.getRoot());
                checkboxBinding.progressBar.setVisibility(View.GONE);
                // isTrue treats a null flag as unchecked.
                checkboxBinding.checkBox.setChecked(org.apache.commons.lang3.BooleanUtils.isTrue(document.getChecked()));
                checkboxBinding.checkBox.setOnCheckedChangeListener(new PrivaTraCheckedListener(this, document));
                checkboxBinding.label.setText(document.getName());
                // The OR adds underlining while keeping the label's other paint flags.
                checkboxBinding.label.setPaintFlags(checkboxBinding.label.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // The tag carries the document title, which the click passes on as the key used to
                // download that document.
                checkboxBinding.label.setTag(document.getTitle());
                checkboxBinding.label.setOnClickListener(v -> requestStoragePermission(v.getTag(), checkboxBinding.progressBar));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first connection is made by onDevicesLoaded; this reconnects on return only when the
        // view model reports a device list.
        if (viewModel.getDevices() != null) {
            viewModel.connectWebsocket();
        }
    }

    /**
     * Only successful events are acted on. A result-ready event starts the transaction with its id
     * as a PRIVATRA_ONBOARDING transaction, a cancellation opens the finish screen with success
     * false and closes this activity, and an in-progress event shows the actions area.
     */
    public final void onTransactionEvent(Resource<WebSocketTransactionResponseEvent> resource) {
        if (ResultStatus.SUCCESS.equals(resource.status)) {
            if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(resource.data.getType())) {
                viewModel.startTransaction(resource.data.getTransactionId(), TransactionType.PRIVATRA_ONBOARDING);
            } else if (WebsocketNotificationType.TRANSACTION_CANCELED.equals(resource.data.getType())) {
                Intent intent = new Intent(getContext(), PrivatraOnboardingFinishActivity.class);
                intent.putExtra("success", false);
                startActivity(intent);
                getActivity().finish();
            } else if (WebsocketNotificationType.TRANSACTION_INPROGRESS.equals(resource.data.getType())) {
                binding.actionsContainer.setVisibility(View.VISIBLE);
            }
        } else if (ResultStatus.ERROR.equals(resource.status)) {
            // errors are ignored here
        }
    }

    public final void requestStoragePermission(Object tag, ProgressBar progressBar) {
        // requestEach emits one Permission for the single requested permission, and that result
        // decides the branch in downloadDocumentWithPermission.
        navigator.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permissionResult -> downloadDocumentWithPermission(tag, progressBar, permissionResult), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    public void downloadDocumentWithPermission(Object tag, ProgressBar progressBar, Permission permissionResult) throws Exception {
        // permission granted
        if (permissionResult.granted) {
            // The document is fetched with the session id and the label's tag; the row's progress
            // bar is shown from subscription until the request ends with either success or error.
            this.backendService.getPrivatraOnboardingDocuments(sessionManager.getSessionId(), tag.toString())
                    .doOnSubscribe(disposable -> {
                        progressBar.setVisibility(View.VISIBLE);
                    }).doOnTerminate(() -> progressBar.setVisibility(View.GONE))
                    .subscribe(document -> fileSaver.saveBytes(document.getName(), document.getData(), true, "application/pdf", true)
                            , throwable -> Snackbar.make(getView(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show(), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        // the request rationale should be shown
        } else if (permissionResult.shouldShowRationale) {
            // When a rationale is due, a yes/no dialog is shown, and its listener receives this
            // fragment, the tag and the progress bar.
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.permission_alert_title, R.string.permission_request_alert_pdfdownload_message, R.string.settings_yes, R.string.settings_no);
            dialog.listener = new ProgressTaskCallback(this, tag, progressBar);
            dialog.show(((MelneMexBaseActivity) getContext()).getSupportFragmentManager(), "PERMISSION");
        } else {
            // Otherwise the permission stays denied, and an information dialog naming the app is
            // posted 150 ms later through a Handler on the calling thread's Looper.
            new Handler().postDelayed(() ->
                    ConfirmDialogFragment.newInstance(getContext().getString(R.string.permission_alert_title), getContext().getString(R.string.permission_denied_alert_pdfdownload_message, getContext().getString(R.string.app_name)), getContext().getString(R.string.alert_button_ok), null).show(((MelneMexBaseActivity) getContext()).getSupportFragmentManager(), "PERMISSION"), 150);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning on null data leaves both the account and the device selection unchanged.
        if (data == null) {
            return;
        }
        // RESULT_OK is -1 while the device picker must return 1: request code 1 with result -1
        // selects an account, and request code 1 with result 1 selects a device.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data.getExtras() != null) {
            String accountNumberSelection = data.getExtras().getString("accountNumberSelection");
            viewModel.selectAccount(accountNumberSelection);
        }

        if (requestCode == deviceRequestCode) {
            if (resultCode == 1) {
                // Restores the AuthorizationDevice that the picker wrapped under EXTRA_DEVICE.
                AuthorizationDevice device = Parcels.unwrap(data.getParcelableExtra("EXTRA_DEVICE"));
                viewModel.selectDevice(device);
                binding.authorizationDeviceButton.setText(device.getName());
            }
        }
    }

    public void showAccount(AAccount account) {
        binding.accountSelectionView.setAccount(account);
    }

    /**
     * On error it shows the backend's message when the error maps to an ApiException, and a
     * generic one otherwise; the confirm button is enabled again so the action can be retried.
     */
    public void showDeviceLoadError(Resource resource) {
        if (ResultStatus.ERROR.equals(resource.status)) {
            ApiException backendException = ErrorMessages.asBackendException(resource.error);
            if (backendException != null) {
                Snackbar.make(getView(), backendException.error.getMessage(), Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(getView(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
            }
            binding.confirmButton.setEnabled(true);
        }
    }

    /**
     * The presence of an error alone decides the outcome; the error text travels as
     * snackbar_message, and this activity is finished so the flow cannot be reopened with Back.
     */
    public void onOnboardingFinished(Resource resource) {
        Intent intent = new Intent(getContext(), PrivatraOnboardingFinishActivity.class);
        if (resource.error != null) {
            intent.putExtra("success", false);
            intent.putExtra("snackbar_message", ErrorMessages.getErrorMessage(getContext(), resource.error));
        } else {
            intent.putExtra("success", true);
        }
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Acts only on success: it connects the websocket, shows the device button and sets the
     * confirm action.
     */
    public void onDevicesLoaded(Resource resource) {
        if (ResultStatus.SUCCESS.equals(resource.status)) {
            viewModel.connectWebsocket();

            binding.authorizationDeviceButton.setVisibility(View.VISIBLE);
            AuthorizationDevice selectedDevice = viewModel.getSelectedDevice();

            // With three devices the button opens a picker under deviceRequestCode; with exactly
            // one it is disabled and has no listener; with none it shows the no-device text.
            if (viewModel.getDevices().size() > 1) {
                binding.authorizationDeviceButton.setEnabled(true);
                binding.authorizationDeviceButton.setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), AuthorizationDeviceSelectionActivity.class);
                    intent.putExtra("extra", Parcels.wrap(viewModel.getDevices()));
                    startActivityForResult(intent, deviceRequestCode);
                });
            } else if (viewModel.getDevices().size() == 1) {
                binding.authorizationDeviceButton.setEnabled(false);
                binding.authorizationDeviceButton.setOnClickListener(null);
            } else if (viewModel.getDevices().size() == 0) {
                binding.authorizationDeviceButton.setText(R.string.authorizationdevice_no_device_available);
            }

            if (selectedDevice != null) {
                showDevice(selectedDevice);
            }

            // Confirming refreshes accounts, shows the actions area and disables cancel while the
            // transaction runs.
            binding.confirmButton.setOnClickListener(v -> {
                viewModel.refreshAccounts();
                binding.actionsContainer.setVisibility(View.VISIBLE);
                binding.cancelButton.setEnabled(false);
            });
        } else if (ResultStatus.ERROR.equals(resource.status)) {
            // errors are ignored here
        }
    }

    /**
     * Selects the device in the view model and shows its name on the button; this is how a
     * preselected device is shown once devices load.
     */
    public final void showDevice(@NonNull AuthorizationDevice device) {
        viewModel.selectDevice(device);
        binding.authorizationDeviceButton.setText(device.getName());
    }
}
