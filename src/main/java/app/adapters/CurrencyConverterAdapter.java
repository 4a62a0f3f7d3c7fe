/*
 * Shows a RecyclerView of currency rows with editable amounts, followed by one footer row that
 * shows when rates were last updated. Each bound row holder gets the shared conversionCallback, so
 * an amount reported for one country recalculates and rebinds every other row from the same items
 * list. Rows show the stored amount with two decimals and the device locale's separator. A drag
 * handle starts reordering through touchHelper, which must be assigned before any handle is
 * touched.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.CurrencyConverterItemData;

import app.databinding2.AmountBindingBase;

import formatting.AmountFormatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.slf4j.LoggerFactory;

import app.ui.holder.AmountEditTextViewHolder;
import app.ui.holder.PinnedViewHolder;

public class CurrencyConverterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Backing data for the currency rows; positions 0 to size-1 map directly to entries here, and
     * the footer sits one past the end.
     */
    public ArrayList<CurrencyConverterItemData> items = new ArrayList();
    /**
     * Footer text; a null or blank value leaves the footer views as they are.
     */
    public String lastUpdated;
    public org.slf4j.Logger logger = LoggerFactory.getLogger(CurrencyConverterAdapter.class);
    /**
     * Converts through EUR: newAmount = amount × ratio ÷ the other item's foreignToEur, rounded
     * half-up to 2 decimals. For example, amount 100, ratio 1.1 and a foreignToEur of 0.9 give 110
     * ÷ 0.9 = 122.22.
     */
    public AmountChangeListener conversionCallback = new AmountChangeListener() {
        public void onAmountChanged(BigDecimal amount, String country, BigDecimal ratio) {
            for (int i = 0; i < CurrencyConverterAdapter.this.items.size(); i++) {
                // The row whose country matches the caller is skipped, so the amount being typed
                // is not overwritten; StringUtils.equals also treats two null countries as equal.
                if (!org.apache.commons.lang3.StringUtils.equals(country, ((CurrencyConverterItemData) CurrencyConverterAdapter.this.items.get(i)).getCountry())) {
                    BigDecimal newAmount = amount.multiply(ratio).divide( ((CurrencyConverterItemData) CurrencyConverterAdapter.this.items.get(i)).getForeignToEur(), 2 , BigDecimal.ROUND_HALF_UP);

                    ((CurrencyConverterItemData) CurrencyConverterAdapter.this.items.get(i)).setAmount(newAmount);
                    // Only the rows that changed are rebound, with one notification per row.
                    CurrencyConverterAdapter.this.notifyItemChanged(i);
                }
            }
        }
    };
    public ItemTouchHelper touchHelper;

    public interface AmountChangeListener {
        void onAmountChanged(BigDecimal bigDecimal, String str, BigDecimal coefficient);
    }


    public CurrencyConverterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Type 1 is a currency row and type 2 the footer; with 3 items, positions 0–2 give 1 and
     * position 3 gives 2.
     */
    public int getItemViewType(int position) {
        return position < this.items.size() ? 1 : 2;
    }

    public int getItemCount() {
        // The extra slot is the footer, so even an empty list shows one row.
        return this.items.size() + 1;
    }

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (getItemViewType(position) != 1) {
            if (getItemViewType(position) == 2) {
                PinnedViewHolder pinnedViewHolder = PinnedViewHolder.class.cast(viewHolder);
                TextView dateTime = (TextView) viewHolder.itemView.findViewById(R.id.currencyconverterfavorites_lastlistentry_dateandtime);
                ProgressBar progress = (ProgressBar) viewHolder.itemView.findViewById(R.id.currencyconverterfavorites_lastlistentry_progressbar);
                // Once lastUpdated holds non-blank text, the date replaces the progress bar.
                if (org.apache.commons.lang3.StringUtils.trimToNull(this.lastUpdated) != null) {
                    dateTime.setVisibility(View.VISIBLE);
                    dateTime.setText(this.lastUpdated);
                    progress.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            return;
        }
        final AmountEditTextViewHolder holder = AmountEditTextViewHolder.class.cast(viewHolder);
        CurrencyConverterItemData item = (CurrencyConverterItemData) this.items.get(position);
        holder.binding.currencyName.setText(item.getCurrencyName());
        holder.binding.currencySymbol.setText(item.getSymbol());
        holder.binding.currencyCode.setText(item.getCurrencyCode());
        holder.currencyCode = item.getCountry();

        AmountFormatter format = AmountFormatter.getInstance();
        // BigDecimal.toString always uses '.' as the separator, which is why the parser below is
        // set to '.' first.
        String value = item.getAmount().toString();

        // parse the amount with '.' as separator, then show it with the locale's separator
        NumberFormat nf;
        // If the default format is not a DecimalFormat or parsing fails, the exception is
        // swallowed and the field shows the plain toString text.
        try {
            nf = DecimalFormat.getInstance(Locale.getDefault());
            ((DecimalFormat) nf).setParseBigDecimal(true);

            ((DecimalFormat) nf).setMaximumFractionDigits(2);
            ((DecimalFormat) nf).setMinimumFractionDigits(2);
            DecimalFormatSymbols dfs = DecimalFormatSymbols.getInstance(Locale.getDefault());
            dfs.setDecimalSeparator('.');
            ((DecimalFormat) nf).setDecimalFormatSymbols(dfs);

            // With minimum and maximum fraction digits both 2, a parsed 12.5 later formats as
            // 12.50 and 3.456 as 3.46.
            BigDecimal bd = (BigDecimal) nf.parse(value);

            // Grouping is turned off and the locale's own separator is restored only for output,
            // so 1234.5 shows as 1234.50 rather than 1,234.50 in an English locale.
            nf.setGroupingUsed(false);
            dfs.setDecimalSeparator(DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator());
            ((DecimalFormat) nf).setDecimalFormatSymbols(dfs);
            value = nf.format(bd);
        } catch (Exception ex) {

        }

        holder.binding.amountField.setText(value);
        // originalValue holds the row's own foreignToEur rate, not its amount.
        holder.originalValue = item.getForeignToEur();

        // The drawable is looked up by name, flag_ plus the lowercased country, so AT resolves
        // flag_at.
        holder.binding.flagImage.setImageResource(this.context.getResources().getIdentifier("flag_" + org.apache.commons.lang3.StringUtils.lowerCase(item.getCountry()), "drawable", this.context.getPackageName()));
        holder.binding.dragHandle.setOnTouchListener(new View.OnTouchListener() {
            // Returning false lets the event go on to other handlers after the keyboard is hidden
            // and focus is cleared.
            public boolean onTouch(View view, MotionEvent event) {
                ((InputMethodManager) CurrencyConverterAdapter.this.context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                holder.binding.amountField.clearFocus();
                // Action 0 is ACTION_DOWN and 1 is ACTION_UP, so a drag starts on either press or
                // release.
                if (event.getActionMasked() == 0 || event.getActionMasked() == 1) {
                    CurrencyConverterAdapter.this.touchHelper.startDrag(holder);
                }
                return false;
            }
        });
        // Wires this row's edits to the shared conversion so the other rows follow.
        holder.listener = this.conversionCallback;
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            // Inflated against the parent but not attached, because RecyclerView attaches row
            // views itself.
            AmountBindingBase amountItemBinding = (AmountBindingBase) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.currencyconverterfavorites_listitem, parent, false);
            return new AmountEditTextViewHolder(amountItemBinding);
        } else if (viewType != 2) {
            return null;
        } else {
            return new PinnedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.currencyconverterfavorites_lastlistentry, null, false));
        }
    }
}
