/*
 * Holds the card binding for one account turnover push notification row in a RecyclerView, plus an
 * AmountFormatter and the turnover setting. The static onSettingClicked forwards a clicked setting
 * to the adapter's SettingClickListener.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting;

import formatting.AmountFormatter;

import app.adapters.PushNotificationSettingsAdapter;

import app.databinding2.AccountCardBindingBase;

 public class AccountTurnoverViewHolder extends RecyclerView.ViewHolder  {

    public final AccountCardBindingBase binding;
    public AmountFormatter formatter = AmountFormatter.getInstance();
    public AccountTurnoverPushNotificationSetting setting;


    public AccountTurnoverViewHolder(AccountCardBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Accepts any AbstractPushNotificationSetting, not only turnover ones, and does nothing when
     * listener is null.
     */
    public static void onSettingClicked(final PushNotificationSettingsAdapter.SettingClickListener listener, final AbstractPushNotificationSetting setting, final View v) {
        if (listener != null) {
            listener.onSettingClicked(setting);
        }
    }
}
