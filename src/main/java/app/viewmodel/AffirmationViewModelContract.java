/*
 * Declares the affirmation screen on top of the agreement contract: loading, refreshing on resume
 * and submitting the agreement, plus the observable agreed, declined and loaded-agreement values.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AffirmationAgreement;

public interface AffirmationViewModelContract extends AgreementViewModelContract {

    void loadAgreement();

    void refreshState();

    void onResume();

    void submit();

    ObservableField<Boolean> getAgreed();

    ObservableField<Boolean> getDeclined();

    MutableLiveData<AffirmationAgreement> getAgreementResult();
}
