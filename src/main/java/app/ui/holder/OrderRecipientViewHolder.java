/*
 * Holds an ItemRowBinding for one RecyclerView row and exposes its rootLayout as the content view
 * that ItemViewHolder requires.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ItemRowBinding;

public class OrderRecipientViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder {

    public ItemRowBinding binding;

    public OrderRecipientViewHolder(ItemRowBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public View getContentView() {
        return binding.rootLayout;
    }
}
