package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the geo-control order state row (geocontrol_orderstate_widget): card image and
 * number, created state, execution date, state label, initiator and the from/to range.
 */
public abstract class GeoControlOrderStateBinding extends ViewDataBinding {

    @NonNull
    public final TextView orderStateCardNumber;
    @NonNull
    public final TextView orderStateCreatedState;
    @NonNull
    public final TextView orderStateExecutionDate;
    @NonNull
    public final ImageView orderStateCardImage;
    @NonNull
    public final TextView orderStateRecipientAccountNumber;
    @NonNull
    public final TextView orderStateRecipientName;
    @NonNull
    public final TextView orderStateTransferReference;

    public GeoControlOrderStateBinding(Object bindingComponent, View root, int localFieldCount,
                                       TextView orderStateCardNumber, TextView orderStateCreatedState,
                                       TextView orderStateExecutionDate, ImageView orderStateCardImage,
                                       TextView orderStateRecipientAccountNumber, TextView orderStateRecipientName,
                                       TextView orderStateTransferReference) {
        super(bindingComponent, root, localFieldCount);
        this.orderStateCardNumber = orderStateCardNumber;
        this.orderStateCreatedState = orderStateCreatedState;
        this.orderStateExecutionDate = orderStateExecutionDate;
        this.orderStateCardImage = orderStateCardImage;
        this.orderStateRecipientAccountNumber = orderStateRecipientAccountNumber;
        this.orderStateRecipientName = orderStateRecipientName;
        this.orderStateTransferReference = orderStateTransferReference;
    }
}
