/*
 * Abstract base for a layout that embeds a SpinnerToolbarBinding and keeps it as contentBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainedLayoutBinding extends ViewDataBinding {

    // contained binding
    @NonNull
    public final SpinnerToolbarBinding contentBinding;

    public ContainedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout progressBar
        , SpinnerToolbarBinding contentBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBinding = contentBinding;
        // Registering the child makes this binding its container, so the child's rebind requests
        // are routed through this binding.
        setContainedBinding(this.contentBinding);
    }

}
