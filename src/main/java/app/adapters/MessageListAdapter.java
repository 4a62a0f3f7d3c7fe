/*
 * Binds message rows in a RecyclerView, one row per entry of messages, each with subject, sender,
 * an optional date or "important" header and a status line. Read state, importance, confirmation
 * and substitute-delivery fields decide which views are visible and what the status line says.
 * Taps are forwarded to listener with the message at that position. The context field is not set
 * by the constructor and must be assigned before rows are bound, since it supplies every string
 * resource.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.EBoxMessage;

import app.databinding2.BaseMessageItemBinding;

import formatting.DateFormatter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import app.ui.holder.DetailViewHolder;

public class MessageListAdapter extends RecyclerView.Adapter {
   public Context context;
   /**
    * The adapter indexes this list directly, so its size is the row count.
    */
   public List<EBoxMessage> messages = new ArrayList();
   public OnMessageClickListener listener;

   public MessageListAdapter() {
   }

   public int getItemCount() {
      return this.messages.size();
   }

   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
      DetailViewHolder holder = (DetailViewHolder)viewHolder;
      EBoxMessage message = (EBoxMessage)this.messages.get(position);
      boolean hasHeader = message.isShowImportantHeader() || message.isShowReceivedDateHeader();
      // 0 is View.VISIBLE and 8 is View.GONE, used the same way throughout this method.
      holder.binding.importantView.setVisibility(message.isImportant() ? 0 : 8);
      holder.binding.headerView.setVisibility(hasHeader ? 0 : 8);
      holder.binding.subjectView.setText(message.getSubject());
      // A null read time marks an unread message, shown in bold.
      if (message.getReadAt() == null) {
         holder.binding.subjectView.setTypeface(holder.binding.subjectView.getTypeface(), Typeface.BOLD);
         holder.binding.fromView.setTypeface(holder.binding.fromView.getTypeface(), Typeface.BOLD);
         holder.binding.actionView.setTypeface(holder.binding.actionView.getTypeface(), Typeface.BOLD);
      } else {
         // Read rows go back to the default typeface, undoing bold left over from a recycled
         // unread row.
         holder.binding.subjectView.setTypeface((Typeface)null, Typeface.NORMAL);
         holder.binding.fromView.setTypeface((Typeface)null, Typeface.NORMAL);
         holder.binding.actionView.setTypeface((Typeface)null, Typeface.NORMAL);
      }

      // strip surrounding whitespace from the originator; null becomes empty
      String originator = message.getOriginator();
      if (originator == null) {
         originator = "";
      } else if (!StringUtils.isEmpty(originator)) {
         // stripStart plus the trailing loop below remove whitespace at both ends, so "  Bank \n"
         // becomes "Bank".
         originator = StringUtils.stripStart(originator, null);
         if (originator != null) {
            int length = originator.length();
            // Removes only trailing whitespace from the result of StringUtils.stripStart.
            while (length > 0 && Character.isWhitespace(originator.charAt(length - 1))) {
               length--;
            }
            originator = originator.substring(0, length);
         }
      }

      // With an empty originator the line ends in the prefix and a space.
      holder.binding.fromView.setText(this.context.getString(R.string.ebox_from_date) + " " + originator);
      // The status line is shown only when one of these three cases applies; otherwise it is gone.
      holder.binding.actionView.setVisibility(message.isImportant() || message.isConfirmRequired() || message.getSubstituteDeliveryAt() != null ? 0 : 8);
      holder.binding.attachmentIcon.setVisibility(message.isAttachments() ? 0 : 8);
      // The delete view is shown only for messages that are not deletable.
      holder.binding.deleteView.setVisibility(!message.isDeletable() ? 0 : 8);
      // importantView is gone for non-important rows, so its text is refreshed only here.
      if (message.isImportant()) {
         holder.binding.importantView.setText(this.context.getString(R.string.ebox_listitem_message_received_at) + " " + DateFormatter.getInstance().formatWithPattern(message.getReceivedAt(), "dd.MM.yyy - HH:mm"));
      }

      // Action text priority: unread important message without required confirmation, then
      // substitute delivery, then confirmation deadline or confirmation time. If none applies, the
      // text is cleared.
      if (message.isImportant() && message.getReadAt() == null && !message.isConfirmRequired()) {
         // An unread important message that needs confirmation falls through to the confirmation
         // branch instead.
         holder.binding.actionView.setText(this.context.getString(R.string.ebox_listitem_message_to_read));
      } else if (message.getSubstituteDeliveryAt() != null) {
         holder.binding.actionView.setText(this.context.getString(R.string.ebox_listitem_message_refund_delivery) + " " + DateFormatter.getInstance().formatDate(message.getSubstituteDeliveryAt()));
      } else if (message.isConfirmRequired()) {
         // Before confirmation the deadline is shown; afterwards, the time it was confirmed.
         if (message.getConfirmedAt() == null) {
            holder.binding.actionView.setText(this.context.getString(R.string.ebox_listitem_message_confirm_until) + " " + DateFormatter.getInstance().formatDate(message.getConfirmUntil()));
         } else {
            holder.binding.actionView.setText(this.context.getString(R.string.ebox_listitem_message_read_and_confirmed) + " " + DateFormatter.getInstance().formatWithPattern(message.getConfirmedAt(), "dd.MM.yyy - HH:mm"));
         }
      } else {
         holder.binding.actionView.setText(null);
      }

      // When both headers apply, the received date takes precedence over the important label.
      if (message.isShowReceivedDateHeader()) {
         holder.binding.headerView.setText(DateFormatter.getInstance().formatHeaderDate(message.getReceivedAt()));
      } else if (message.isShowImportantHeader()) {
         holder.binding.headerView.setText(this.context.getString(R.string.ebox_listitem_important));
      }

      // position is captured at bind time, while the message is read from the list only when
      // tapped; with a null listener the tap does nothing.
      holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            if (MessageListAdapter.this.listener != null) {
               MessageListAdapter.this.listener.onMessageClick((EBoxMessage)MessageListAdapter.this.messages.get(position));
            }

         }
      });
   }

   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // Every row uses the same layout, so viewType is not consulted.
      BaseMessageItemBinding messageItemBinding = (BaseMessageItemBinding)DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.listitem_ebox_message, parent, false);
      return new DetailViewHolder(messageItemBinding);
   }

   public interface OnMessageClickListener {
      void onMessageClick(EBoxMessage message);
   }
}
