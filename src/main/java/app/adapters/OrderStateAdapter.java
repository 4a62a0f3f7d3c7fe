/*
 * Lists order states in date sections, relying on the SectionedListAdapter base for section header
 * rows and its rows list. Adjacent orders are compared by creation day, and each section is titled
 * with that day's formatted date. For order rows, a state widget matching the order's concrete
 * class is built on every bind and swapped into the row's container. Taps on an order row go to
 * listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AEServiceOrderState;
import at.melnemex.mbanking.models.GeoControlOrderState;
import at.melnemex.mbanking.models.LimitOrderState;
import at.melnemex.mbanking.uielements.AEServiceOrderStateWidget;
import at.melnemex.mbanking.uielements.GeoControlOrderStateWidget;
import at.melnemex.mbanking.uielements.LimitOrderStateWidget;

import app.databinding2.BaseContainerBinding;

import formatting.DateFormatter;

import java.util.Date;

import app.lzma.JsonUtil;

public class OrderStateAdapter extends SectionedListAdapter {
   public final Context context;
   public OnOrderClickListener listener;

   public OrderStateAdapter(@NonNull Context context) {
      this.context = context;
   }

   /**
    * Compares creation times by calendar day through JsonUtil.isSameDay, so two orders from the
    * same day give false; both arguments must be AEServiceOrderState or the cast throws.
    */
   @Override
   public boolean hasDifferentType(Object o, Object o1) {
      AEServiceOrderState t1 = (AEServiceOrderState)o;
      AEServiceOrderState t2 = (AEServiceOrderState)o1;
      return !JsonUtil.isSameDay(t1.getCreatedAt(), t2.getCreatedAt());
   }

   /**
    * createdAt is a millisecond timestamp, wrapped in a Date for the header formatter.
    */
   @Override
   public String createSectionTitle(Object obj, int position) {
      AEServiceOrderState orderState = (AEServiceOrderState)obj;
      return DateFormatter.getInstance().formatHeaderDate(new Date(orderState.getCreatedAt()));
   }

   // replaces any widget previously attached to the container
   public final void attachWidget(RelativeLayout root, AEServiceOrderStateWidget widget) {
      // The tag lets a later call find and remove this widget, so the container holds at most one
      // of them.
      widget.setTag("TRANSFER_WIDGET");
      // -1 is MATCH_PARENT for both width and height.
      widget.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
      View tmp = root.findViewWithTag("TRANSFER_WIDGET");
      if (tmp != null) {
         root.removeView(tmp);
      }

      root.addView(widget);
   }

   public int getItemCount() {
      return this.rows.size();
   }

   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
      // Type 1 rows are section headers bound by the base class; type 2 rows are orders.
      if (this.getItemViewType(position) == 1) {
         super.onBindViewHolder(viewHolder, position);
      } else if (this.getItemViewType(position) == 2) {
         final AEServiceOrderState orderState = (AEServiceOrderState)this.rows.get(position);
         OrderViewHolder headerViewHolder = (OrderViewHolder)OrderViewHolder.class.cast(viewHolder);
         // The runtime subclass picks the widget, with GeoControl tested before Limit.
         if (GeoControlOrderState.class.isAssignableFrom(orderState.getClass())) {
            // A new widget is created on every bind, and attachWidget removes the one left by any
            // earlier bind of this holder.
            GeoControlOrderStateWidget geoControlOrderStateWidget = new GeoControlOrderStateWidget(this.context);
            geoControlOrderStateWidget.setGeoControlOrderState((GeoControlOrderState)orderState);
            this.attachWidget(headerViewHolder.binding.container, geoControlOrderStateWidget);
         } else if (LimitOrderState.class.isAssignableFrom(orderState.getClass())) {
            LimitOrderStateWidget limitOrderStateWidget = new LimitOrderStateWidget(this.context);
            limitOrderStateWidget.setLimitOrderOrderState((LimitOrderState)orderState);
            this.attachWidget(headerViewHolder.binding.container, limitOrderStateWidget);
         }

         // The click handler keeps the order bound now instead of looking it up at tap time.
         headerViewHolder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
               if (OrderStateAdapter.this.listener != null) {
                  OrderStateAdapter.this.listener.onOrderClick(orderState);
               }

            }
         });
      }

   }

   @NonNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      if (viewType == 2) {
         // Inflated with the adapter's context rather than the parent's.
         BaseContainerBinding baseContainerItemBinding = (BaseContainerBinding)DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.eservice_order_listitem, parent, false);
         return new OrderViewHolder(baseContainerItemBinding);
      } else {
         // Type 1 goes to the base class; any other type yields null.
         return viewType == 1 ? super.onCreateViewHolder(parent, viewType) : null;
      }
   }

   public static class OrderViewHolder extends RecyclerView.ViewHolder {
      public BaseContainerBinding binding;

      public OrderViewHolder(BaseContainerBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }

   public interface OnOrderClickListener {
      void onOrderClick(AEServiceOrderState orderState);
   }
}
