package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AmountView;

/**
 * Base class for an account item layout; the field names do not match the parameter names they are
 * taken from.
 */
public abstract class AccountDetailsBinding2 extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView value;
    @NonNull
    public final android.widget.ImageButton button;
    @NonNull
    public final android.widget.TextView price;
    @NonNull
    public final android.widget.TextView amount;
    @NonNull
    public final android.widget.TextView text;
    // variables
    @Bindable
    public AmountView mAccountItem;

    /**
     * Eleven views come in, but only eight are kept; the parameters subtitle, amount, text2 and
     * amount_1's neighbours are not stored under their own names.
     */
    public AccountDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView title
        , android.widget.LinearLayout subtitle
        , android.widget.TextView value
        , android.widget.TextView price
        , android.widget.RelativeLayout amount
        , android.widget.ImageButton button
        , android.widget.TextView text
        , android.widget.RelativeLayout text2
        , android.widget.TextView amount_1
        , android.widget.TextView balance_label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        // The subtitle field holds the value TextView, because the subtitle parameter is a
        // LinearLayout.
        this.subtitle = value;
        // The value field holds the price view; the price field holds text; the amount field holds
        // amount_1; the text field holds balance_label.
        this.value = price;
        this.button = button;
        this.price = text;
        this.amount = amount_1;
        this.text = balance_label;
    }
    public abstract void setAccountItem(@Nullable AmountView AccountItem);
}
