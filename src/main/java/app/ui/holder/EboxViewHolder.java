/*
 * Holds a CardSummaryBinding for one RecyclerView row; its static onSettingClicked hands a clicked
 * push notification setting to the adapter's SettingClickListener.
 */
package app.ui.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;

import app.adapters.PushNotificationSettingsAdapter;

import app.databinding2.CardSummaryBinding;

public class EboxViewHolder extends RecyclerView.ViewHolder {

    public final CardSummaryBinding binding;

    public EboxViewHolder(@NonNull CardSummaryBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }


    /**
     * A null listener makes the click do nothing; any AbstractPushNotificationSetting is accepted.
     */
    public static void onSettingClicked(final PushNotificationSettingsAdapter.SettingClickListener listener, final AbstractPushNotificationSetting setting, final View v) {
        if (listener != null) {
            listener.onSettingClicked(setting);
        }
    }
}
