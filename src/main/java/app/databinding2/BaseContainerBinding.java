/*
 * Abstract binding base that keeps one RelativeLayout container as a non-null public field. It
 * passes the binding component, root view and local field count straight to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseContainerBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  public BaseContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
