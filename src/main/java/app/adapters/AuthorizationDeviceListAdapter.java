/*
 * Lists authorization devices in a RecyclerView, one title row per device, and passes a tapped
 * device to an optional click listener. Rows come from the listitem_authorization_device layout,
 * each wrapped in a ContentViewHolder that onBindViewHolder casts back to.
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

import app.databinding2.StatementHeaderBindingBase;

import app.ui.holder.ContentViewHolder;

public class AuthorizationDeviceListAdapter extends RecyclerView.Adapter {

    public List<AuthorizationDevice> devices = new ArrayList<>();
    /**
     * Optional. While it is null, taps on rows do nothing.
     */
    public OnDeviceClickListener listener;

    public interface OnDeviceClickListener {
        void onDeviceClicked(AuthorizationDevice device);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates ContentViewHolder
        // instances.
        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        AuthorizationDevice device = devices.get(position);

        viewHolder.binding.titleText.setText(device.getName());
        // The lambda captures the bound device, so each tap reports the device shown in that row.
        viewHolder.binding.getRoot().setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeviceClicked(device);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatementHeaderBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listitem_authorization_device, parent, false);
        return new ContentViewHolder(binding);
    }

}
