/*
 * Manages whether documents are sent to the eBox. onReset fetches the current EboxAgreement, and
 * updateEboxChoice maps its send flag onto eboxAccepted and eboxDeclined. onCancel then submits
 * the selected device id with the accepted flag. The generic form contract is mapped onto this
 * flow: getEnabled returns the accepted flag, getErrorState the declined flag, and onRetry and
 * onConfirm only recompute submit availability. That availability is kept in the inherited
 * agreementVisible field.
 */
package app.viewmodel;

import org.apache.commons.lang3.BooleanUtils;
import io.reactivex.internal.functions.Functions;
import androidx.databinding.ObservableField;

import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.EboxAgreement;
import at.melnemex.mbanking.services.backend.WebSocketService;

import java.util.List;

import accounts.AccountFinder;

import app.resource.Resource;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EboxAgreementViewModel extends AgreementViewModel implements FormViewModelContract {

    public static final Logger LOG = LoggerFactory.getLogger(EboxAgreementViewModel.class);

    public ObservableField<Boolean> eboxAccepted = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Boolean> eboxDeclined = new ObservableField<>(Boolean.FALSE);

    public EboxAgreementViewModel(BankingService repository, AccountFinder settingsRepository,
                                  WebSocketService webSocketService) {
        super(repository, settingsRepository, webSocketService);
    }

    @Override
    public ObservableField<Boolean> getEnabled() {
        return eboxAccepted;
    }

    @Override
    public ObservableField<Boolean> getErrorState() {
        return eboxDeclined;
    }

    @Override
    public ObservableField<Boolean> getSubmitEnabled() {
        return agreementVisible;
    }

    @Override
    public void onRetry() {
        updateSubmitEnabled();
    }

    @Override
    public void onConfirm() {
        updateSubmitEnabled();
    }

    @Override
    public void onReset() {
        disposables.add(
                repository.fetchEboxAgreement()
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(() -> hideProgress())
                        .subscribe(this::updateEboxChoice, new ErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
    }

    public final void updateEboxChoice(EboxAgreement eboxAgreement) {
        // TRUE accepts, FALSE declines and null clears both, so at most one flag is true. Nothing
        // is posted here; observers see only the two fields.
        if (BooleanUtils.isTrue(eboxAgreement.getSendToEBox())) {
            this.eboxAccepted.set(Boolean.TRUE);
            this.eboxDeclined.set(Boolean.FALSE);
        } else if (Boolean.FALSE.equals(eboxAgreement.getSendToEBox())) {
            this.eboxDeclined.set(Boolean.TRUE);
            this.eboxAccepted.set(Boolean.FALSE);
        } else {
            this.eboxDeclined.set(Boolean.FALSE);
            this.eboxAccepted.set(Boolean.FALSE);
        }
    }

    @Override
    public void onDevicesLoaded(List<AuthorizationDevice> devices) {
        super.onDevicesLoaded(devices);
    }

    @Override
    public void onDevicesError(Throwable throwable) {
        devicesLiveData.postValue(Resource.error(throwable));
    }

    @Override
    public void selectDevice(AuthorizationDevice device) {
        this.selectedDevice = device;
        updateSubmitEnabled();
    }

    public final void updateSubmitEnabled() {
        // Submit needs both a selected device and an answer either way; for example, with no
        // device this is false even when eboxAccepted is true.
        agreementVisible.set(selectedDevice != null &&
                (eboxAccepted.get() || eboxDeclined.get()));
    }

    @Override
    public void onCancel() {
        // declineVisible is set before the request is built.
        this.declineVisible.set(Boolean.TRUE);
        disposables.add(
                repository.fetchPaymentReference(selectedDevice.getId(), eboxAccepted.get())
                        .doOnSubscribe((s) -> showProgress())
                        .doFinally(this::hideProgress)
                        .subscribe(new FieldAssignConsumer(this), new ErrorConsumer3(this), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
    }
}
