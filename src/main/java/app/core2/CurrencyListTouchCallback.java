/*
 * Lets the currency converter list reorder rows by vertical drag while pinned rows stay in place;
 * swiping is off. An ItemTouchHelper calls getMovementFlags to decide what each row may do. It
 * calls onMove for each step of a drag, which rewrites the adapter's items list directly and tells
 * the adapter the row moved.
 */
package app.core2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.models.CurrencyConverterItemData;

import app.adapters.CurrencyConverterAdapter;

import app.ui.holder.PinnedViewHolder;

public class CurrencyListTouchCallback extends ItemTouchHelper.Callback {

    public CurrencyConverterAdapter adapter;

    public CurrencyListTouchCallback(CurrencyConverterAdapter currencyConverterAdapter) {
        this.adapter = currencyConverterAdapter;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Holders whose class can take a PinnedViewHolder get no drag or swipe. All others get
        // drag flags 3, which is UP (1) plus DOWN (2), and no swipe flags.
        if (viewHolder.getClass().isAssignableFrom(PinnedViewHolder.class)) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0);
        }
        return ItemTouchHelper.Callback.makeMovementFlags(3, 0);
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // A step onto a pinned row is refused, and the list is left unchanged for it.
        if (PinnedViewHolder.class.isAssignableFrom(target.getClass())) {
            return false;
        }
        CurrencyConverterAdapter currencyConverterAdapter = this.adapter;
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // move the item in the adapter's list and notify the change
        CurrencyConverterItemData item = currencyConverterAdapter.items.get(fromPosition);
        // Removing then inserting matches what notifyItemMoved reports: [A,B,C] moving 0 to 2
        // becomes [B,C], then [B,C,A].
        currencyConverterAdapter.items.remove(fromPosition);
        currencyConverterAdapter.items.add(toPosition, item);
        currencyConverterAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
