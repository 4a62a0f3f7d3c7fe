/*
 * A BindingViewHolder fixed to HeaderLineBindingBase, adding nothing else.
 */
package app.ui.holder;

import app.databinding2.HeaderLineBindingBase;

public class YearSettingViewHolder extends BindingViewHolder<HeaderLineBindingBase> {
    public YearSettingViewHolder(HeaderLineBindingBase binding) {
        super(binding);
    }
}
