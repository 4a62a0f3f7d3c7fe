/*
 * Holds a TitleBinding for one RecyclerView item, using its root view as the item view.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.TitleBinding;

public class SettingViewHolder extends RecyclerView.ViewHolder {

    public TitleBinding binding;

    public SettingViewHolder(TitleBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
