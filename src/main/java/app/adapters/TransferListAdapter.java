/*
 * Lists transfers grouped into sections by execution day, building on SectionedListAdapter for
 * header rows and the rows list. Each transfer row passes purpose text, amount, recipient, state,
 * account and bank identifiers, submission date and secondary id into the row's transfer widget.
 * Taps on a transfer row reach listener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Transfer;
import at.melnemex.mbanking.models.TransferState;

import app.databinding2.OrderTransferBindingBase;

import formatting.DateFormatter;

import app.lzma.JsonUtil;

import app.ui.holder.SummaryViewHolder;

public class TransferListAdapter extends SectionedListAdapter {
   /**
    * One shared formatter instance, fetched when the adapter is built.
    */
   public final DateFormatter formatter = DateFormatter.getInstance();
   public OnTransferClickListener listener;

   public TransferListAdapter() {
   }

   /**
    * Compares execution dates by day using their millisecond values, so transfers on the same day
    * give false.
    */
   @Override
   public boolean hasDifferentType(Object o, Object o1) {
      Transfer t1 = (Transfer)o;
      Transfer t2 = (Transfer)o1;
      return !JsonUtil.isSameDay(t1.getExecutionDate().getTimeInMillis(), t2.getExecutionDate().getTimeInMillis());
   }

   @Override
   public String createSectionTitle(Object obj, int position) {
      Transfer transfer = (Transfer)obj;
      return this.formatter.formatHeaderDate(transfer.getExecutionDate().getTime());
   }

   public int getItemCount() {
      return this.rows.size();
   }

   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
      // The base class is called for every position, transfer rows included, before the type
      // check.
      super.onBindViewHolder(viewHolder, position);
      if (this.getItemViewType(position) == 2) {
         SummaryViewHolder orderTransferViewHolder = (SummaryViewHolder)SummaryViewHolder.class.cast(viewHolder);
         final Transfer transfer = (Transfer)this.rows.get(position);
         // The payment reference is preferred over usage; when both are null the purpose stays
         // empty.
         String purpose = "";
         if (transfer.getPaymentReference() != null) {
            purpose = transfer.getPaymentReference();
         } else if (transfer.getUsage() != null) {
            purpose = transfer.getUsage();
         }

         transfer.getSecondaryIdType();
         // The transfer's state code is mapped to a TransferState before binding.
         orderTransferViewHolder.binding.orderTransferWidget.bind(purpose, transfer.getAmount(), transfer.getRecipientName(), TransferState.findByCode(transfer.getState()), transfer.getAccountIdentifier(), transfer.getBankIdentifier(), transfer.getSubmissionDate(), transfer.getSecondaryId());
         orderTransferViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               if (TransferListAdapter.this.listener != null) {
                  // The transfer is read from rows at tap time, using the position captured at
                  // bind time.
                  TransferListAdapter.this.listener.onTransferClick((Transfer)TransferListAdapter.this.rows.get(position));
               }

            }
         });
      }

   }

   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Only type 1 goes to the base class; every other type gets a transfer row holder.
      if (viewType == 1) {
         return super.onCreateViewHolder(parent, viewType);
      } else {
         OrderTransferBindingBase orderTransferItemBinding = (OrderTransferBindingBase)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listitem_transfer_state, parent, false);
         return new SummaryViewHolder(orderTransferItemBinding);
      }
   }

   public interface OnTransferClickListener {
      void onTransferClick(Transfer transfer);
   }
}
