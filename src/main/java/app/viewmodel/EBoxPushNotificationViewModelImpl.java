/*
 * Edits a single e-box push notification setting through a toggle bound to activeFlag. The setting
 * comes from one of two places. setNotificationSetting supplies an existing setting and copies its
 * active state into the toggle. createSetting builds a new EBOX setting from the toggle. One of
 * these must run before saveSetting or updateSetting, because both read setting. saveSetting sends
 * the setting to savePushSetting and reports through saveSucceeded. updateSetting sends it to
 * deletePushSetting and reports through updateSucceeded. Both show the loading indicator while the
 * request runs.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.PushNotificationSettingType;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.livedata.EventLiveData;

public class EBoxPushNotificationViewModelImpl extends ViewModel implements EBoxPushNotificationViewModel {

    public static final Logger logger = LoggerFactory.getLogger(EBoxPushNotificationViewModelImpl.class);
    public EventLiveData<Boolean> saveSucceeded = new EventLiveData<>();
    public BankingService bankService;
    public CompositeDisposable disposables = new CompositeDisposable();
    public EventLiveData<Boolean> updateSucceeded = new EventLiveData<>();
    public ObservableField<Boolean> activeFlag = new ObservableField<>(false);
    public ObservableField<Integer> loadingVisibility = new ObservableField<>(View.GONE);
    public EBoxPushNotificationSetting setting;

    public EBoxPushNotificationViewModelImpl(Context context) {
    }

    @Override
    public EventLiveData<Boolean> getUpdateSucceeded() {
        return updateSucceeded;
    }

    @Override
    public void setNotificationSetting(EBoxPushNotificationSetting setting) {
        this.setting = setting;
        this.activeFlag.set(setting.isActive());
    }

    @Override
    public ObservableField<Integer> getLoadingVisibility() {
        return loadingVisibility;
    }

    /**
     * The throwable is discarded, so the view only learns that the update failed.
     */
    public final void onUpdateFailed(Throwable throwable) {
        updateSucceeded.postValue(false);
    }

    /**
     * The returned setting is ignored; only the fact of success is reported.
     */
    public final void onUpdateSucceeded(AbstractPushNotificationSetting ignored) {
        updateSucceeded.postValue(true);
    }

    @Override
    public void createSetting() {
        setting = new EBoxPushNotificationSetting();
        setting.setNotificationType(PushNotificationSettingType.EBOX);
        // activeFlag starts as false. A setting created before the user touches the toggle is
        // therefore inactive.
        setting.setActive(activeFlag.get());
    }

    public final void onSaveFailed(Throwable throwable) {
        saveSucceeded.postValue(false);
    }

    public final void onSaveSucceeded(AbstractPushNotificationSetting ignored) {
        saveSucceeded.postValue(true);
    }

    @Override
    public void saveSetting() {
        // The toggle is copied into the setting just before sending, so the saved state matches
        // the toggle. This also applies to a setting supplied through setNotificationSetting.
        setting.setActive(activeFlag.get());

        disposables.add(bankService.savePushSetting(setting)
                .doOnSubscribe(disposable -> loadingVisibility.set(View.VISIBLE))
                .doFinally(() -> loadingVisibility.set(View.GONE))
                .subscribe(this::onSaveSucceeded, this::onSaveFailed,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public ObservableField<Boolean> getActive() {
        return activeFlag;
    }

    @Override
    public void updateSetting() {
        disposables.add(bankService.deletePushSetting(setting)
                .doOnSubscribe(disposable -> loadingVisibility.set(View.VISIBLE))
                .doFinally(() -> loadingVisibility.set(View.GONE))
                .subscribe(this::onUpdateSucceeded, this::onUpdateFailed,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public EventLiveData<Boolean> getSaveSucceeded() {
        return saveSucceeded;
    }

}
