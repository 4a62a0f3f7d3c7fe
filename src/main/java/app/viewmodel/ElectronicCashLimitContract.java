/*
 * Declares what an electronic cash limit screen binds to: the KYC state type and two checks based
 * on it, live data for the loaded limit, and progress and content visibility as Integer fields.
 * loadKycState and loadElectronicCashLimit start the two loads.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.KycStateType;
import at.melnemex.mbanking.models.LimitElectronicCash;
import at.melnemex.mbanking.models.eservice.sharedl.AEServiceEdit;

import app.resource.Resource;

public interface ElectronicCashLimitContract {

    KycStateType getKycStateType2();

    MutableLiveData<Resource<LimitElectronicCash>> getLimitResult();

    boolean isKycIncomplete();

    ObservableField<Integer> getProgressVisibility();

    ObservableField<Integer> getContentVisibility();

    void loadElectronicCashLimit(AEServiceEdit aEService);

    void loadKycState();

    boolean isTransactionBlocked();
}
