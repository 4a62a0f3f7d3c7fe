/*
 * Fills a data-bound layout with one daily limit change entry. It shows the card line, an executed
 * icon and label, the creation date as the execution date, a fixed limit-change label, and the
 * initiator name. initViews inflates the layout into binding, and setLimitOrderOrderState reads
 * binding, so initViews must run first. Colors are left as the layout defines them.
 */
package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.LimitOrderState;

import app.databinding2.LimitOrderStateBinding;

import formatting.DateFormatter;

import app.lzma.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This widget represents a daily limit order state for an order state entry
 */
public class LimitOrderStateWidget extends AEServiceOrderStateWidget{

    /**
     * Null until initViews runs.
     */
    public LimitOrderStateBinding binding;

    public LimitOrderStateWidget(Context context) {
        super(context);
    }

    public LimitOrderStateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitOrderStateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // Attaches the bound layout to this widget, using the inherited inflater.
        binding = DataBindingUtil.inflate(inflater, R.layout.limit_orderstate_widget, this, true);
    }

    /**
     * Sets the limit order state shown by this widget
     * @param limitOrderState The limit order state
     */
    public void setLimitOrderOrderState(@NonNull LimitOrderState limitOrderState){
        // This context is used for plain string lookups below.
        Context ctx = binding.getRoot().getContext();

        // The card line is the formatted account identifier, a slash, then the card index.
        binding.orderStateCardNumber.setText(JsonUtil.formatAccountNumber(limitOrderState.getAccountIdentifier(), false) + " / " + limitOrderState.getCardIndex());
        binding.orderStateCardImage.setImageResource(R.drawable.icon_circle_doublecheck);
        binding.orderStateCreatedState.setText(R.string.transfer_state_executed);
        // execution date
        binding.orderStateExecutionDate.setText(ctx.getString(R.string.transfer_execution_date) + ": " +
                SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, DateFormatter.getInstance().locale).format(new Date(limitOrderState.getCreatedAt())));

        // set the state label
        binding.orderStateRecipientAccountNumber.setText(R.string.eservice_orderstate_limitchange);

        // set the initiator name
        binding.orderStateRecipientName.setText(limitOrderState.getInitiatorName());

    }
}
