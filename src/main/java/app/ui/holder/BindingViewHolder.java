/*
 * Generic RecyclerView holder that keeps a data binding of type B and uses its root as the item
 * view; MonthSettingViewHolder and YearSettingViewHolder only fix B.
 */
package app.ui.holder;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public B binding;

    public BindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
