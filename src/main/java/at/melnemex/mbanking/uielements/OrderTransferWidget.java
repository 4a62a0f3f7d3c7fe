/*
 * Shows one ordered transfer. onFinishInflate inflates the row layout, looks up its views and adds
 * it; bind then fills those views from plain values. Each bind sets the visibility of every
 * optional row, so a reused widget shows no stale row. The reason hides when blank and the BIC
 * when null, and a non-blank secondary identification code replaces both IBAN and BIC. For five
 * known transfer states the icon, tint and label follow the state.
 */
package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.TransferState;

import formatting.AmountFormatter;
import formatting.DateFormatter;

import app.lzma.JsonUtil;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

/**
 * This widget is used to display an ordered transfer
 */

public class OrderTransferWidget extends RelativeLayout {

    /**
     * One shared formatter instance, used for the amount text.
     */
    public final AmountFormatter formatter = AmountFormatter.getInstance();

    public TextView reasonOfPaymentView;
    public TextView ibanView;
    public TextView bicView;
    public TextView amountView;
    public TextView recipientView;
    public TextView statusTextView;
    public TextView submissionDateView;
    public ImageView statusImage;
    public ViewGroup contentView;
    public TextView secondaryIdView;

    public OrderTransferWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderTransferWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set all icons properly dependent on the transfer state
     * @param ts Transfer State
     */
    private void setStatusRecources(TransferState ts){
        // Each known state sets the icon, tint and label together. A state that matches none keeps
        // the code text written by bind and whatever icon was shown before.
        if(TransferState.ACCEPTED.equals(ts)) {
            this.statusImage.setImageResource(R.drawable.icon_circle_check);
            // Tints the drawable the ImageView holds right after the resource was set.
            DrawableCompat.setTint(this.statusImage.getDrawable(), getResources().getColor(R.color.success));
            this.statusTextView.setText(R.string.transfer_state_accepted);
            this.statusTextView.setTextColor(getResources().getColor(R.color.success));
        } else if(TransferState.DELAYED.equals(ts)) {
            this.statusImage.setImageResource(R.drawable.icon_circle_waiting);
            DrawableCompat.setTint(this.statusImage.getDrawable(), getResources().getColor(R.color.warning));
            this.statusTextView.setText(R.string.transfer_state_delayed);
            this.statusTextView.setTextColor(getResources().getColor(R.color.warning));
        } else if(TransferState.EXECUTED.equals(ts)) {
            this.statusImage.setImageResource(R.drawable.icon_circle_doublecheck);
            DrawableCompat.setTint(this.statusImage.getDrawable(), getResources().getColor(R.color.success));
            this.statusTextView.setText(R.string.transfer_state_executed);
            // Executed tints the icon with the success color but colors the text with the
            // positive-amount color.
            this.statusTextView.setTextColor(getResources().getColor(R.color.amount_value_positive));
        } else if(TransferState.FAILED.equals(ts)) {
            this.statusImage.setImageResource(R.drawable.icon_circle_alert);
            DrawableCompat.setTint(this.statusImage.getDrawable(), getResources().getColor(R.color.error));
            this.statusTextView.setText(R.string.transfer_state_failed);
            this.statusTextView.setTextColor(getResources().getColor(R.color.error));
        } else if(TransferState.DELETED.equals(ts)) {
            this.statusImage.setImageResource(R.drawable.icon_circle_error);
            DrawableCompat.setTint(this.statusImage.getDrawable(), getResources().getColor(R.color.error));
            this.statusTextView.setText(R.string.transfer_state_deleted);
            this.statusTextView.setTextColor(getResources().getColor(R.color.error));
        }
    }

    /**
     * Bind all values and fill the UI fields
     * @param reasonOfPayment Reason of payment, hidden when empty
     * @param amount Amount transfered
     * @param recipientName Beneficiary
     * @param transferState Transfer state
     * @param ibanOfRecipient Beneficiary IBAN
     * @param bicOfRecipient Benficiary BIC
     * @param submissionDate Submission date
     * @param secondaryIdentificationCode SIC, shown instead of IBAN and BIC when present
     */
    public void bind(String reasonOfPayment, Amount amount, String recipientName, TransferState transferState, String ibanOfRecipient, String bicOfRecipient, Calendar submissionDate, String secondaryIdentificationCode) {
        // The reason row is hidden whenever StringUtils.trimToNull returns null for it, and shown again
        // on later binds with a reason.
        if(StringUtils.trimToNull(reasonOfPayment) == null) {
            // A null, empty or whitespace-only reason hides the row.
            this.reasonOfPaymentView.setVisibility(GONE);
        } else {
            this.reasonOfPaymentView.setText(reasonOfPayment);
            this.reasonOfPaymentView.setVisibility(VISIBLE);
        }

        this.amountView.setText(formatter.format(amount));
        this.recipientView.setText(recipientName);
        // transferState must be non-null, since getCode is called on it. For the five known
        // states, setStatusRecources later replaces this text.
        this.statusTextView.setText(transferState.getCode());

        this.ibanView.setText(JsonUtil.formatAccountNumber(ibanOfRecipient, false));
        // Made visible on every bind, because a secondary code on an earlier bind may have hidden
        // it.
        this.ibanView.setVisibility(VISIBLE);
        if (bicOfRecipient == null) {
            this.bicView.setVisibility(GONE);
        } else {
            this.bicView.setVisibility(VISIBLE);
            this.bicView.setText(bicOfRecipient);
        }

        // Comes after the BIC branch so it can override it: a secondary code hides IBAN and BIC
        // even when a BIC was given.
        if(StringUtils.trimToNull(secondaryIdentificationCode) != null) {
            this.bicView.setVisibility(GONE);
            this.ibanView.setVisibility(GONE);
            this.secondaryIdView.setText(secondaryIdentificationCode);
            this.secondaryIdView.setVisibility(VISIBLE);
        } else {
            this.secondaryIdView.setVisibility(GONE);
        }

        // submissionDate must be non-null. Its date is formatted by DateFormatter and inserted
        // into the submission-date string.
        this.submissionDateView.setText(String.format(getResources().getString(R.string.transfer_submission_date), DateFormatter.getInstance().formatDate(submissionDate.getTime())));

        // Runs last, so the state label replaces the code written above.
        setStatusRecources(transferState);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // initialize the inflated view
        contentView = (ViewGroup)View.inflate(getContext(), R.layout.order_transfer_widget, null);
        // The views are looked up before the tree is added; bind and toString fail until this has
        // run.
        reasonOfPaymentView = contentView.findViewById(R.id.reasonOfPayment);
        amountView = contentView.findViewById(R.id.amount);
        recipientView = contentView.findViewById(R.id.recipient);
        statusTextView = contentView.findViewById(R.id.statusText);
        ibanView = contentView.findViewById(R.id.iban);
        bicView = contentView.findViewById(R.id.bic);
        submissionDateView = contentView.findViewById(R.id.submissionDate);
        statusImage = contentView.findViewById(R.id.statusImg);
        secondaryIdView = contentView.findViewById(R.id.secondaryId);
        addView(contentView);
    }

    @Override
    public String toString() {
        // Returns the recipient text shown by the last bind.
        return recipientView.getText().toString();
    }
}
