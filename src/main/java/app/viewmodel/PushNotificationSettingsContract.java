/*
 * Two-step settings contract: load the configuration, then apply it to three observable visibility
 * flags.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;

public interface PushNotificationSettingsContract {

    void loadSettings();

    void applySettings();

    ObservableField<Integer> getEboxVisibility();

    ObservableField<Integer> getBalanceVisibility();

    ObservableField<Integer> getTurnoverVisibility();
}
