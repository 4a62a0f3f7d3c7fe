/*
 * Shows accounts grouped under coloured header lines in a RecyclerView. items holds TextItem
 * headers and AccountItem cards in display order, and getItemViewType maps them to types 1 and 2.
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it through the
 * holder's binding. Tapping a card passes the account and the alias list stored for its category
 * to listener.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;

import app.databinding2.AccountCardBaseBinding;
import app.databinding2.HeaderLineBindingBase;
import app.repository.BankingService;

import formatting.AmountFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.ui.holder.BindingViewHolder;
import app.ui.holder.MonthSettingViewHolder;
import app.ui.holder.YearSettingViewHolder;

public class FinancialOverviewAdapter extends RecyclerView.Adapter {
    public AmountFormatter formatter = AmountFormatter.getInstance();
    public List<ListItem> items = new ArrayList<>();
    // key: category, value: list of account alias
    public Map<Integer, List<String>> accountAliasMap = new TreeMap<>();
    public AccountClickListener listener;
    public Context context;

    public BankingService iconProvider;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // TextItem and any subclass of it become headers (type 1); everything else is an account
        // card (type 2), and bind then casts it to AccountItem.
        if ((TextItem.class.isAssignableFrom(items.get(position).getClass()))) {
            return 1;
        }

        return 2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holders created in onCreateViewHolder are used here as BindingViewHolder so the
        // binding can be reached.
        BindingViewHolder baseHolder = (BindingViewHolder) holder;

        if (getItemViewType(position) == 2) {
            final AAccount account = ((AccountItem) items.get(position)).account;
            AccountCardBaseBinding accountHolder = (AccountCardBaseBinding) baseHolder.binding;

            accountHolder.accountNumber.setText(account.getFormattedAccountNumberDisplay());
            accountHolder.accountOwner.setText(account.getAccountOwner());
            accountHolder.displayName.setText(account.getDisplayName());
            accountHolder.balance.setText(formatter.format(account.getBalance()));
            // The text colour resource is chosen by the formatter for this balance and resolved
            // through the resources.
            accountHolder.balance.setTextColor(
                    context.getResources().getColor(formatter.getColorRes(account.getBalance()))
            );

            @DrawableRes
            int categoryIcon = iconProvider.getCategoryIcon(account.getCategory());

            // The category icon shows only when the provider returns a positive resource id and
            // the financial_icon_visibility flag is true. Otherwise it is hidden, which also
            // clears the icon of a recycled holder.
            if (categoryIcon > 0) {
                boolean showFinancialIcon = context.getResources().getBoolean(R.bool.financial_icon_visibility);

                if (showFinancialIcon) {
                    accountHolder.categoryIcon.setImageResource(categoryIcon);
                    accountHolder.categoryIcon.setVisibility(View.VISIBLE);
                } else {
                    accountHolder.categoryIcon.setVisibility(View.GONE);
                }
            } else {
                accountHolder.categoryIcon.setVisibility(View.GONE);
            }

            // The listener is read at click time, so it may be set or replaced after binding; when
            // it is null the tap is ignored.
            accountHolder.container.setOnClickListener((v) -> {
                if (listener != null) {
                    listener.onAccountClick(account, accountAliasMap.get(account.getCategory()));
                }
            });
        } else if (getItemViewType(position) == 1) {
            String groupTitle = ((TextItem) items.get(position)).title;
            // The subtitle holds the divider colour as a string for Color.parseColor, such as
            // "#FF0000"; a string it cannot parse makes parseColor throw IllegalArgumentException.
            String rgbString = ((TextItem) items.get(position)).subtitle;

            HeaderLineBindingBase group = (HeaderLineBindingBase) baseHolder.binding;
            group.divider.setBackgroundColor(Color.parseColor(rgbString));

            group.titleText.setText(groupTitle);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 2) {
            AccountCardBaseBinding binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.listitem_financial_overview,
                    parent,
                    false
            );

            holder = new MonthSettingViewHolder(binding);
        } else if (viewType == 1) {
            HeaderLineBindingBase binding = DataBindingUtil.inflate(
                    inflater,
                    R.layout.listitem_financial_overview_header,
                    parent,
                    false
            );

            holder = new YearSettingViewHolder(binding);
        }

        return holder;
    }
}
