/*
 * Decides which push notification options a settings screen shows. loadSettings fetches the push
 * configuration and stores it in pushSettings. applySettings must be called after that fetch has
 * delivered: it walks the configuration's available type codes and makes the balance, turnover and
 * ebox options visible as their codes appear. The ebox option gets a further check against the
 * user's saved push settings.
 */
package app.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.PushNotificationConfiguration;
import at.melnemex.mbanking.models.PushNotificationSettingType;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;

import app.repository.BankingService;

import io.reactivex.internal.functions.Functions;

import io.reactivex.disposables.CompositeDisposable;

public class PushNotificationSettingsViewModel extends ViewModel implements PushNotificationSettingsContract {

    public final BankingService repository;

    public ObservableField<Integer> eboxVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> turnoverVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> balanceVisibility = new ObservableField<>(View.GONE);
    /**
     * Null until the configuration fetch emits; each emission replaces it.
     */
    public PushNotificationConfiguration pushSettings;

    public CompositeDisposable disposables = new CompositeDisposable();

    public PushNotificationSettingsViewModel(Context context, BankingService repository) {
        this.repository = repository;
    }

    @Override
    public ObservableField<Integer> getEboxVisibility() {
        return eboxVisibility;
    }

    @Override
    public ObservableField<Integer> getTurnoverVisibility() {
        return turnoverVisibility;
    }

    @Override
    public void loadSettings() {
        // Only stores the configuration; the visibility flags change only when applySettings runs.
        disposables.add(repository.fetchPushConfiguration().subscribe(this::onConfigurationLoaded, SilentErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public ObservableField<Integer> getBalanceVisibility() {
        return balanceVisibility;
    }

    private void onConfigurationLoaded(PushNotificationConfiguration pushSettings) {
        this.pushSettings = pushSettings;
    }

    @Override
    public void applySettings() {
        // Until loadSettings has delivered, pushSettings is null and every option stays hidden.
        if (pushSettings == null) {
            return;
        }
        // The balance and turnover flags are only ever set to VISIBLE here, so calling
        // applySettings again never hides them; codes that match no known type are ignored.
        for (String type : pushSettings.getAvailablePushNotificationTypes()) {
            if (type.equals(PushNotificationSettingType.ACCOUNT_BALANCE.getCode())) {
                balanceVisibility.set(View.VISIBLE);
            }
            if (type.equals(PushNotificationSettingType.ACCOUNT_TURNOVER.getCode())) {
                turnoverVisibility.set(View.VISIBLE);
            }
            if (type.equals(PushNotificationSettingType.EBOX.getCode())) {
                // This is a login-based first value; when the fetch below delivers a non-null
                // result, that result replaces it regardless of login state.
                eboxVisibility.set(repository.isLoggedIn() ? View.VISIBLE : View.GONE);
                // A new subscription is added for each EBOX code on each applySettings call.
                disposables.add(repository.fetchPushSettings(false).subscribe(pushSetting -> {
                    if (pushSetting != null) {
                        boolean isValid = false;
                        // Example: settings of types ACCOUNT_BALANCE and EBOX make isValid true
                        // and hide the option; an empty settings list leaves it false and shows
                        // the option.
                        for (AbstractPushNotificationSetting setting : pushSetting.getSettings()) {
                            if (PushNotificationSettingType.EBOX.equals(setting.getNotificationType())) {
                                isValid = true;
                            }
                        }
                        // Hidden once an ebox setting exists
                        eboxVisibility.set(isValid ? View.GONE : View.VISIBLE);
                    }
                }, NoOpErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }
        }
    }
}
