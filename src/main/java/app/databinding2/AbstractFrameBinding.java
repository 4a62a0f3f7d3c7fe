/*
 * Abstract data-binding base whose constructor only hands the component, root view and
 * observed-field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFrameBinding extends ViewDataBinding {

   public AbstractFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
      super(bindingComponent, root, localFieldCount);
   }
}
