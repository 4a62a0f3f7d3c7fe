/*
 * Keeps the toolbar of a layout as a non-null field and hands the binding component, root and
 * local field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  public SpinnerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner accessibilitySpinner, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }
}
