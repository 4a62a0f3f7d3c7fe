/*
 * Holds an OrderTransferBindingBase for one RecyclerView item, using its root view as the item
 * view.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.OrderTransferBindingBase;

public class SummaryViewHolder extends RecyclerView.ViewHolder {

    public OrderTransferBindingBase binding;

    public SummaryViewHolder(OrderTransferBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
