/*
 * Wraps a layout whose toolbar is itself a separate SpinnerToolbarBinding and exposes that nested
 * binding as a field.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainedToolbarBinding extends ViewDataBinding {

    @NonNull
    public final SpinnerToolbarBinding toolbar;

    public ContainedToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout spinnerdrawer
        , SpinnerToolbarBinding toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        // Registering the toolbar as a contained binding ties its rebinds to this outer binding,
        // so both execute in the same pass.
        setContainedBinding(this.toolbar);
    }
}
