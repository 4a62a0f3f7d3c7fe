package app.viewmodel;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.PushNotificationSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

import app.account.AccountFinder;

import app.core2.ErrorMessages;

import app.di.AppContainer;

import app.format.AmountFormatter;

import app.livedata.EventLiveData;
import app.livedata.Resource;

import app.repository.BankingService;

import te.b_2;
import te.c;

/**
 * Push notification settings screen; pendingCount counts running requests so the spinner stays
 * visible until all of them finish.
 */
public class PushNotificationSettingsViewModel2 extends ViewModel implements PushNotificationsView {

    public static final b_2 LOG = c.c(PushNotificationSettingsViewModel2.class);

    public AtomicInteger pendingCount = new AtomicInteger(0);
    public va.a_2 disposables = new va.a_2();
    public ObservableField<Boolean> pushEnabled = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Integer> infoVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> otherVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> descriptionText = new ObservableField<>();
    public MutableLiveData<Resource<ArrayList<AbstractPushNotificationSetting>>> settingsResult = new MutableLiveData<>();
    public ObservableField<Integer> progressVisibility = new ObservableField<>(View.GONE);
    public EventLiveData<Boolean> enableEvent = new EventLiveData<>();
    public EventLiveData<String> errorEvent = new EventLiveData<>();
    public EventLiveData<String> infoEvent = new EventLiveData<>();
    public Context context;
    public BankingService repository;
    public AccountFinder settingsRepository;

    /**
     * inject must come first, because loadSettings uses repository and the description reads
     * context.
     */
    public PushNotificationSettingsViewModel2() {
        // fills repository, context and settingsRepository
        AppContainer.appComponent.inject(this);
        AmountFormatter.init();
        loadSettings(true);
        descriptionText.set(context.getString(R.string.pushnotifications_list_description_disabled));
    }

    @Override
    public EventLiveData<Boolean> getEnableEvent() {
        return enableEvent;
    }

    @Override
    public EventLiveData<String> getErrorEvent() {
        return errorEvent;
    }

    @Override
    public EventLiveData<String> getInfoEvent() {
        return infoEvent;
    }

    @Override
    public void loadSettings(boolean forced) {
        disposables.b(
                repository.fetchPushSettings(forced)
                        .k(disposable -> showProgress())
                        .h(() -> hideProgress())
                        .z(this::onSettingsLoaded, this::onSettingsError, za.a_2.c, za.a_2.d)
        );
    }

    @Override
    public void loadEnabledState() {
        disposables.b(repository.fetchPushConfiguration()
                .z(conf -> enableEvent.postValue(Boolean.TRUE), error -> enableEvent.postValue(Boolean.FALSE), za.a_2.c, za.a_2.d));
    }

    /**
     * The description follows the requested state right away, before the request finishes; on
     * error only pushEnabled is reset to false.
     */
    @Override
    public void onPushToggled(CompoundButton v, boolean enable) {
        disposables.b(
                repository.fetchPushState(enable)
                        .k(disposable -> showProgress())
                        .h(() -> hideProgress())
                        .z((state) -> {
                            // Reloads with forced set to true after a successful toggle so the
                            // list shows the state the server now holds.
                            loadSettings(true);
                            if (ne.c.i(state.getInfoMessage())) {
                                infoEvent.postValue(state.getInfoMessage());
                            }
                        }, (err) -> {
                            String messages = ErrorMessages.getErrorMessage(this.context, err);
                            this.errorEvent.postValue(messages);
                            this.pushEnabled.set(Boolean.FALSE);
                        }, za.a_2.c, za.a_2.d)
        );
        if (enable) {
            descriptionText.set(context.getString(R.string.pushnotifications_list_description_enabled));
        } else {
            descriptionText.set(context.getString(R.string.pushnotifications_list_description_disabled));
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.d();
    }

    @Override
    public ObservableField<Boolean> getPushEnabled() {
        return pushEnabled;
    }

    @Override
    public ObservableField<Integer> getInfoVisibility() {
        return infoVisibility;
    }

    @Override
    public ObservableField<Integer> getOtherVisibility() {
        return otherVisibility;
    }

    @Override
    public ObservableField<String> getDescription() {
        return descriptionText;
    }

    @Override
    public ObservableField<Integer> getProgressVisibility() {
        return progressVisibility;
    }

    @Override
    public MutableLiveData<Resource<ArrayList<AbstractPushNotificationSetting>>> getSettingsResult() {
        return settingsResult;
    }

    /**
     * Each showProgress needs a matching hideProgress. With two requests the count goes 1, 2, 1,
     * 0, and the spinner hides only at 0.
     */
    public void showProgress() {
        int count = pendingCount.incrementAndGet();
        progressVisibility.set(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void hideProgress() {
        int count = pendingCount.decrementAndGet();
        progressVisibility.set(count > 0 ? View.VISIBLE : View.GONE);
    }

    public final void onSettingsError(Throwable throwable) {
        settingsResult.postValue(Resource.error(throwable));
    }

    /**
     * Fetches the accounts and then enriches each account-bound setting with that account's data.
     */
    public final void onSettingsLoaded(PushNotificationSettings pushNotificationSettings) {
        disposables.b(repository.fetchAccounts(false)
                .z((accounts) -> {
                    if (pushNotificationSettings != null) {
                        Iterator<AbstractPushNotificationSetting> settings =
                                pushNotificationSettings.getSettings()
                                        .iterator();
                        while (settings.hasNext()) {
                            AbstractPushNotificationSetting setting = settings.next();
                            Class<AbstractAccountPushNotificationSetting> settingClass = AbstractAccountPushNotificationSetting.class;
                            // Only account-bound settings are touched; other setting types pass
                            // through unchanged.
                            if (settingClass.isAssignableFrom(setting.getClass())) {
                                AbstractAccountPushNotificationSetting accountSetting =
                                        settingClass.cast(setting);
                                AAccount account =
                                        settingsRepository.findAccount(accounts,
                                                accountSetting.getAccountNumber());
                                // Settings whose account is not found are removed through the
                                // iterator, so the list is edited in place during the loop.
                                if (account == null) {
                                    settings.remove();
                                } else {
                                    accountSetting.setIban(account.getAccountIdentifier());
                                    accountSetting.setAccountName(account.getDisplayName());
                                    accountSetting.setAccountOwner(account.getAccountOwner());
                                    accountSetting.setBalance(account.getBalance());
                                    accountSetting.setIcon(account.getCategory());
                                    accountSetting.setCategoryColor(account.getCategoryColor());
                                }
                            }
                        }
                    }
                    // pushNotificationSettings is read here without the null check used above.
                    pushEnabled.set(xd.a_2.C(pushNotificationSettings.getActive()));
                    infoVisibility.set((xd.a_2.C(Boolean.valueOf(pushNotificationSettings.getActive()))
                            ? View.VISIBLE : View.GONE));
                    otherVisibility.set((xd.a_2.C(Boolean.valueOf(pushNotificationSettings.getActive()))
                            ? View.VISIBLE : View.GONE));
                    // Posts a copy, so observers do not share the list held by the settings
                    // object.
                    settingsResult.postValue(Resource.success(new ArrayList<>(pushNotificationSettings.getSettings())));
                }, (error) -> {
                }, za.a_2.c, za.a_2.d));
    }

}
