/*
 * Base binding that holds a single order transfer widget, mapped by a subclass and passed to the
 * constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.uielements.OrderTransferWidget;

public abstract class OrderTransferBindingBase extends ViewDataBinding {

    @NonNull
    public final OrderTransferWidget orderTransferWidget;

    public OrderTransferBindingBase(Object bindingComponent, View root, int localFieldCount
        , OrderTransferWidget orderTransferWidget
    ) {
        // localFieldCount sets how many observables the subclass can register.
        super(bindingComponent, root, localFieldCount);
        this.orderTransferWidget = orderTransferWidget;
    }
}
