/*
 * Base for a container binding that holds an included toolbar binding, which subclasses map and
 * pass in.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBindingBase extends ViewDataBinding {

    @NonNull
    public final SpinnerToolbarBinding toolbarBinding;

    public ContainerBindingBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout content
        , SpinnerToolbarBinding toolbarBinding
    ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Registers the toolbar as a child binding contained in this one.
        setContainedBinding(this.toolbarBinding);
    }

}
