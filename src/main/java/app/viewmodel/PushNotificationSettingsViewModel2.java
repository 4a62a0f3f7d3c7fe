/*
 * Runs the push notification settings screen. The constructor injects dependencies, starts a
 * forced settings load and sets the disabled description. onSettingsLoaded then fetches accounts,
 * drops account settings with no matching account and copies account details into the rest. It
 * also updates the enabled flag, description, visibilities and settingsResult. onPushToggled sends
 * the new state, reloads settings on success and posts info or error events. A pending-request
 * counter shared by showProgress and hideProgress keeps the progress indicator visible while any
 * wrapped request runs.
 */
package app.viewmodel;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.BooleanUtils;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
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

import accounts.AccountFinder;

import app.core2.ErrorMessages;

import app.di.AppContainer;

import formatting.AmountFormatter;

import app.livedata.EventLiveData;
import app.resource.Resource;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PushNotificationSettingsViewModel2 extends ViewModel implements PushNotificationsView {

    public static final Logger LOG = LoggerFactory.getLogger(PushNotificationSettingsViewModel2.class);

    /**
     * Counts in-flight requests wrapped by showProgress and hideProgress; AtomicInteger keeps
     * increments and decrements from different threads consistent.
     */
    public AtomicInteger pendingCount = new AtomicInteger(0);
    public CompositeDisposable disposables = new CompositeDisposable();
    public ObservableField<Boolean> pushEnabled = new ObservableField<>(Boolean.FALSE);
    public ObservableField<Integer> infoVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> otherVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> descriptionText = new ObservableField<>();
    public MutableLiveData<Resource<ArrayList<AbstractPushNotificationSetting>>> settingsResult = new MutableLiveData<>();
    public ObservableField<Integer> progressVisibility = new ObservableField<>(View.GONE);
    /**
     * These three events are one-off signals for the view: the enable check result, localized
     * error text and server info messages.
     */
    public EventLiveData<Boolean> enableEvent = new EventLiveData<>();
    public EventLiveData<String> errorEvent = new EventLiveData<>();
    public EventLiveData<String> infoEvent = new EventLiveData<>();
    public Context context;
    public BankingService repository;
    public AccountFinder settingsRepository;

    public PushNotificationSettingsViewModel2() {
        // fills repository, context and settingsRepository
        AppContainer.component.injectService(this);
        AmountFormatter.init();
        // This relies on the injection above having set repository, and the request starts while
        // the constructor is still running.
        loadSettings(true);
        // This initial text stays until a settings load or a toggle replaces it.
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
        disposables.add(
                repository.fetchPushSettings(forced)
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(() -> hideProgress())
                        .subscribe(this::onSettingsLoaded, this::onSettingsError, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
    }

    @Override
    public void loadEnabledState() {
        disposables.add(repository.fetchPushConfiguration()
                .subscribe(conf -> enableEvent.postValue(Boolean.TRUE), error -> enableEvent.postValue(Boolean.FALSE), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public void onPushToggled(CompoundButton v, boolean enable) {
        disposables.add(
                repository.fetchPushState(enable)
                        .doOnSubscribe(disposable -> showProgress())
                        .doFinally(() -> hideProgress())
                        .subscribe((state) -> {
                            // After a successful toggle, settings are reloaded so the flags and
                            // list follow the server state, and a non-blank info message is also
                            // forwarded.
                            loadSettings(true);
                            if (StringUtils.isNotBlank(state.getInfoMessage())) {
                                infoEvent.postValue(state.getInfoMessage());
                            }
                        }, (err) -> {
                            // On failure, a localized message is posted as an error event and the
                            // switch is turned off.
                            String messages = ErrorMessages.getErrorMessage(this.context, err);
                            this.errorEvent.postValue(messages);
                            this.pushEnabled.set(Boolean.FALSE);
                        }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
        // The description follows the requested state at once, before the request finishes; a
        // successful reload later sets it again from the server's active flag.
        if (enable) {
            descriptionText.set(context.getString(R.string.pushnotifications_list_description_enabled));
        } else {
            descriptionText.set(context.getString(R.string.pushnotifications_list_description_disabled));
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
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

    public void showProgress() {
        int count = pendingCount.incrementAndGet();
        // Example: two overlapping requests raise the count to 2. When the first finishes the
        // count drops to 1 and the indicator stays visible; it is hidden only at 0.
        progressVisibility.set(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void hideProgress() {
        int count = pendingCount.decrementAndGet();
        progressVisibility.set(count > 0 ? View.VISIBLE : View.GONE);
    }

    public final void onSettingsError(Throwable throwable) {
        settingsResult.postValue(Resource.error(throwable));
    }

    public final void onSettingsLoaded(PushNotificationSettings pushNotificationSettings) {
        // Accounts are fetched with false, and settings are published only after the accounts
        // arrive, so account details can be merged into them.
        disposables.add(repository.fetchAccounts(false)
                .subscribe((accounts) -> {
                    if (pushNotificationSettings != null) {
                        Iterator<AbstractPushNotificationSetting> settings =
                                pushNotificationSettings.getSettings()
                                        .iterator();
                        while (settings.hasNext()) {
                            AbstractPushNotificationSetting setting = settings.next();
                            Class<AbstractAccountPushNotificationSetting> settingClass = AbstractAccountPushNotificationSetting.class;
                            // Only account-bound settings are matched; other setting types pass
                            // through unchanged.
                            if (settingClass.isAssignableFrom(setting.getClass())) {
                                AbstractAccountPushNotificationSetting accountSetting =
                                        settingClass.cast(setting);
                                AAccount account =
                                        settingsRepository.findAccount(accounts,
                                                accountSetting.getAccountNumber());
                                // Removing through the iterator drops settings whose account is
                                // not in the fetched list without breaking the iteration.
                                if (account == null) {
                                    settings.remove();
                                } else {
                                    // Copies the identifier, name, owner, balance, category icon
                                    // and color from the matched account into the setting for
                                    // display.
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
                    // isTrue treats a null active flag as false, so the flag, description and both
                    // visibilities then all show the disabled state.
                    pushEnabled.set(BooleanUtils.isTrue(pushNotificationSettings.getActive()));
                    descriptionText.set(context.getString(BooleanUtils.isTrue(pushNotificationSettings.getActive())
                            ? R.string.pushnotifications_list_description_enabled : R.string.pushnotifications_list_description_disabled));
                    infoVisibility.set((BooleanUtils.isTrue(Boolean.valueOf(pushNotificationSettings.getActive()))
                            ? View.VISIBLE : View.GONE));
                    otherVisibility.set((BooleanUtils.isTrue(Boolean.valueOf(pushNotificationSettings.getActive()))
                            ? View.VISIBLE : View.GONE));
                    // A new ArrayList is posted, so the LiveData value does not share its list
                    // object with the settings.
                    settingsResult.postValue(Resource.success(new ArrayList<>(pushNotificationSettings.getSettings())));
                }, (error) -> {
                    // Account fetch failures are reported in the same way as settings failures.
                    onSettingsError(error);
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

}
