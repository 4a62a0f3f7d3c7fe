/*
 * Binds a mixed list of rows for a securities portfolio into a RecyclerView: a String entry
 * becomes a single "depot detail" row with fixed text, and every other entry is bound as a
 * Security card. getItemViewType picks the row kind from the entry's class. onCreateViewHolder
 * inflates the matching layout and looks up the card's views once. onBindViewHolder fills them on
 * each bind from the Security and the two formatters. Clicks go to clickListener, which is cast to
 * DepotDetailListener, so any object assigned there must implement that interface as well.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.Security;

import formatting.AmountFormatter;
import formatting.DateFormatter;

import app.util.StringHelper;
import text.StringUtils;
import app.screens.DepotDetailListener;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PortfolioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for layout inflation, string resources and colours while binding.
     */
    public final Activity activity;
    /**
     * Holds Strings for the detail row and Security objects for cards, in display order; any
     * element that is not a String is treated as a Security and cast to it in onBindViewHolder.
     */
    public List<Object> items = new ArrayList<>();
    public final DateFormatter dateFormatter;
    public final AmountFormatter amountFormatter;

    /**
     * May stay null; the click handlers read it at click time, not at bind time, so a listener set
     * later still reaches rows already shown.
     */
    public PortfolioClickListener clickListener;

    public PortfolioAdapter(Activity activity) {
        this.activity = activity;

        dateFormatter = DateFormatter.getInstance();
        amountFormatter = AmountFormatter.getInstance();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the runtime class decides the row kind, so the String's content is never displayed;
        // the detail row always shows the same resource text.
        if (String.class.isAssignableFrom(items.get(position).getClass())){
            return TYPE_DETAIL;
        }
        return TYPE_SECURITY;
    }




    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DETAIL) {
            TextView title = holder.itemView.findViewById(R.id.title);
            title.setText(R.string.portfoliodetail_detail_depot_detail);

            // If clickListener is set but does not also implement DepotDetailListener, this cast
            // throws ClassCastException on click.
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null)
                    ((DepotDetailListener)clickListener).onDepotDetailClicked();
            });


        } else if (getItemViewType(position) == TYPE_SECURITY) {
            SecurityViewHolder securityViewHolder = (SecurityViewHolder)holder;
            final Security security = (Security) items.get(position);
            // security is captured per bind, so a recycled holder reports the Security it was most
            // recently bound to.
            holder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {

                    ((DepotDetailListener) clickListener).onSecurityClicked(security);
                }
            });
            securityViewHolder.amountView.setText(amountFormatter.format(security.getMarketValueInPortfolioCurrency()));
            securityViewHolder.nameView.setText(security.getDescription());

            // The quantity is wrapped in an Amount with its unit so the amount formatter renders
            // it the same way as the money values.
            final Amount amount = new Amount(security.getAmount(), security.getUnit());
            final String quantity = amountFormatter.format(amount);
            securityViewHolder.quantityView.setText(quantity);
            securityViewHolder.isinView.setText(security.getIsin());

            if (security.getPriceCurrent() != null) {
                securityViewHolder.priceCurrentView.setText(amountFormatter.format(security.getPriceCurrent()));
                securityViewHolder.priceCurrentView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the price's space in the layout when no current
                // price exists.
                securityViewHolder.priceCurrentView.setVisibility(View.INVISIBLE);
            }

            if (security.getTradeCenter() != null) {
                // The trade center is inserted into the security_pricecurrent format string;
                // without one, a separate string with no placeholder is used.
                securityViewHolder.tradeCenterView.setText(String.format(activity.getString(R.string.security_pricecurrent), security.getTradeCenter()));
            } else {
                securityViewHolder.tradeCenterView.setText(activity.getString(R.string.security_pricecurrent_no_tradecenter));
            }

            // Both calendars use the device's default time zone, so "today" and "midnight" below
            // are judged in local time.
            Calendar current = Calendar.getInstance();
            Calendar other = Calendar.getInstance();

            // A price date of 0 epoch ms is taken to mean no date, and the date view is hidden.
            // The date view is made visible again on each bind, so a recycled holder shows later
            // dates.
            final Date priceDate = new Date(security.getPriceDate());
            other.setTime(priceDate);

            securityViewHolder.dateView.setVisibility(View.VISIBLE);
            if(priceDate.getTime() == 0) {
                securityViewHolder.dateView.setVisibility(View.GONE);
            } else if (other.get(Calendar.YEAR) == current.get(Calendar.YEAR) && other.get(Calendar.MONTH) == current.get(Calendar.MONTH) && other.get(Calendar.DAY_OF_MONTH) == current.get(Calendar.DAY_OF_MONTH)) {
                // A price from today without a time of day shows the date only
                if (other.get(Calendar.HOUR_OF_DAY) == 0 && other.get(Calendar.MINUTE) == 0 && other.get(Calendar.SECOND) == 0) {
                    securityViewHolder.dateView.setText(dateFormatter.format(priceDate));
                } else {
                    // Example: a price stamped today at 14:30 shows the MEDIUM date and SHORT time
                    // in the formatter's locale, joined by ", ", rather than the formatter's
                    // date-only output.
                    String t = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, dateFormatter.locale).format(other.getTime());
                    String d = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, dateFormatter.locale).format(other.getTime());
                    securityViewHolder.dateView.setText(d + ", " + t);
                }
            } else {
                // Prices from any other day, earlier or later, show only the formatted date.
                securityViewHolder.dateView.setText(dateFormatter.format(priceDate));
            }

            // The block needs both a non-empty percent string and a change amount; otherwise label
            // and value are hidden with GONE, and each bind sets them visible again so recycled
            // holders recover.
            if (StringUtils.hasValue(security.getMarketValueChangePercent()) && security.getMarketValueChangeInPortfolioCurrency() != null) {
                securityViewHolder.marketValueChangeValue.setVisibility(View.VISIBLE);
                securityViewHolder.marketValueChangeLabel.setVisibility(View.VISIBLE);
                securityViewHolder.marketValueChangeLabel.setText(activity.getString(R.string.security_marketvaluechange));
                String marketValueChangePercent = security.getMarketValueChangePercent();
                // Exactly two fraction digits with grouping in the default locale, so 3.456
                // becomes 3.46 and -1.5 becomes -1.50, rounding with NumberFormat's default
                // half-even mode.
                NumberFormat percentFormat = NumberFormat.getInstance(Locale.getDefault());
                percentFormat.setGroupingUsed(true);
                percentFormat.setMinimumFractionDigits(2);
                percentFormat.setMaximumFractionDigits(2);
                // The percent string is parsed with Double.parseDouble, so it must be a plain
                // dot-decimal number or a NumberFormatException is thrown. Only values above zero
                // get a "+"; negatives keep the formatter's minus and zero gets no sign. In an
                // English locale, "3.456" gives "+3.46% | " followed by the formatted change
                // amount.
                securityViewHolder.marketValueChangeValue.setText(
                        new StringBuilder().
                                append(Double.parseDouble(marketValueChangePercent) > 0.0
                                        ? StringHelper.builder("+").append(percentFormat.format(Double.parseDouble(marketValueChangePercent))).append("%").toString()
                                        : percentFormat.format(Double.parseDouble(marketValueChangePercent)) + "%").
                                append(" | ").
                                append(amountFormatter.format(security.getMarketValueChangeInPortfolioCurrency()))
                                .toString());
                // The text colour comes from the formatter's colour resource for the change
                // amount, not from the sign of the percentage.
                securityViewHolder.marketValueChangeValue.setTextColor(activity.getResources().getColor(amountFormatter.getColorResId(security.getMarketValueChangeInPortfolioCurrency())));

            } else {
                securityViewHolder.marketValueChangeValue.setVisibility(View.GONE);
                securityViewHolder.marketValueChangeLabel.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views are found once here and kept in the holder so binding does not search the layout
        // again; the trade center text goes into the label view beside the current price.
        if(viewType == TYPE_SECURITY) {
            View view = activity.getLayoutInflater().inflate(R.layout.security_listitem, parent, false);
            SecurityViewHolder securityViewHolder = new SecurityViewHolder(view);
            securityViewHolder.amountView = view.findViewById(R.id.security_amount);
            securityViewHolder.nameView = view.findViewById(R.id.security_name);
            securityViewHolder.quantityView = view.findViewById(R.id.security_quantity);
            securityViewHolder.isinView = view.findViewById(R.id.security_identifier);
            securityViewHolder.priceCurrentView = view.findViewById(R.id.security_currentmarketvalue_value);
            securityViewHolder.tradeCenterView = view.findViewById(R.id.security_currentmarketvalue_label);
            securityViewHolder.marketValueChangeLabel = view.findViewById(R.id.security_marketvalueChange_label);
            securityViewHolder.marketValueChangeValue = view.findViewById(R.id.security_marketvalueChange_value);
            securityViewHolder.dateView = view.findViewById(R.id.security_date);
            return securityViewHolder;
        } else if (viewType == TYPE_DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_generic_single_line, null, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves the
            // detail row, whose title view is looked up in onBindViewHolder.
            RecyclerView.ViewHolder detailViewHolder = new RecyclerView.ViewHolder(view) {};

            return detailViewHolder;
        }

        // Reached only for a view type other than the two that getItemViewType returns.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The adapter position doubles as the item id, so an item's id changes when rows are
        // inserted or removed before it.
        return position;
    }

    private static final int TYPE_DETAIL = 1;
    private static final int TYPE_SECURITY = 2;

    /**
     * Its view fields are filled by onCreateViewHolder after construction, not by the constructor.
     */
    public static class SecurityViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView nameView;
        public TextView quantityView;
        public TextView isinView;
        public TextView dateView;

        public TextView priceCurrentView;
        public TextView tradeCenterView;

        public TextView marketValueChangeLabel;
        public TextView marketValueChangeValue;

        public SecurityViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    /**
     * Declares no methods; onBindViewHolder casts the stored listener to DepotDetailListener to
     * report clicks.
     */
    public interface PortfolioClickListener {
    }

    public interface PortfolioDetailListener {
        void onDetailSelected(String description, String detail);
        void onValueSelected(String value);

    }

}
