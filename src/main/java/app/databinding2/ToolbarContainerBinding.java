/*
 * Abstract base that keeps an included SpinnerToolbarBinding and registers it with
 * setContainedBinding as a child of this binding, so rebind requests from the toolbar are routed
 * through this parent.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding extends ViewDataBinding {
    
    @NonNull
    public final SpinnerToolbarBinding toolbarBinding;

    public ToolbarContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, SpinnerToolbarBinding toolbarBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarBinding = toolbarBinding;
        setContainedBinding(this.toolbarBinding);
    }

}
