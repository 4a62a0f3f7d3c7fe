/*
 * Declares what the push notification settings screen binds to: one-off enable, error and info
 * events; actions to load settings, check whether push can be enabled and react to the toggle; and
 * observable flags, visibilities, description and the settings list wrapped in a Resource.
 */
package app.viewmodel;

import android.widget.CompoundButton;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;

import java.util.ArrayList;

import app.livedata.EventLiveData;
import app.resource.Resource;

public interface PushNotificationsView {

    EventLiveData<Boolean> getEnableEvent();

    EventLiveData<String> getErrorEvent();

    EventLiveData<String> getInfoEvent();

    void loadSettings(boolean forced);

    void loadEnabledState();

    void onPushToggled(CompoundButton compoundButton, boolean enable);

    ObservableField<Boolean> getPushEnabled();

    ObservableField<Integer> getInfoVisibility();

    ObservableField<Integer> getOtherVisibility();

    ObservableField<String> getDescription();

    ObservableField<Integer> getProgressVisibility();

    MutableLiveData<Resource<ArrayList<AbstractPushNotificationSetting>>> getSettingsResult();

}
