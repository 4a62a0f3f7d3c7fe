/*
 * Fills a data-bound layout with one GeoControl order entry. It shows the card line, a green
 * executed icon and label, the creation date as the execution date, an active or inactive label,
 * and the initiator name. initViews inflates the layout into binding, and setGeoControlOrderState
 * reads binding, so initViews must run before the widget is filled. An inactive state that carries
 * both a from and a to date gets an extra range row; otherwise that row is hidden.
 */
package at.melnemex.mbanking.uielements;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.GeoControlOrderState;

import app.databinding2.GeoControlOrderStateBinding;

import formatting.DateFormatter;

import app.lzma.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This widget represents a GeoControl order state for an order state entry
 */
public class GeoControlOrderStateWidget extends AEServiceOrderStateWidget {

    /**
     * Null until initViews runs; every setter below reads it.
     */
    public GeoControlOrderStateBinding binding;

    public GeoControlOrderStateWidget(Context context) {
        super(context);
    }

    public GeoControlOrderStateWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GeoControlOrderStateWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        // The attach flag is true, so the bound layout becomes a child of this widget; the
        // inflater is inherited.
        binding = DataBindingUtil.inflate(inflater, R.layout.geocontrol_orderstate_widget, this, true);
    }

    /**
     * Sets the GeoControl order state shown by this widget
     * @param geoControlOrderState The GeoControl order state
     */
    public void setGeoControlOrderState(@NonNull GeoControlOrderState geoControlOrderState){
        Context ctx = binding.getRoot().getContext();

        // Shows the formatted account identifier, a slash, then the card index, e.g. "... / 2".
        binding.orderStateCardNumber.setText(JsonUtil.formatAccountNumber(geoControlOrderState.getAccountIdentifier(), false) + " / " + geoControlOrderState.getCardIndex());
        binding.orderStateCardImage.setImageResource(R.drawable.icon_circle_doublecheck);
        // The icon tint and the state text below use the same color resource, so both appear in
        // the positive color.
        binding.orderStateCardImage.setColorFilter(getResources().getColor(R.color.amount_value_positive));
        binding.orderStateCreatedState.setText(R.string.transfer_state_executed);
        binding.orderStateCreatedState.setTextColor(getResources().getColor(R.color.amount_value_positive));
        // execution date
        binding.orderStateExecutionDate.setText(ctx.getString(R.string.transfer_execution_date) + ": " +
                SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, DateFormatter.getInstance().locale).format(new Date(geoControlOrderState.getCreatedAt())));

        // set the state label
        String stateLabel = geoControlOrderState.getInactive() ? ctx.getString(R.string.eservice_orderstate_geocontrol_inactive) :ctx.getString(R.string.eservice_orderstate_geocontrol_active);
        // The layout's recipient account field is reused to carry the active or inactive label.
        binding.orderStateRecipientAccountNumber.setText(stateLabel);

        // if inactive show from to dates
        if(geoControlOrderState.getInactive() && geoControlOrderState.getTo() != null && geoControlOrderState.getFrom() != null) {
            // Both dates fill the format string as medium-style dates in the DateFormatter locale;
            // new Date reads the stored values as epoch milliseconds.
            String fromTo = getContext().getString(R.string.eservice_orderstate_geocontrol_fromto,
                    SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, DateFormatter.getInstance().locale).format(new Date(geoControlOrderState.getFrom())),
                    SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, DateFormatter.getInstance().locale).format(new Date(geoControlOrderState.getTo()))
            );
            binding.orderStateTransferReference.setText(fromTo);
            binding.orderStateTransferReference.setVisibility(VISIBLE);
        } else {
            // Hidden for active states and for inactive ones lacking either date, so a reused
            // widget keeps no stale range.
            binding.orderStateTransferReference.setVisibility(GONE);
        }

        // set the initiator name
        binding.orderStateRecipientName.setText(geoControlOrderState.getInitiatorName());

    }
}
