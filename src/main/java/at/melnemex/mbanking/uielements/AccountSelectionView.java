/*
 * Card view that shows one account. onFinishInflate inflates a data-binding layout and adds its
 * root as a child. setAccount then copies the account's number, balance, owner, name, available
 * amount, colours, icon and arrow flag into the binding's variables. setAccount relies on binding
 * and formatter, which only onFinishInflate assigns, so it must not run before inflation has
 * finished. Both constructors take an AttributeSet, which fits creation from an XML layout.
 */
package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;

import formatting.AmountFormatter;
import app.lzma.JsonUtil;
import app.databinding2.AccountCardLayoutBinding;

public class AccountSelectionView extends RelativeLayout {

    public AccountCardLayoutBinding binding;

    public AmountFormatter formatter;

    /**
     * This flag is read only inside setAccount, so setShowArrow must be called before setAccount
     * to affect the card.
     */
    public boolean showArrow = true;

    public AccountSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onFinishInflate() {
        formatter = AmountFormatter.getInstance();

        super.onFinishInflate();
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // No parent is passed, so the layout_ attributes on the layout's root are not applied;
        // addView then gives the root the default layout params.
        binding = DataBindingUtil.inflate(inflater, R.layout.account_card_layout, null, false);

        this.addView(binding.getRoot());
    }

    @Nullable
    @Override
    public Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    public void setAccount(AAccount account) {

        // A null account leaves every binding variable as it was.
        if (account != null) {

            binding.setVariable(BR.accountNumber, JsonUtil.formatAccountNumber(account.getAccountNumberDisplay(), false));
            binding.setVariable(BR.amountBalance, formatter.format(account.getBalance()));
            binding.setVariable(BR.accountOwner, account.getAccountOwner());
            binding.setVariable(BR.accountName, account.getDisplayName());
            binding.setVariable(BR.availableAmount, formatter.format(account.getAmountAvailable()));
            // The balance decides which colour resource AmountFormatter picks.
            binding.setVariable(BR.amountColor, getResources().getColor(formatter.getAmountColorRes(account.getBalance())));

            int icon = 0;

            // An icon value of 0 means no drawable. Categories 2 and 6 share one drawable, and any
            // category not listed keeps icon at 0, which hides the icon.
            switch (account.getCategory()) {
                case 1:
                    icon = R.drawable.icon_produkt_konten;
                    break;
                case 2:
                    icon = R.drawable.icon_produkt_karten;
                    break;
                case 6:
                    icon = R.drawable.icon_produkt_karten;
                    break;
                case 5:
                    icon = R.drawable.icon_produkt_finanzierung;
                    break;
                case 3:
                    icon = R.drawable.icon_produkt_veranlagung;
                    break;
                case 4:
                    icon = R.drawable.icon_produkt_wertpapiere;
                    break;
                default:
                    break;
            }

            // The icon shows only when a drawable was picked and the account_icon_visibility
            // boolean resource is true. For example, category 4 with that resource set to false
            // hides it.
            if (icon > 0 && getContext().getResources().getBoolean(R.bool.account_icon_visibility)) {
                binding.setVariable(BR.showIcon, true);
                binding.setVariable(BR.icon, icon);
            } else {
                binding.setVariable(BR.showIcon, false);
            }

            binding.setVariable(BR.showArrow, showArrow);

            String color = account.getCategoryColor();

            if (color == null) {
                binding.setVariable(BR.lineColor, getContext().getResources().getColor(android.R.color.transparent));
            } else {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for a string it cannot parse.
                int lineColor = Color.parseColor(color);
                binding.setVariable(BR.lineColor, lineColor);
            }
        }
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public AccountSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
