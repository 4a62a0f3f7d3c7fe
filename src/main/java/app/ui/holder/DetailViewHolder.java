/*
 * Holds a BaseMessageItemBinding for one RecyclerView item, using its root view as the item view.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.BaseMessageItemBinding;

public class DetailViewHolder extends RecyclerView.ViewHolder {

    public BaseMessageItemBinding binding;

    public DetailViewHolder(BaseMessageItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
