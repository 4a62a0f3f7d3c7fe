/*
 * Adds an authorization device in two stages on top of BaseTransactionViewModel. onSaveClicked
 * checks the name and requests an activation code for the selected device. onActivationCodeLoaded
 * then stores the transaction reference and the delivery mode and posts the reference through
 * messages. startTransaction creates the device, and onTransactionResult shows either the QR code
 * with its activation code or the address view, depending on that mode. updateSaveEnabled is rerun
 * after each step, so the save button follows the progress counter, the socket state, the device
 * selection and the result.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AbstractTransactionResult;
import at.melnemex.mbanking.models.AuthorizationDeviceActivationCode;
import at.melnemex.mbanking.models.CreateAuthorizationDeviceTransactionResult;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.services.backend.WebSocketService;

import app.repository.BankingService;

import accounts.AccountFinder;

import org.apache.commons.lang3.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

public class AuthorizationDeviceViewModel extends BaseTransactionViewModel implements AuthorizationDeviceView {
  public static final Logger LOG = LoggerFactory.getLogger(AuthorizationDeviceViewModel.class);

  public ObservableField<Integer> qrVisibility = new ObservableField<>(View.VISIBLE);

  public ObservableField<Integer> activationVisibility = new ObservableField<>(View.GONE);

  public ObservableField<Integer> addressVisibility = new ObservableField<>(View.GONE);

  public ObservableField<String> name = new ObservableField<>();

  public ObservableField<String> activationCodeText = new ObservableField<>();

  public MutableLiveData<Resource<AuthorizationDeviceActivationCode>> resultState = new MutableLiveData<>();

  /**
   * Copied from the loaded activation code; when true, onTransactionResult accepts a result
   * without a QR or activation code and shows the address view.
   */
  public boolean deliverToSecurityApp;

  public ObservableField<Boolean> nameLoading = new ObservableField<>(false);

  public ObservableField<Boolean> saveEnabled = new ObservableField<>(false);

  public ObservableField<String> nameError = new ObservableField<>();

  public Context context;

  /**
   * Last device-creation result; once it carries a QR code, updateSaveEnabled keeps saving
   * disabled.
   */
  public CreateAuthorizationDeviceTransactionResult activationResult;

  public AuthorizationDeviceViewModel(Context applicationContext, AccountFinder accountGroupsRepository, BankingService repository, WebSocketService webSocketService) {
    super(repository, accountGroupsRepository, webSocketService);
    this.context = applicationContext;
  }

  @Override
  public ObservableField<String> getName() {
    return name;
  }
  
  @Override
  public ObservableField<Integer> getActivationVisibility() {
    return activationVisibility;
  }

  @Override
  public ObservableField<Boolean> getSaveEnabled() {
    // Recomputed on each read, so a binding sees the current progress and connection state.
    updateSaveEnabled();
    return saveEnabled;
  }

  public void onTransactionResult(AbstractTransactionResult payload) {
    // Runs before activationResult is replaced, so it still sees the previous result; the success
    // branch recomputes afterwards.
    updateSaveEnabled();
    activationResult = CreateAuthorizationDeviceTransactionResult.class.cast(payload);
    String activationCode = StringUtils.trimToNull(activationResult.getActivationCode());
    // Example: with the delivery mode off, an activation code of "  " trims to null, so an error
    // resource is posted even when a QR code is present.
    if (!deliverToSecurityApp && (activationCode == null || activationResult.getQrCode() == null)) {
      resultState.postValue(Resource.error(new Exception("QR code or activation code null")));
    } else if (deliverToSecurityApp) {
      qrVisibility.set(View.GONE);
      addressVisibility.set(View.VISIBLE);
    } else {
      qrVisibility.set(View.VISIBLE);
      addressVisibility.set(View.GONE);
      activationCodeText.set(context.getString(R.string.authorizationdevice_add_activationcode, activationResult.getActivationCode()));
      AuthorizationDeviceActivationCode result = new AuthorizationDeviceActivationCode();
      result.setQrCode(activationResult.getQrCode());
      result.setActivationCode(activationResult.getActivationCode());
      resultState.postValue(Resource.success(result));
      updateSaveEnabled();
    }
  }

  /**
   * Ends the progress started on subscribe, reports the error through the shared messages live
   * data and lets saving be enabled again if nothing else blocks it.
   */
  public final void onActivationError(Throwable err) {
    hideProgress();
    messages.postValue(Resource.error(err));
    updateSaveEnabled();
  }

  @Override
  public ObservableField<Integer> getQrVisibility() {
    return qrVisibility;
  }

  public final void onActivationCodeLoaded(AuthorizationDeviceActivationCode code) {
    String activationCode = StringUtils.trimToNull(code.getActivationCode());
    hideProgress();
    // The delivery mode stored here decides which branch onTransactionResult takes later.
    deliverToSecurityApp = code.getDeliverQrCodeToSecurityApp();
    transactionId = code.getTxReference();
    inProgress = true;
    messages.postValue(Resource.success(code.getTxReference()));
    updateSaveEnabled();
  }

  @Override
  public void onSaveClicked(View view) {
    // A null, empty or whitespace-only name is rejected before any request; nameLoading is set to
    // true together with the error text.
    if (StringUtils.trimToNull(this.name.get()) == null) {
      nameLoading.set(true);
      nameError.set(context.getString(R.string.authorizationdevice_error_empty_name));
    } else {
      nameLoading.set(false);
      // Clears the previous transaction reference and activation text so a new request starts from
      // a blank result; selectedDevice must be non-null here.
      transactionId = null;
      activationCodeText.set(null);
      disposables.add(repository.requestActivationCode(this.name.get(), selectedDevice.getId())
          .doOnSubscribe(disposable -> {
            // The save state is recomputed right after showProgress, so the button reflects the
            // new request.
            showProgress();
            updateSaveEnabled();
          })
          .subscribe(
              this::onActivationCodeLoaded,
              this::onActivationError,
              Functions.EMPTY_ACTION,
              Functions.emptyConsumer()));
    }
  }

  public void updateSaveEnabled() {
    // Example: no pending request, a connected socket, a chosen device and no QR result give true;
    // one pending request or a result with a QR code gives false.
    boolean inProgress = progressCounter.get() > 0;
    boolean isWebSocketConnected = webSocketService.isConnected();
    boolean deviceSelected = selectedDevice != null;
    boolean activated = activationResult != null && activationResult.getQrCode() != null;
    saveEnabled.set(!inProgress && isWebSocketConnected && deviceSelected && !activated);
  }

  @Override
  public ObservableField<Boolean> getNameLoading() {
    return nameLoading;
  }

  @Override
  public ObservableField<Integer> getAddressVisibility() {
    return addressVisibility;
  }

  @Override
  public void startTransaction(@NonNull String transactionId, @NonNull TransactionType transactionType) {
    updateSaveEnabled();
    disposables.add(repository.createAuthorizationDevice(transactionId, transactionType)
        .doOnSubscribe(disposable -> showProgress())
        .doFinally(() -> hideProgress())
        .subscribe(this::onTransactionResult, new RefreshConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
  }

  @Override
  public MutableLiveData<Resource<AuthorizationDeviceActivationCode>> getResultState() {
    return resultState;
  }

  @Override
  public ObservableField<String> getNameError() {
    return nameError;
  }

  @Override
  public ObservableField<String> getActivationCodeText() {
    return activationCodeText;
  }

}
