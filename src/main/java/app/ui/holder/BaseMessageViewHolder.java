/*
 * Holds the BaseMessageBinding for one RecyclerView item and uses its root view as the item view.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BaseMessageBinding;

public class BaseMessageViewHolder extends RecyclerView.ViewHolder {

    public BaseMessageBinding binding;

    public BaseMessageViewHolder(BaseMessageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
