/*
 * Screen contract for transfers: loading, confirm and progress state, and the account, order
 * states and transfers as Resource-wrapped LiveData. It also covers requesting and confirming
 * authorization and submitting a list of transfers under an id.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.Transfer;

import java.util.List;

import app.resource.Resource;

public interface TransferContract {
    ObservableField<Boolean> getLoadingVisibility();
    ObservableField<Boolean> getConfirmEnabled();
    ObservableField<Integer> getProgressVisibility();
    MutableLiveData<Resource<AAccount>> getAccountLiveData();
    MutableLiveData<Resource<List<AEServiceOrderState>>> getOrderStatesLiveData();
    MutableLiveData<Resource<List<Transfer>>> getTransfersLiveData();
    void confirmAuthorization(String reference, String token);
    void requestAuthorization(String transferType, String transactionId);
    void submitTransfers(String id, boolean Titlenabled, List<Transfer> transfers);
}
