/*
 * Abstract binding holding the header's title text view and its divider view, both filled by a
 * subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderLineBindingBase extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  /**
   * The text view comes before the divider in the arguments, the opposite of the field order.
   */
  public HeaderLineBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
  }
}
