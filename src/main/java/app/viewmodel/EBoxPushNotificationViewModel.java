/*
 * Contract for editing the e-box push notification setting. It provides an active toggle, a
 * loading indicator, and one-shot success events for the save and update operations.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

import at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting;

import app.livedata.EventLiveData;

public interface EBoxPushNotificationViewModel {

    EventLiveData<Boolean> getUpdateSucceeded();

    void setNotificationSetting(EBoxPushNotificationSetting setting);

    ObservableField<Integer> getLoadingVisibility();

    void createSetting();

    void saveSetting();

    ObservableField<Boolean> getActive();

    void updateSetting();

    EventLiveData<Boolean> getSaveSucceeded();

}
