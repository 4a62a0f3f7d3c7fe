/*
 * Loads a card's electronic cash limit through the repository and reads KYC state from the
 * repository's app state. loadElectronicCashLimit shows progress while the request runs; on
 * success it shows the content and posts the limit, and errors are posted to the same live data.
 * loadKycState must run before isKycIncomplete or isTransactionBlocked, because both read the
 * stored KYC data.
 */
package app.viewmodel;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.KycStateData;
import at.melnemex.mbanking.models.KycStateType;
import at.melnemex.mbanking.models.LimitElectronicCash;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;

import app.repository.BankingService;

import org.slf4j.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

import app.resource.Resource;

public class ElectronicCashLimitViewModel extends ViewModel implements ElectronicCashLimitContract {
    static {
        LoggerFactory.getLogger(ElectronicCashLimitViewModel.class);
    }

    public final BankingService repository;

    public CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<Resource<LimitElectronicCash>> limitResult = new MutableLiveData<>();

    public KycStateType kycStateType;

    public KycStateData kycData;

    /**
     * These fields hold View visibility constants; both start as GONE, so the content appears only
     * after a successful load.
     */
    public ObservableField<Integer> progressVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> contentVisibility = new ObservableField<>(View.GONE);

    public ElectronicCashLimitViewModel(BankingService repository) {
        super();

        this.repository = repository;
    }

    @Override
    public KycStateType getKycStateType2() {
        return kycStateType;
    }

    @Override
    public MutableLiveData<Resource<LimitElectronicCash>> getLimitResult() {
        return limitResult;
    }

    public final void postError(Throwable error) {
        limitResult.postValue(Resource.error(error));
    }

    public final void onLimitLoaded(LimitElectronicCash limit) {
        contentVisibility.set(View.VISIBLE);
        limitResult.postValue(Resource.success(limit));
    }

    @Override
    public boolean isKycIncomplete() {
        // Any state other than VALID, including null, counts as incomplete; kycData must already
        // be set by loadKycState.
        return !KycStateType.VALID.equals(kycData.getKycStateType());
    }

    @Override
    public ObservableField<Integer> getProgressVisibility() {
        return progressVisibility;
    }

    @Override
    public ObservableField<Integer> getContentVisibility() {
        return contentVisibility;
    }

    @Override
    public void loadElectronicCashLimit(AEServiceEdit aEService) {
        disposables.add(repository
            .fetchLimit(aEService.getAccountNumber(), aEService.getCardIndex())
            .doOnSubscribe(disposable -> progressVisibility.set(View.VISIBLE))
            .doFinally(() -> progressVisibility.set(View.GONE))
            .subscribe(
                this::onLimitLoaded,
                this::postError,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            ));
    }

    @Override
    public void loadKycState() {
        this.kycData = repository.getAppState().kycState;
        // A null state type leaves the earlier kycStateType in place, so getKycStateType2 may
        // return an older value or null.
        if (this.kycData.getKycStateType() != null) {
            this.kycStateType = this.kycData.getKycStateType();
        }
    }

    @Override
    public boolean isTransactionBlocked() {
        return kycData.isTransactionBlocked();
    }
}
