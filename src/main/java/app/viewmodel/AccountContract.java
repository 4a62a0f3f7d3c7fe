/*
 * Declares what an account screen's view model offers its view: ObservableField values for data
 * binding, EventLiveData for one-shot signals such as delete, dismiss and loading, and actions for
 * refresh, save, cancel, pause and resume. Push settings come in through applyPushSetting.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting;

import java.util.List;

import app.resource.Resource;
import app.livedata.EventLiveData;

public interface AccountContract {
    EventLiveData<AAccount> getAccountEvent();

    ObservableField<Boolean> getPushEnabledState();

    void onRefresh();

    ObservableField<String> getAccountTitle();

    void setAccountName(String accountName);

    void onPause();

    AAccount getSelectedAccount();

    ObservableField<Boolean> getSwitchChecked();

    ObservableField<Boolean> getEnabledFlag();

    EventLiveData<Boolean> getLoadingFlag();

    /**
     * The account list arrives wrapped in a Resource, so a loaded list and a failure reach the
     * observer through the same LiveData.
     */
    MutableLiveData<Resource<List<AAccount>>> getAccountsList();

    void onSaveClicked();

    ObservableField<Integer> getBalanceVisibility();

    EventLiveData<Boolean> getDeleteEvent();

    EventLiveData<Boolean> getNotificationEvent();

    void onCancel();

    EventLiveData<Boolean> getPushAvailable();

    void onResume();

    EventLiveData<Boolean> getDismissEvent();

    void applyPushSetting(AbstractAccountPushNotificationSetting accountPushNotificationSettingEnabled);

    String formatAccountLabel(String bankAccountLabel, boolean showBalance);
}
