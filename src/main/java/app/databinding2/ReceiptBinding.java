/*
 * Holds the title text and logo image of a receipt row, plus a bindable ListItemState receipt with
 * an abstract setter. Of the four views passed in, the two RelativeLayouts are not kept.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ListItemState;

public abstract class ReceiptBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView logoImage;
    // variables
    @Bindable
    public ListItemState receipt;

    public ReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout text
        , TextView title
        , RelativeLayout subtitle
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Views are matched by position, so a subclass must pass the title TextView second and the
        // ImageView fourth.
        this.titleText = title;
        this.logoImage = image;
    }
    /**
     * The parameter is nullable, so an implementation has to handle a null receipt.
     */
    public abstract void setReceipt(@Nullable ListItemState Receipt);
}
