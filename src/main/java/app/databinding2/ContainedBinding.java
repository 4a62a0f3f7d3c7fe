/*
 * Base binding for a layout that includes a toolbar layout. It holds the toolbar's own binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainedBinding extends ViewDataBinding {

    // fields
    @NonNull
    public final SpinnerToolbarBinding toolbarBinding;

    public ContainedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout frameLayout, SpinnerToolbarBinding spinnerToolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = spinnerToolbarBinding;
        // Marks the included toolbar binding as contained by this binding, so the toolbar's rebind
        // requests are routed through this one.
        setContainedBinding(this.toolbarBinding);
    }

}
