/*
 * Abstract base binding that keeps two text views of a card layout for its subclasses. The
 * constructor hands the binding component, root and observable field count to ViewDataBinding,
 * then stores the title and value arguments as activeIcon and inactiveIcon.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardSummaryBinding extends ViewDataBinding {
    /** The e-box alert row's state views (state1, state2): active / inactive. */
    @NonNull
    public final TextView activeIcon;
    @NonNull
    public final TextView inactiveIcon;
    public CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView infoBtn,
        MaterialCardView card,
                TextView title,
                                     TextView value,
                              TextView currency
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activeIcon = title;
        this.inactiveIcon = value;

    }
}
