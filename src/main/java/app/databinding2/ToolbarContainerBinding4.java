/*
 * Base binding for a layout with an included SpinnerToolbarBinding, kept in the toolbar field.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarContainerBinding4 extends ViewDataBinding {
  @NonNull
  public final SpinnerToolbarBinding toolbar;

  public ToolbarContainerBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appbar, SpinnerToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // Registers this binding as the toolbar's container, so the toolbar's rebind requests go
    // through this binding.
    setContainedBinding(this.toolbar);
  }
}
