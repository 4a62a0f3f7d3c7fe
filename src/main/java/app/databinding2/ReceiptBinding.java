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

/**
 * Base class for a receipt row that keeps only the title and the image.
 */
public abstract class ReceiptBinding extends ViewDataBinding {

    @NonNull
    public final TextView receiptTitle;
    @NonNull
    public final ImageView img1;
    // variables
    @Bindable
    public ListItemState mReceipt;

    public ReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout text
        , TextView title
        , RelativeLayout subtitle
        , ImageView image
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The receiptTitle field is the title parameter and img1 is the image parameter.
        this.receiptTitle = title;
        this.img1 = image;
    }
    public abstract void setReceipt(@Nullable ListItemState Receipt);
}
