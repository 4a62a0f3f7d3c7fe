/*
 * Takes two text views by position and forwards only the binding component, root view and local
 * field count to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding {
  public TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTextLabel, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
