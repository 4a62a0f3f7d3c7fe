/*
 * Drives an affirmation screen. loadAgreement fetches the stored agreement, and
 * updateAgreementLoaded maps its three-state agreed flag onto the agreed and declined fields and
 * posts it to agreementResult. submit then sends the selected device id together with the agreed
 * flag. Whether submit is available lives in the inherited agreementVisible field, which
 * updateSubmitEnabled recomputes on device selection, on resume and on refreshState. Every request
 * is added to the inherited disposables and wrapped in showProgress and hideProgress.
 */
package app.viewmodel;

import org.apache.commons.lang3.BooleanUtils;
import io.reactivex.internal.functions.Functions;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AffirmationAgreement;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.services.backend.WebSocketService;

import java.util.List;

import accounts.AccountFinder;

import app.resource.Resource;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AffirmationViewModel extends AgreementViewModel implements AffirmationViewModelContract {

    public static final Logger LOG = LoggerFactory.getLogger(AffirmationViewModel.class);

    /**
     * After updateAgreementLoaded, agreed and declined are never both TRUE; both FALSE means no
     * answer is stored yet.
     */
    public ObservableField<Boolean> agreed = new ObservableField<>(Boolean.FALSE);
    public MutableLiveData<AffirmationAgreement> agreementResult = new MutableLiveData<>();
    public ObservableField<Boolean> declined = new ObservableField<>(Boolean.FALSE);

    public AffirmationViewModel(BankingService repository, AccountFinder sessionStore, WebSocketService webSocketService) {
        super(repository, sessionStore, webSocketService);
    }

    @Override
    public ObservableField<Boolean> getSubmitEnabled() {
        // The submit state is kept in the inherited agreementVisible field, which
        // updateSubmitEnabled writes.
        return agreementVisible;
    }

    @Override
    public MutableLiveData<AffirmationAgreement> getAgreementResult() {
        return agreementResult;
    }

    @Override
    public ObservableField<Boolean> getAgreed() {
        return agreed;
    }

    @Override
    public ObservableField<Boolean> getDeclined() {
        return declined;
    }

    @Override
    public void onResume() {
        updateSubmitEnabled();
    }

    @Override
    public void loadAgreement() {
        // doFinally runs on success, error or disposal, so the progress indicator started in
        // doOnSubscribe is hidden in each case.
        disposables.add(
                repository.fetchAffirmationAgreement()
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(() -> hideProgress())
                        .subscribe(this::updateAgreementLoaded, new ErrorLoggingConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
    }

    @Override
    public void onDevicesLoaded(List<AuthorizationDevice> devices) {
        super.onDevicesLoaded(devices);
    }

    @Override
    public void onDevicesError(Throwable throwable) {
        // The error is posted directly to devicesLiveData as an error Resource, without calling
        // the superclass.
        devicesLiveData.postValue(Resource.error(throwable));
    }

    public final void updateAgreementLoaded(AffirmationAgreement agreement) {
        // Example: getAgreed() TRUE sets agreed and clears declined, FALSE sets declined, and null
        // clears both. isTrue treats null as false, and the separate equals check keeps null from
        // counting as a decline.
        if (BooleanUtils.isTrue(agreement.getAgreed())) {
            this.agreed.set(Boolean.TRUE);
            this.declined.set(Boolean.FALSE);
        } else if (Boolean.FALSE.equals(agreement.getAgreed())) {
            this.declined.set(Boolean.TRUE);
            this.agreed.set(Boolean.FALSE);
        } else {
            this.declined.set(Boolean.FALSE);
            this.agreed.set(Boolean.FALSE);
        }
        // postValue lets this run on the subscription's thread; observers receive the agreement on
        // the main thread.
        agreementResult.postValue(agreement);
    }

    @Override
    public void submit() {
        // declineVisible is set before the request is built.
        this.declineVisible.set(Boolean.TRUE);
        disposables.add(
                repository.fetchTransferNote(selectedDevice.getId(), agreed.get())
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(() -> hideProgress())
                        .subscribe(new AffirmationSubmitConsumer(this), new DetailErrorConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
    }

    @Override
    public void selectDevice(AuthorizationDevice device) {
        this.selectedDevice = device;
        updateSubmitEnabled();
    }

    @Override
    public void refreshState() {
        updateSubmitEnabled();
    }

    public final void updateSubmitEnabled() {
        // Example: with a device selected and declined TRUE this gives true; with no device it
        // gives false whatever the answer. The get() calls are unboxed, so they rely on the
        // non-null initial values.
        agreementVisible.set(selectedDevice != null &&
                (agreed.get() || declined.get()));
    }
}
