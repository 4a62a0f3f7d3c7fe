/*
 * Stores a converter row's seven views as final fields, set once from the constructor in a fixed
 * order: amount field, drag handle, flag, amount layout, then the three currency texts. The class
 * declares no bindable variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the currency converter's row binding (currencyconverterfavorites_listitem): flag,
 * currency code, name and symbol, the amount field and the drag handle.
 */
public abstract class AmountBindingBase extends ViewDataBinding {

    /**
     * The row's only editable view, where the amount is typed.
     */
    @NonNull
    public final EditText amountField;
    @NonNull
    public final ImageView dragHandle;
    @NonNull
    public final ImageView flagImage;
    @NonNull
    public final RelativeLayout amountLayout;
    @NonNull
    public final TextView currencyCode;
    @NonNull
    public final TextView currencyName;
    @NonNull
    public final TextView currencySymbol;

    /**
     * The last three arguments are all TextViews, so swapping code, name and symbol still
     * compiles. Keep this order.
     */
    public AmountBindingBase(Object bindingComponent, View root, int localFieldCount
        , EditText amountField
        , ImageView dragHandle
        , ImageView flagImage
        , RelativeLayout amountLayout
        , TextView currencyCode
        , TextView currencyName
        , TextView currencySymbol
    ) {
        super(bindingComponent, root, localFieldCount);
        this.amountField = amountField;
        this.dragHandle = dragHandle;
        this.flagImage = flagImage;
        this.amountLayout = amountLayout;
        this.currencyCode = currencyCode;
        this.currencyName = currencyName;
        this.currencySymbol = currencySymbol;
    }
}
