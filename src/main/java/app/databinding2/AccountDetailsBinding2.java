/*
 * Holds typed references to the views of one account list row and a bindable AmountView item meant
 * to fill them. A concrete subclass passes all the row's views to the constructor, and eight of
 * them are kept in final fields. The setAccountItem method is declared for a subclass to
 * implement. Code outside the binding uses the kept fields to reach the row's views without
 * looking them up again.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.AmountView;

/**
 * Base class for an account item layout (card_swipe_item) bound to an AmountView.
 */
public abstract class AccountDetailsBinding2 extends ViewDataBinding {

    /**
     * Each view field is final and assigned once in the constructor, so the row's view references
     * never change for the binding's lifetime.
     */
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView amountText;
    @NonNull
    public final android.widget.ImageButton menuButton;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView detailText;
    // variables
    @Bindable
    public AmountView mAccountItem;

    /**
     * Eleven views come in (in the order of their fields); the three containers are not kept.
     */
    public AccountDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView titleText
        , android.widget.LinearLayout accountNumberContainer
        , android.widget.TextView subtitleText
        , android.widget.TextView amountText
        , android.widget.RelativeLayout bla
        , android.widget.ImageButton menuButton
        , android.widget.TextView dateText
        , android.widget.RelativeLayout header
        , android.widget.TextView statusText
        , android.widget.TextView detailText
        ) {
        // The superclass call has to come first; it records the binding component, the root view
        // and how many observable fields a subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.menuButton = menuButton;
        this.dateText = dateText;
        this.statusText = statusText;
        this.detailText = detailText;
    }
    /**
     * The item parameter is nullable, so an implementation has to accept null as well as a real
     * AmountView.
     */
    public abstract void setAccountItem(@Nullable AmountView AccountItem);
}
