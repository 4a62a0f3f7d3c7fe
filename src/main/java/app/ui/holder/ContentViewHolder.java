/*
 * Holds a statement header binding for one RecyclerView item and, through ItemViewHolder, exposes
 * its rootLayout as the content view.
 */
package app.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.StatementHeaderBindingBase;

public class ContentViewHolder extends RecyclerView.ViewHolder implements ItemViewHolder {

    public StatementHeaderBindingBase binding;

    public ContentViewHolder(StatementHeaderBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @Override
    public View getContentView() {
        return binding.rootLayout;
    }
}
