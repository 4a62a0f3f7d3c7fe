package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the geo-control order state row (geocontrol_orderstate_widget, implementation
 * TransactionStatusBinding): the views by layout id (iban, reason, recipient, statusImg, statusText,
 * submissionDate, timespan) under the names the widget gives them.
 */
public abstract class GeoControlOrderStateBinding extends ViewDataBinding {

    /** iban: the card (account number and card index). */
    @NonNull
    public final TextView orderStateCardNumber;
    /** reason: the state label (active / inactive). */
    @NonNull
    public final TextView orderStateRecipientAccountNumber;
    /** recipient: the initiator. */
    @NonNull
    public final TextView orderStateRecipientName;
    /** statusImg */
    @NonNull
    public final ImageView orderStateCardImage;
    /** statusText: the created state. */
    @NonNull
    public final TextView orderStateCreatedState;
    /** submissionDate: the execution date. */
    @NonNull
    public final TextView orderStateExecutionDate;
    /** timespan: the from/to range of an inactive geo control. */
    @NonNull
    public final TextView orderStateTransferReference;

    /**
     * Parameters arrive in layout-id order and each is stored under the widget's own field name.
     * Callers rely on this pairing, for example reason into orderStateRecipientAccountNumber and
     * timespan into orderStateTransferReference.
     */
    public GeoControlOrderStateBinding(Object bindingComponent, View root, int localFieldCount,
                                       TextView iban, TextView reason, TextView recipient, ImageView statusImg,
                                       TextView statusText, TextView submissionDate, TextView timespan) {
        // localFieldCount is the number of observable fields the implementation tracks. It is
        // passed on unchanged.
        super(bindingComponent, root, localFieldCount);
        this.orderStateCardNumber = iban;
        this.orderStateRecipientAccountNumber = reason;
        this.orderStateRecipientName = recipient;
        this.orderStateCardImage = statusImg;
        this.orderStateCreatedState = statusText;
        this.orderStateExecutionDate = submissionDate;
        this.orderStateTransferReference = timespan;
    }
}
