/*
 * Shows authorization devices in a RecyclerView with one title row per device and reports a tapped
 * device to an optional listener. onCreateViewHolder wraps each inflated layout in a
 * SettingViewHolder, and onBindViewHolder relies on that type.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AuthorizationDevice;

import java.util.ArrayList;
import java.util.List;

import app.databinding2.TitleBinding;

import app.ui.holder.SettingViewHolder;

public class AuthorizationDeviceAdapter extends RecyclerView.Adapter {

    public List<AuthorizationDevice> devices = new ArrayList<>();
    /**
     * May stay null, in which case taps are ignored.
     */
    public OnDeviceSelectedListener listener;

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(AuthorizationDevice device);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates SettingViewHolder
        // instances.
        SettingViewHolder viewHolder = (SettingViewHolder) holder;
        AuthorizationDevice device = devices.get(position);

        viewHolder.binding.titleText.setText(device.getName());
        // The device is captured when the row is bound, so a tap reports the device that row
        // showed.
        viewHolder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeviceSelected(device);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same selection layout into a TitleBinding.
        TitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listitem_authorization_device_selection, parent, false);
        return new SettingViewHolder(binding);
    }

}
