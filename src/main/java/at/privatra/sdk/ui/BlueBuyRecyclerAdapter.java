package at.privatra.sdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import at.privatra.sdk.bluetooth.BCVendingMachine;
import at.privatra.sdk.bluetooth.BCVendingMachineProduct;
import com.nostra13.universalimageloader.core.ImageLoader;
import at.privatra.sdk.ui.presentation.util.BCUICurrencyFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler View Adapter for Blue Buy products
 */
public class BlueBuyRecyclerAdapter extends RecyclerView.Adapter<BlueBuyRecyclerAdapter.ViewHolder> {
    /**
     * The list is read directly by getItemCount, onBindViewHolder and click handling; callers must
     * notify the adapter after changing it.
     */
    public List<BCVendingMachine> vendingMachines = new ArrayList<>(); // Default is empty array list
    public BCVendingMachine selectedVendingMachine;
    public BlueBuyAdapterSelectionListener listener;
    /**
     * Enum describes the curren state of the adapter's content
     */
    public enum BlueBuyState {
        /** Adapter currently provides data for available vending machines */
        VENDING_MACHINES,
        /** Adapter currently provides data for products of the selected vending machine */
        PRODUCTS
    }
    /**
     * Selects which data set every binding, count and click uses; PRODUCTS requires
     * selectedVendingMachine to be non-null.
     */
    public BlueBuyState state;

    /**
     * Listener for selected cells in recycler view
     */
    public interface BlueBuyAdapterSelectionListener {
        /**
         * Call when the user selects a vending machine
         * @param machine the vending machine that was selected
         */
        void onSelectedVendingMachine(BCVendingMachine machine);
        /**
         * Call then the user selects a product
         * @param product the product that was selected
         */
        void onSelectedProduct(BCVendingMachineProduct product);
        /**
         * Call to get the context
         * @return a valid context
         */
        Context getContext();
    }

    /**
     * Default constructor
     */
    public BlueBuyRecyclerAdapter(BlueBuyAdapterSelectionListener listener) {
        this.listener = listener;
        this.state = BlueBuyState.VENDING_MACHINES; // the default state always displays the vending machines
    }

    public BlueBuyState getBlueBuyState() {
        return this.state;
    }

    public List<BCVendingMachine> getVendingMachines() {
        return vendingMachines;
    }

    public BCVendingMachine getVendingMachine() {
        return selectedVendingMachine;
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell shares one layout, so the view type doubles as the layout resource passed to
        // onCreateViewHolder.
        return R.layout.privatra_sdk_ui_cell_bluebuy;
    }

    /**
     * Call to reset the adapter to show all vending machines
     */
    public void resetVendingMachine() {
        // Only the fields change here; callers must notify the adapter so the list redraws with
        // the machine rows.
        state = BlueBuyState.VENDING_MACHINES;
        selectedVendingMachine = null;
    }

    /**
     * Select a vending machine
     * @param machine the selected vending machine
     */
    public void setVendingMachine(BCVendingMachine machine) {
        // Passing null while switching to PRODUCTS makes getItemCount throw on the next layout
        // pass.
        state = BlueBuyState.PRODUCTS;
        selectedVendingMachine = machine;
    }

    // Create a new view
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int layout) {
        // create a new view
        View view = LayoutInflater.from(parent.getContext())
            .inflate(layout, parent, false);

        return new ViewHolder(view);
    }

    // Replace the contents of a view
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Binding reads state at bind time, so a state change without a data-set notification
        // binds positions against the wrong list.
        switch (state) {
            case VENDING_MACHINES:

                final BCVendingMachine machine = vendingMachines.get(position);
                // The tinted wrapper is built but the untinted drawable is what gets set on the
                // button below.
                final Drawable arrow = ContextCompat.getDrawable(listener.getContext(), R.drawable.privatra_sdk_ui_ic_arrow_forward);
                Drawable wrapArrow = DrawableCompat.wrap(arrow);
                DrawableCompat.setTint(wrapArrow, ContextCompat.getColor(listener.getContext(), R.color.blue_code_blue));

                // Clears any product image left over from a recycled product cell.
                viewHolder.mImageView.setImageDrawable(null);
                viewHolder.mTextView.setText(machine.getName());
                viewHolder.mImageButton.setVisibility(View.VISIBLE);
                viewHolder.mImageButton.setImageDrawable(arrow);

                break;

            case PRODUCTS:

                final BCVendingMachineProduct product = selectedVendingMachine.getProducts().get(position);

                ImageLoader.getInstance().displayImage(product.getImageUrl(), viewHolder.mImageView);
                // Whole units and hundredths are combined into cents, e.g. amount 2 and decimal 50
                // give 250, so the value shown is 2.50.
                int centcount = product.getAmount() * 100 + product.getAmountDecimal();
                float amount = (float)centcount / (float)100;

                String value = new BCUICurrencyFormatter().formatAmount(amount);
                viewHolder.mTextView.setText(value);
                // Product cells hide the arrow; machine cells make it visible again, since views
                // are recycled.
                viewHolder.mImageButton.setVisibility(View.GONE);

                break;
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        switch (state) {
            case VENDING_MACHINES:
                return vendingMachines.size();
            case PRODUCTS:
                return selectedVendingMachine.getProducts().size();
        }

        // Reached only when state is null.
        return 0;
    }

    /**
     * Provide a reference to the views for each data item
     * Complex data items may need more than one view per item, and
     * you provide access to all the views for a data item in a view holder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;
        public TextView mTextView;
        public ImageView mImageButton;

        public ViewHolder (View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read at click time, so a click reports an item from whatever
                    // list is current.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    switch (state) {
                        case VENDING_MACHINES:

                            BlueBuyRecyclerAdapter adapter = outerAdapter();
                            // getAdapterPosition can return NO_POSITION (-1) while a layout is
                            // pending; such clicks are ignored above.
                            adapter.listener.onSelectedVendingMachine(vendingMachines.get(getAdapterPosition()));

                            break;

                        case PRODUCTS:

                            adapter = outerAdapter();
                            adapter.listener.onSelectedProduct(((BCVendingMachineProduct)selectedVendingMachine.getProducts().get(getAdapterPosition())));

                            break;
                    }
                }
            });

            mImageView = view.findViewById(R.id.cell_bluebuy_image);
            mTextView = view.findViewById(R.id.cell_bluebuy_text);
            mImageButton = view.findViewById(R.id.cell_bluebuy_select);
        }

        /**
         * Gives the anonymous click listener a named reference to the enclosing adapter.
         */
        final BlueBuyRecyclerAdapter outerAdapter() {
            return BlueBuyRecyclerAdapter.this;
        }
    }
}
