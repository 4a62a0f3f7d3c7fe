/*
 * Describes the account side of a transaction screen. It adds account loading, selection by number
 * and onboarding data to the inherited authorization contract, so one implementer handles both
 * choosing an account and authorizing.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.PrivatraOnboardingData;

import app.livedata.EventLiveData;

public interface AccountTransactionContract extends TransactionAuthorizationContract {
    MutableLiveData<PrivatraOnboardingData> getOnboardingDataLiveData();
    ObservableField<Boolean> getLoadingVisibility();
    ObservableField<Boolean> getBalanceVisibility();
    EventLiveData<Boolean> getConfirmEnabled();
    EventLiveData<AAccount> getAccountsLiveData();
    /**
     * Raw EventLiveData, so observers get untyped values and must cast them.
     */
    EventLiveData getStatementsLiveData();
    AAccount getSelectedAccount();

    void refreshAccounts();
    void selectAccount(String number);
    void showAccountDetails();
    void clearSelection();
    void onDataLoaded();
    void onboardingStarted();
}
