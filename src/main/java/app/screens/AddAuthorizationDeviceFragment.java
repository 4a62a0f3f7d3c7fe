/*
 * Lets the user choose an authorization device and then shows an activation QR code, driven by
 * LiveData from the view model. onCreate builds the view model and subscribes four handlers:
 * activation-code results, the device list, websocket transaction events and errors. Each handler
 * writes to the binding created in onCreateView. If no device list is loaded yet, onCreateView
 * starts confirmTransaction, and onResume reconnects the websocket. A device picked in the
 * selection activity comes back through onActivityResult and, like a device already selected, is
 * applied through selectDevice.
 */
package app.screens;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProvider;

import api.ApiException;
import org.parceler.Parcels;
import app.core2.ErrorMessages;
import app.databinding2.TextInputFormBinding;
import app.di.AppComponent2;
import app.factory.ViewModelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.resource.Resource;
import app.resource.ResultStatus;
import app.viewmodel.AuthorizationDeviceView;
import app.viewmodel.AuthorizationDeviceViewModel;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AuthorizationDeviceSelectionActivity;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.AuthorizationDeviceActivationCode;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.websocket.model.WebSocketTransactionResponseEvent;
import at.melnemex.mbanking.services.backend.websocket.model.WebsocketNotificationType;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class AddAuthorizationDeviceFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(AddAuthorizationDeviceFragment.class);

    public AuthorizationDeviceView viewModel;
    public ViewModelFactory viewModelFactory;
    public TextInputFormBinding binding;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModelFactory = ((AppComponent2) getComponent()).providerMap();
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(AuthorizationDeviceViewModel.class);

        // The fragment is the lifecycle owner, so these handlers run only while it is at least
        // started, and they are removed when it is destroyed.
        this.viewModel.getResultState().observe(this, this::showActivationCode);
        this.viewModel.getDevicesLiveData().observe(this, this::showDevices);
        this.viewModel.getWebsocketEventLiveData().observe(this, this::handleTransactionEvent);
        this.viewModel.getErrorLiveData().observe(this, this::showDeviceError);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_authorization_device, container, false);
        this.binding.setVariable(BR.viewModel, this.viewModel);

        // Clears any QR image and shows the helper text again before passing the click to the view
        // model's onSaveClicked.
        binding.cancelButton.setOnClickListener(v -> {
            binding.icon.setImageBitmap(null);
            binding.helperText.setVisibility(View.VISIBLE);
            viewModel.onSaveClicked(v);
        });

        // A null list means devices are not loaded yet, so confirmTransaction is started. With
        // exactly one device there is nothing to pick, so the picker button is disabled. Other
        // sizes are handled later in showDevices.
        if (viewModel.getDevices() == null) {
            viewModel.confirmTransaction();
        } else if (viewModel.getDevices().size() == 1) {
            binding.submitButton.setEnabled(false);
            binding.submitButton.setOnClickListener(null);
        }

        return this.binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so a websocket connection is requested
        // whenever the screen returns to the foreground.
        viewModel.connectWebsocket();
    }

    /**
     * On SUCCESS the QR bytes become a bitmap and every input, button and helper text is hidden,
     * leaving only the code. On ERROR the image is cleared, the title shows a generic error and
     * the controls reappear. Any other status leaves the views unchanged.
     */
    public final void showActivationCode(final Resource<AuthorizationDeviceActivationCode> activationCodeResource) {
        if (ResultStatus.SUCCESS.equals(activationCodeResource.status)) {
            final String activationCode = activationCodeResource.data.getActivationCode();
            // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap(null)
            // then shows no image.
            final Bitmap bitmap = BitmapFactory.decodeByteArray(
                    activationCodeResource.data.getQrCode(), 0, activationCodeResource.data.getQrCode().length);

            binding.icon.setImageBitmap(bitmap);
            binding.submitButton.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.GONE);
            binding.helperText.setVisibility(View.GONE);
            binding.amountInput.setVisibility(View.GONE);
            binding.amountLayout.setErrorEnabled(false);
            binding.errorText.setVisibility(View.GONE);
        } else if (ResultStatus.ERROR.equals(activationCodeResource.status)) {
            binding.icon.setImageBitmap(null);
            binding.title.setText(R.string.alert_generic_unknown_error);
            binding.submitButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.helperText.setVisibility(View.VISIBLE);
            binding.amountInput.setVisibility(View.VISIBLE);
            binding.amountLayout.setErrorEnabled(false);
            binding.errorText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The button follows the list size. With more than one device it opens the selection activity,
     * with one it is disabled, and with none it shows a no-device label. A device the view model
     * already holds is applied again so its name survives the refresh.
     */
    public final void showDevices(Resource<List<AuthorizationDevice>> devicesResource) {
        if (ResultStatus.SUCCESS.equals(devicesResource.status)) {
            binding.submitButton.setVisibility(View.VISIBLE);
            final AuthorizationDevice selectedDevice = viewModel.getSelectedDevice();

            if (viewModel.getDevices().size() > 1) {
                binding.submitButton.setEnabled(true);
                binding.submitButton.setOnClickListener(v -> {
                    final Intent intent = new Intent(getActivity(), AuthorizationDeviceSelectionActivity.class);
                    intent.putExtra("extra", Parcels.wrap(viewModel.getDevices()));
                    // Request code 1 is the value onActivityResult checks to recognise this
                    // result.
                    startActivityForResult(intent, 1);
                });
            } else if (viewModel.getDevices().size() == 1) {
                binding.submitButton.setEnabled(false);
                binding.submitButton.setOnClickListener(null);
            } else if (viewModel.getDevices().size() == 0) {
                binding.submitButton.setText(R.string.authorizationdevice_no_device_available);
            }

            if (selectedDevice != null) {
                selectDevice(selectedDevice);
            }
        } else if (ResultStatus.ERROR.equals(devicesResource.status)) {
            Snackbar.make(binding.getRoot(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
            getActivity().finish();
        }
    }

    /**
     * Only ERROR resources are handled. A backend error recognised by ErrorMessages shows its own
     * message, and anything else shows the generic text. Cancel is re-enabled in both cases.
     */
    public final void showDeviceError(final Resource<String> errorResource) {
        if (ResultStatus.ERROR.equals(errorResource.status)) {
            final ApiException exception = ErrorMessages.asBackendException(errorResource.error);
            if (exception != null) {
                Snackbar.make(getView(), exception.error.getMessage(), Snackbar.LENGTH_LONG).show();
            } else {
                Snackbar.make(getView(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
            }
            binding.cancelButton.setEnabled(true);
        }
    }

    /**
     * Each early return stops the later type checks. A result-ready event starts an ADD_NEW_DEVICE
     * transaction with the event's id, a cancel closes the activity, in-progress is ignored, and a
     * device activation sets result 2 and closes. Other types do nothing.
     */
    public final void handleTransactionEvent(final Resource<WebSocketTransactionResponseEvent> transactionEventResource) {
        if (ResultStatus.SUCCESS.equals(transactionEventResource.status)) {

            if (WebsocketNotificationType.TRANSACTION_RESULT_READY.equals(transactionEventResource.data.getType())) {
                viewModel.startTransaction(transactionEventResource.data.getTransactionId(), TransactionType.ADD_NEW_DEVICE);
                return;
            }

            if (WebsocketNotificationType.TRANSACTION_CANCELED.equals(transactionEventResource.data.getType())) {
                getActivity().finish();
                return;
            }

            if (WebsocketNotificationType.TRANSACTION_INPROGRESS.equals(transactionEventResource.data.getType())) {
                return;
            }

            if (WebsocketNotificationType.DEVICE_ACTIVATION.equals(transactionEventResource.data.getType())) {
                getActivity().setResult(2);
                getActivity().finish();
            }
        } else if (ResultStatus.ERROR.equals(transactionEventResource.status)) {
            binding.icon.setImageBitmap(null);
            viewModel.getActivationCodeText().set(getString(R.string.alert_generic_unknown_error));
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Only request code 1 with result code 1 counts as a choice; the device arrives
        // Parceler-wrapped under EXTRA_DEVICE.
        if (requestCode == 1 && resultCode == 1) {
            final AuthorizationDevice device = (AuthorizationDevice) Parcels.unwrap(data.getParcelableExtra("EXTRA_DEVICE"));
            selectDevice(device);
        }
    }

    /**
     * Stores the choice in the view model, then puts its name on the picker button, enables cancel
     * and hides the helper text.
     */
    public final void selectDevice(@NonNull final AuthorizationDevice device) {
        viewModel.selectDevice(device);
        binding.submitButton.setText(device.getName());
        binding.cancelButton.setEnabled(true);
        binding.helperText.setVisibility(View.GONE);
    }

}
