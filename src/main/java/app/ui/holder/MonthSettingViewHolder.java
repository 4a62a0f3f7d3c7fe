/*
 * A BindingViewHolder fixed to AccountCardBaseBinding, adding nothing else.
 */
package app.ui.holder;

import app.databinding2.AccountCardBaseBinding;

public class MonthSettingViewHolder extends BindingViewHolder<AccountCardBaseBinding> {
    public MonthSettingViewHolder(AccountCardBaseBinding binding) {
        super(binding);
    }
}
