/*
 * Holds the view binding for one account balance push notification row in a RecyclerView, plus an
 * AmountFormatter from getInstance() and the setting the row shows. Clicks go through the static
 * onSettingClicked, which passes the setting on to a SettingClickListener.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting;

import app.adapters.PushNotificationSettingsAdapter;

import formatting.AmountFormatter;

import app.databinding2.AccountBalanceItemBinding;

public class AccountBalanceViewHolder extends RecyclerView.ViewHolder {

    public AccountBalanceItemBinding binding;
    public AmountFormatter formatter = AmountFormatter.getInstance();
    public AccountBalancePushNotificationSetting setting;

    public AccountBalanceViewHolder(@NonNull AccountBalanceItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * A null listener makes the click do nothing.
     */
    public static void onSettingClicked(final PushNotificationSettingsAdapter.SettingClickListener listener, final AccountBalancePushNotificationSetting setting, final View v) {
        if (listener != null) {
            listener.onSettingClicked(setting);
        }
    }
}
