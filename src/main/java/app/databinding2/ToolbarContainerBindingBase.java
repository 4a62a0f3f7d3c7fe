/*
 * Holds the nested toolbar binding and registers it with setContainedBinding after the
 * ViewDataBinding super call; the content FrameLayout argument is accepted, but no field keeps it.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBindingBase extends ViewDataBinding {
    @NonNull
    public final SpinnerToolbarBinding toolbarBinding;

    public ToolbarContainerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout content, SpinnerToolbarBinding toolbarBinding) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbarBinding = toolbarBinding;
      setContainedBinding(this.toolbarBinding);
    }
}
