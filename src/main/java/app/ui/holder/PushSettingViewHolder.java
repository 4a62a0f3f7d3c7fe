/*
 * Holds a StatementBindingBase for one RecyclerView item, using its root view as the item view.
 */
package app.ui.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.StatementBindingBase;

public class PushSettingViewHolder extends RecyclerView.ViewHolder {

   public StatementBindingBase binding;

    public PushSettingViewHolder(StatementBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
