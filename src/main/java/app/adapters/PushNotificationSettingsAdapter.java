/*
 * Shows push-notification settings as a sectioned list. setSettings sorts a copy of the settings
 * by notification type code, and the base SectionedListAdapter then builds rows with a String
 * header wherever the notification type changes. Each setting row gets a view type from its class:
 * 3 for account turnover, 5 for account balance and 4 for eBox, which keeps them apart from the
 * base TITLE and ITEM codes. onCreateViewHolder inflates a data-binding layout for each type.
 * onBindViewHolder fills that layout from the setting and attaches a click handler that passes the
 * setting to clickListener through the holder class's static onSettingClicked. context must be
 * set, as the constructor does, before any title is created or row bound.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.EBoxPushNotificationSetting;

import java.util.ArrayList;
import java.util.Collections;

import app.databinding2.AccountBalanceItemBinding;
import app.databinding2.AccountCardBindingBase;
import app.databinding2.CardSummaryBinding;

import app.lzma.JsonUtil;

import app.ui.holder.AccountBalanceViewHolder;
import app.ui.holder.AccountTurnoverViewHolder;
import app.ui.holder.EboxViewHolder;

public class PushNotificationSettingsAdapter extends SectionedListAdapter<AbstractPushNotificationSetting, RecyclerView.ViewHolder> {

    /**
     * Supplies the header strings and the resources for colours and the icon visibility flag.
     */
    public Context context;

    /**
     * Read once per bind into a local, so a listener assigned later reaches only rows bound after
     * that.
     */
    public SettingClickListener clickListener;

    // Orders the settings by notification type code, descending
    public static int compareByNotificationCode(AbstractPushNotificationSetting setting1, AbstractPushNotificationSetting setting2) {
        // The arguments are swapped to give descending order: for codes "A" in setting1 and "B" in
        // setting2, a is "B", b is "A", compareTo is positive and the "B" setting sorts first. A
        // null code in setting2 returns -1 and a null code in setting1 returns 1, so settings with
        // a null code sort after all others.
        String a = setting2.getNotificationType().getCode();
        String b =  setting1.getNotificationType().getCode();
        return (a == b) ? 0 : (a == null) ? -1 : (b == null) ? 1 : a.compareTo(b);
    }

    @Override
    public boolean hasDifferentType(AbstractPushNotificationSetting item1, AbstractPushNotificationSetting item2) {
        // A new section starts wherever two neighbouring settings have unequal notification types,
        // so a type forms one section only if all its settings are adjacent after sorting.
        return (!item1.getNotificationType().equals(item2.getNotificationType()));
    }

    @Override
    public String createSectionTitle(AbstractPushNotificationSetting item, int position) {

        String title = null;

        // isAssignableFrom also matches subclasses of each setting class; the checks run in the
        // order shown and the first match wins.
        if (EBoxPushNotificationSetting.class.isAssignableFrom(item.getClass())){
            title = context.getString(R.string.pushnotifications_list_ebox_headline);
        } else if (AccountBalancePushNotificationSetting.class.isAssignableFrom(item.getClass())){
            title = context.getString(R.string.pushnotifications_type_selection_balance_title);
        } else if (AccountTurnoverPushNotificationSetting.class.isAssignableFrom(item.getClass())){
            title = context.getString(R.string.pushnotifications_list_turnover_headline);
        }

        return title;
    }

    public void setSettings(ArrayList<AbstractPushNotificationSetting> pushNotificationSettings) {

        ArrayList<AbstractPushNotificationSetting> sortedSettings = new ArrayList<AbstractPushNotificationSetting>();
        // Sorting a copy leaves the caller's list in its original order.
        sortedSettings.addAll(pushNotificationSettings);
        Collections.sort(sortedSettings, PushNotificationSettingsAdapter::compareByNotificationCode);

        // setItems only appends to rows, so the old rows must be cleared first; otherwise the list
        // would show the old and new settings together.
        clearItems();
        setItems(sortedSettings);
    }

    public interface SettingClickListener {
        public void onSettingClicked(AbstractPushNotificationSetting setting);
    }

    public PushNotificationSettingsAdapter(Context context) {
        super();

        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Counts header rows as well as setting rows, since rows holds both.
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Header rows keep the base TITLE code; only setting rows are mapped to 3, 4 or 5.
        if (super.getItemViewType(position) == SectionedListAdapter.ITEM) {
            int type;
            if (rows.get(position) instanceof AccountTurnoverPushNotificationSetting) {
                type = 3;
            } else if (rows.get(position) instanceof AccountBalancePushNotificationSetting) {
                type = 5;
            } else if (rows.get(position) instanceof EBoxPushNotificationSetting) {
                type = 4;
            } else {
                // A setting of any other class cannot be displayed and fails here, before a holder
                // is created or bound.
                throw new RuntimeException("unknown item type");
            }

            return type;
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == SectionedListAdapter.TITLE) {
            // The base class sets the header text.
            super.onBindViewHolder(holder, position);
        } else if (getItemViewType(position) == 3) {
            AccountTurnoverViewHolder accountTurnoverViewHolder = AccountTurnoverViewHolder.class.cast(holder);
            AbstractPushNotificationSetting setting = AbstractPushNotificationSetting.class.cast(rows.get(position));
            // Copied into a local so the click lambda uses the listener present at bind time.
            SettingClickListener listener = clickListener;
            // The setting is stored on the holder and read back from there for the rest of this
            // branch.
            AccountTurnoverPushNotificationSetting turnoverSetting = accountTurnoverViewHolder.setting = (AccountTurnoverPushNotificationSetting) setting;
            accountTurnoverViewHolder.binding.accountIban.setText(JsonUtil.formatAccountNumber(turnoverSetting.getIban(), false));
            accountTurnoverViewHolder.binding.accountName.setText(accountTurnoverViewHolder.setting.getAccountName());
            accountTurnoverViewHolder.binding.accountOwner.setText(accountTurnoverViewHolder.setting.getAccountOwner());
            accountTurnoverViewHolder.binding.accountBalance.setText(accountTurnoverViewHolder.formatter.format(accountTurnoverViewHolder.setting.getBalance()));
            // The balance text colour comes from the formatter's colour resource for that balance.
            accountTurnoverViewHolder.binding.accountBalance.setTextColor(context.getResources().getColor(accountTurnoverViewHolder.formatter.getColorResId(accountTurnoverViewHolder.setting.getBalance())));
            // The icon appears only for a positive icon code and when the
            // financial_icon_visibility resource flag is true; otherwise it is hidden with GONE.
            if (accountTurnoverViewHolder.setting.getIcon() > 0 && context.getResources().getBoolean(R.bool.financial_icon_visibility)) {
                ImageView productIcon = accountTurnoverViewHolder.binding.productIcon;
                int iconResource;
                // Codes 1 to 6 map to product icons, with 2 and 6 both giving the card icon; any
                // other positive code passes resource 0, which leaves the view without an image
                // while it stays VISIBLE.
                switch (accountTurnoverViewHolder.setting.getIcon()) {
                    case 1:
                        iconResource = R.drawable.icon_produkt_konten;
                        break;
                    case 2:
                        iconResource = R.drawable.icon_produkt_karten;
                        break;
                    case 3:
                        iconResource = R.drawable.icon_produkt_veranlagung;
                        break;
                    case 4:
                        iconResource = R.drawable.icon_produkt_wertpapiere;
                        break;
                    case 5:
                        iconResource = R.drawable.icon_produkt_finanzierung;
                        break;
                    case 6:
                        iconResource = R.drawable.icon_produkt_karten;
                        break;
                    default:
                        iconResource = 0;
                        break;
                }
                productIcon.setImageResource(iconResource);
                accountTurnoverViewHolder.binding.productIcon.setVisibility(View.VISIBLE);
            } else {
                accountTurnoverViewHolder.binding.productIcon.setVisibility(View.GONE);
            }
            String categoryColor = accountTurnoverViewHolder.setting.getCategoryColor();
            // With no colour string, the strip is set transparent so a recycled holder does not
            // keep the previous account's colour. A non-null string goes through Color.parseColor,
            // which throws IllegalArgumentException for text it cannot parse as a colour.
            if (categoryColor == null) {
                accountTurnoverViewHolder.binding.categoryColor.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            } else {
                accountTurnoverViewHolder.binding.categoryColor.setBackgroundColor(Color.parseColor(categoryColor));
            }
            // Each limit's label and value are shown together only when that limit amount exists
            // and are hidden together with GONE otherwise; setting both states on every bind keeps
            // recycled holders correct.
            if (accountTurnoverViewHolder.setting.getIncomingLimitAmount() != null) {
                accountTurnoverViewHolder.binding.incomingLimitLabel.setVisibility(View.VISIBLE);
                accountTurnoverViewHolder.binding.incomingLimitValue.setVisibility(View.VISIBLE);
                accountTurnoverViewHolder.binding.incomingLimitValue.setText(accountTurnoverViewHolder.formatter.format(accountTurnoverViewHolder.setting.getIncomingLimitAmount()));
            } else {
                accountTurnoverViewHolder.binding.incomingLimitLabel.setVisibility(View.GONE);
                accountTurnoverViewHolder.binding.incomingLimitValue.setVisibility(View.GONE);
            }
            if (accountTurnoverViewHolder.setting.getOutgoingLimitAmount() != null) {
                accountTurnoverViewHolder.binding.outgoingLimitLabel.setVisibility(View.VISIBLE);
                accountTurnoverViewHolder.binding.outgoingLimitValue.setVisibility(View.VISIBLE);
                accountTurnoverViewHolder.binding.outgoingLimitValue.setText(accountTurnoverViewHolder.formatter.format(accountTurnoverViewHolder.setting.getOutgoingLimitAmount()));
            } else {
                accountTurnoverViewHolder.binding.outgoingLimitLabel.setVisibility(View.GONE);
                accountTurnoverViewHolder.binding.outgoingLimitValue.setVisibility(View.GONE);
            }
            // The handler closes over this bind's setting and listener, so a click reports the
            // setting the row displayed when it was bound.
            accountTurnoverViewHolder.binding.getRoot().setOnClickListener(view -> AccountTurnoverViewHolder.onSettingClicked(listener, setting, view));
        } else if (getItemViewType(  position) == 4){
            EboxViewHolder eboxViewHolder = EboxViewHolder.class.cast(holder);
            AbstractPushNotificationSetting setting = AbstractPushNotificationSetting.class.cast(rows.get(position));
            SettingClickListener listener = clickListener;
            // Exactly one of the two icons is visible, chosen by whether the setting is active.
            if (setting.isActive()) {
                eboxViewHolder.binding.activeIcon.setVisibility(View.VISIBLE);
                eboxViewHolder.binding.inactiveIcon.setVisibility(View.GONE);
            } else {
                eboxViewHolder.binding.activeIcon.setVisibility(View.GONE);
                eboxViewHolder.binding.inactiveIcon.setVisibility(View.VISIBLE);
            }
            // As in the other rows, the click passes this bind's setting and captured listener to
            // the holder's static handler.
            eboxViewHolder.binding.getRoot().setOnClickListener(view -> EboxViewHolder.onSettingClicked(listener, setting, view));
        } else if (getItemViewType(position) == 5) {
            AccountBalanceViewHolder accountBalanceViewHolder = AccountBalanceViewHolder.class.cast(holder);
            // Cast straight to the balance setting class, which view type 5 guarantees.
            AccountBalancePushNotificationSetting setting = AccountBalancePushNotificationSetting.class.cast(rows.get(position));
            SettingClickListener listener = clickListener;
            // Stored on the holder, as in the turnover branch, and read back from there below.
            accountBalanceViewHolder.setting = setting;
            accountBalanceViewHolder.binding.accountIban.setText(JsonUtil.formatAccountNumber(setting.getIban(), false));
            accountBalanceViewHolder.binding.accountName.setText(accountBalanceViewHolder.setting.getAccountName());
            accountBalanceViewHolder.binding.accountOwner.setText(accountBalanceViewHolder.setting.getAccountOwner());
            accountBalanceViewHolder.binding.accountBalance.setText(accountBalanceViewHolder.formatter.format(accountBalanceViewHolder.setting.getBalance()));
            accountBalanceViewHolder.binding.accountBalance.setTextColor(context.getResources().getColor(accountBalanceViewHolder.formatter.getColorResId(accountBalanceViewHolder.setting.getBalance())));
            // Same icon rule and code mapping as the turnover row, so the two switches must be
            // changed together.
            if (accountBalanceViewHolder.setting.getIcon() > 0 && context.getResources().getBoolean(R.bool.financial_icon_visibility)) {
                ImageView productIcon = accountBalanceViewHolder.binding.productIcon;
                int iconResource;
                switch (accountBalanceViewHolder.setting.getIcon()) {
                    case 1:
                        iconResource = R.drawable.icon_produkt_konten;
                        break;
                    case 2:
                        iconResource = R.drawable.icon_produkt_karten;
                        break;
                    case 3:
                        iconResource = R.drawable.icon_produkt_veranlagung;
                        break;
                    case 4:
                        iconResource = R.drawable.icon_produkt_wertpapiere;
                        break;
                    case 5:
                        iconResource = R.drawable.icon_produkt_finanzierung;
                        break;
                    case 6:
                        iconResource = R.drawable.icon_produkt_karten;
                        break;
                    default:
                        iconResource = 0;
                        break;
                }
                productIcon.setImageResource(iconResource);
                accountBalanceViewHolder.binding.productIcon.setVisibility(View.VISIBLE);
            } else {
                accountBalanceViewHolder.binding.productIcon.setVisibility(View.GONE);
            }
            // Same transparent fallback and parse rule for the category colour as in the turnover
            // row.
            String categoryColor = accountBalanceViewHolder.setting.getCategoryColor();
            if (categoryColor == null) {
                accountBalanceViewHolder.binding.categoryColor.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
            } else {
                accountBalanceViewHolder.binding.categoryColor.setBackgroundColor(Color.parseColor(categoryColor));
            }
            // The lower and upper limits each show their label and value only when that amount is
            // present.
            if (accountBalanceViewHolder.setting.getLowerLimitAmount() != null) {
                accountBalanceViewHolder.binding.lowerLimitLabel.setVisibility(View.VISIBLE);
                accountBalanceViewHolder.binding.lowerLimitValue.setVisibility(View.VISIBLE);
                accountBalanceViewHolder.binding.lowerLimitValue.setText(accountBalanceViewHolder.formatter.format(accountBalanceViewHolder.setting.getLowerLimitAmount()));
            } else {
                accountBalanceViewHolder.binding.lowerLimitLabel.setVisibility(View.GONE);
                accountBalanceViewHolder.binding.lowerLimitValue.setVisibility(View.GONE);
            }
            if (accountBalanceViewHolder.setting.getUpperLimitAmount() != null) {
                accountBalanceViewHolder.binding.upperLimitLabel.setVisibility(View.VISIBLE);
                accountBalanceViewHolder.binding.upperLimitValue.setVisibility(View.VISIBLE);
                accountBalanceViewHolder.binding.upperLimitValue.setText(accountBalanceViewHolder.formatter.format(accountBalanceViewHolder.setting.getUpperLimitAmount()));
            } else {
                accountBalanceViewHolder.binding.upperLimitLabel.setVisibility(View.GONE);
                accountBalanceViewHolder.binding.upperLimitValue.setVisibility(View.GONE);
            }
            // The click reports this bind's balance setting through the balance holder's static
            // handler.
            accountBalanceViewHolder.binding.getRoot().setOnClickListener(view -> AccountBalanceViewHolder.onSettingClicked(listener, setting, view));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Stays null for a view type that none of the branches handles.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // Each type code matches the one chosen in getItemViewType, and inflating through
        // DataBindingUtil gives each holder its generated binding class.
        if (viewType == 3) {
            AccountCardBindingBase accountCardBindingBase = DataBindingUtil.inflate(layoutInflater, R.layout.listitem_push_alert_account_turnover, parent, false);
            viewHolder = new AccountTurnoverViewHolder(accountCardBindingBase);
        } else if (viewType == 4) {
            CardSummaryBinding cardSummaryBinding = DataBindingUtil.inflate(layoutInflater, R.layout.listitem_push_alert_ebox, parent, false);
            viewHolder = new EboxViewHolder(cardSummaryBinding);
        } else if (viewType == 5) {
            AccountBalanceItemBinding accountBalanceItemBinding = DataBindingUtil.inflate(layoutInflater, R.layout.listitem_push_alert_account_balance, parent, false);
            viewHolder = new AccountBalanceViewHolder(accountBalanceItemBinding);
        } else if (viewType == SectionedListAdapter.TITLE) {
            // Header rows use the base class's header layout.
            viewHolder = super.onCreateViewHolder(parent, viewType);
        }

        return viewHolder;
    }

}
