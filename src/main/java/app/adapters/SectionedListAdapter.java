/*
 * Keeps a list of items and a derived list of rows in which a String section title comes before
 * the first item and before each item whose type differs from the one before it. Subclasses decide
 * what counts as a different type and what the title says. The base class marks String rows as
 * TITLE and all others as ITEM, and it inflates and fills only the title rows.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SectionedListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TITLE = 1;
    public static final int ITEM = 2;

    public List<T> items = new ArrayList<>();
    /**
     * Mixes String titles with items; any row that is a String, including an item of type String,
     * is treated as a title.
     */
    public List<Object> rows = new ArrayList<>();

    public abstract boolean hasDifferentType(T item1, T item2);

    public abstract String createSectionTitle(T item, int position);


    public void clearItems() {
        this.items.clear();
        this.rows.clear();
    }

    // Inserts a section title before the first item and wherever the type changes
    public void setItems(List<T> items) {
        // rows is only appended to here, so callers clear it first with clearItems. Example: items
        // whose types are E, E, B give the rows [title E, E1, E2, title B, B1].
        this.items = new ArrayList<>(items);

        for (int position = 0; position < items.size(); position++) {
            if (position == 0) {
                this.rows.add(createSectionTitle(items.get(position), position));
            } else if(hasDifferentType(items.get(position - 1), items.get(position))){
                this.rows.add(createSectionTitle(items.get(position), position));
            }

            this.rows.add(items.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (String.class.isAssignableFrom(rows.get(position).getClass())){
            return TITLE;
        }
        return ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull VH viewHolder, int position) {
        if (getItemViewType(position) == TITLE) {
            ((TextView)viewHolder.itemView).setText((String)rows.get(position));
        }
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH viewHolder = null;

        if (viewType == TITLE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_header, parent, false);

            // For any type other than TITLE this returns null, so subclasses create those holders.
            viewHolder = (VH) new RecyclerView.ViewHolder(itemView) {};
        }

        return viewHolder;
    }


}
