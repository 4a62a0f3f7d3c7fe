/*
 * Shows order recipients in a sectioned list grouped by the first character of each recipient
 * address. The superclass SectionedListAdapter holds the rows and asks hasDifferentType and
 * createSectionTitle where section headers go and what they say. Rows of view type 1 are created
 * and bound by the superclass; type 2 rows are recipient rows built here from
 * listitem_orderrecipient. Taps on a recipient row are passed to clickListener when one is set.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.OrderRecipient;

import org.apache.commons.lang3.StringUtils;

import app.databinding2.ItemRowBinding;

import app.lzma.JsonUtil;

import app.ui.holder.OrderRecipientViewHolder;

public class OrderRecipientAdapter extends SectionedListAdapter {
    @Override
    public boolean hasDifferentType(Object topRow, Object bottom) {
        OrderRecipient top = (OrderRecipient) topRow;
        OrderRecipient bott = (OrderRecipient) bottom;
        // The first characters are compared case-sensitively: "anna" and "Anton" count as
        // different ("a" versus "A"), even though both would get the title "A". Two null addresses
        // compare as equal, because substring returns null for both.
        return !StringUtils.equals(StringUtils.substring(top.getRecipientAddress(), 0, 1), StringUtils.substring(bott.getRecipientAddress(), 0, 1));
    }

    @Override
    public String createSectionTitle(Object row, int position) {
        // The title is the first address character in upper case; a null address gives a null
        // title and an empty address gives "".
        return StringUtils.upperCase(StringUtils.substring(((OrderRecipient) row).getRecipientAddress(), 0, 1));
    }


    public interface OnRecipientClickListener {
        void onRecipientSelected(OrderRecipient recipient);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 rows are left entirely to the superclass.
        if (getItemViewType(position) == 1) {
            super.onBindViewHolder(holder, position);
        } else if (getItemViewType(position) == 2) {
            OrderRecipientViewHolder vh = OrderRecipientViewHolder.class.cast(holder);
            OrderRecipient recipient = (OrderRecipient) rows.get(position);
            // Falls back to the account number when there is no IBAN; only values JsonUtil.isValidCountryCode
            // accepts are shown formatted.
            String iban = recipient.getRecipientIBAN() != null ? recipient.getRecipientIBAN() : recipient.getRecipientAccountNumber();

            if (JsonUtil.isValidCountryCode(iban)) {
                vh.binding.titleText.setText(JsonUtil.formatAccountNumber(iban, false));
            } else {
                vh.binding.titleText.setText(iban);
            }

            vh.binding.subtitleText.setText(recipient.getRecipientAddress());

            // The listener field is read when the row is clicked, not when it is bound, so setting
            // clickListener later still takes effect; while it is null, taps do nothing.
            vh.binding.getRoot().setOnClickListener(v -> {
                OnRecipientClickListener listener = clickListener;
                if (listener != null) {
                    listener.onRecipientSelected(recipient);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than 2 is created by the superclass.
        if (viewType == 2) {
            // Create a new view, which defines the UI of the list item
            ItemRowBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.listitem_orderrecipient, parent, false);
            return new OrderRecipientViewHolder(dataBinding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Receives the recipient of a tapped row; may stay null.
     */
    public OnRecipientClickListener clickListener;
}
