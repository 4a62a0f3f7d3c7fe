/*
 * Drives an autocomplete dropdown of order recipients. The filter scans allRecipients for entries
 * whose address, account number or IBAN contains the typed text, ignoring case. Publishing the
 * results stores the query and the matches and refills the ArrayAdapter. getView renders rows from
 * filteredRecipients and highlights the query inside the address and the account through
 * JsonUtil.highlightMatch. Picking an entry puts its address into the text field through
 * convertResultToString.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.OrderRecipient;

import app.lzma.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.databinding2.TextPairBinding;

public class OrderRecipientAutocompleteAdapter extends ArrayAdapter<OrderRecipient> {

    /**
     * The last published constraint, or "" when that constraint was null; getView highlights
     * against it.
     */
    public CharSequence currentQuery = "";

    /**
     * Replaced by the list given to the constructor; this is the only source the filter searches.
     */
    public List<OrderRecipient> allRecipients = new ArrayList<>();
    /**
     * getView reads rows by position from this list, not from the ArrayAdapter's own items.
     */
    public List<OrderRecipient> filteredRecipients = new ArrayList<>();

    public OrderRecipientAutocompleteAdapter(@NonNull Context context, @LayoutRes int resource, List<OrderRecipient> allRecipients) {
        // The resource passed to the superclass is not used by getView, which inflates its own
        // layout.
        super(context, resource);

        this.allRecipients = allRecipients;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        // A recycled convertView is reused; a new row is inflated only when none is given.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            TextPairBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.listitem_orderrecipient_autocomplete, parent, false);
            view = binding.getRoot();
        }

        // A position beyond filteredRecipients returns the view without filling it in.
        if (position < filteredRecipients.size()) {
            OrderRecipient recipient = filteredRecipients.get(position);
            // Prefers the IBAN and falls back to the account number when StringUtils.A returns null for the
            // IBAN.
            String account = StringUtils.trimToNull(recipient.getRecipientIBAN()) != null ? recipient.getRecipientIBAN() : recipient.getRecipientAccountNumber();
            TextView title = view.findViewById(R.id.title);
            TextView subtitle = view.findViewById(R.id.account);

            // The address is highlighted only when both the query and the address are non-blank
            // after trimming; for example, a query of "  " shows the plain address.
            if (StringUtils.trimToNull(currentQuery.toString()) != null && StringUtils.trimToNull(recipient.getRecipientAddress()) != null)
                title.setText(JsonUtil.highlightMatch(currentQuery.toString(), recipient.getRecipientAddress(), getContext().getResources().getColor(R.color.autocomplete_orderrecipient_highlight)));
            else
                title.setText(recipient.getRecipientAddress());

            if (StringUtils.trimToNull(currentQuery.toString()) != null && StringUtils.trimToNull(account) != null)
                subtitle.setText(JsonUtil.highlightMatch(currentQuery.toString(), account, getContext().getResources().getColor(R.color.autocomplete_orderrecipient_highlight)));
            else
                subtitle.setText(account);
        }

        return view;
    }

    public Filter filter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // A chosen suggestion becomes its address text in the input field.
            return ((OrderRecipient) resultValue).getRecipientAddress();
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // A null constraint returns empty results with count 0, which publishResults ignores.
            if (constraint != null) {
                // Matches are collected into a new list on the filter's worker thread; getView only
                // sees it once publishResults assigns it on the UI thread.
                ArrayList<OrderRecipient> matches = new ArrayList<>();
                for (OrderRecipient recipient : allRecipients) {
                    // containsIgnoreCase returns false for a null field, so a recipient without an
                    // IBAN can still match on its address or account number.
                    if (StringUtils.containsIgnoreCase(recipient.getRecipientAddress(), constraint)
                            || StringUtils.containsIgnoreCase(recipient.getRecipientAccountNumber(), constraint)
                            || StringUtils.containsIgnoreCase(recipient.getRecipientIBAN(), constraint))
                        matches.add(recipient);
                }

                FilterResults fr = new FilterResults();
                fr.values = matches;
                fr.count = matches.size();
                return fr;

            } else
                return new FilterResults();
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<OrderRecipient> list = (ArrayList<OrderRecipient>) results.values;

            // The query is updated even when nothing matched, so later highlighting uses the
            // newest text.
            currentQuery = constraint != null ? constraint : "";

            // With no matches, filteredRecipients and the adapter contents keep their previous
            // entries.
            if (results.count > 0) {
                // The same list becomes both filteredRecipients and the ArrayAdapter's contents,
                // so getView positions line up with the adapter's count.
                filteredRecipients = list;
                clear();
                for (OrderRecipient recipient : list) {
                    add(recipient);
                    notifyDataSetChanged();
                }
            }
        }
    };
}
