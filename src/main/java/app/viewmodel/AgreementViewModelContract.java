/*
 * Declares what every agreement screen exposes beyond transaction authorization: loading
 * visibility, accept and submit enabled flags, an agreement event, and hooks to request an
 * agreement and select its type.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

import at.melnemex.mbanking.models.AgreementType;

import app.livedata.EventLiveData;

public interface AgreementViewModelContract extends TransactionAuthorizationContract {

    ObservableField<Integer> getLoadingVisibility();

    ObservableField<Boolean> getAcceptEnabled();

    EventLiveData<Boolean> getAgreementEvent();

    void onAgreementRequested();

    ObservableField<Boolean> getSubmitEnabled();

    void selectAgreement(AgreementType type);

}
