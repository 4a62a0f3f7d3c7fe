/*
 * Abstract binding that keeps the title text view of an icon-and-text layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView title;

  /**
   * Of the view arguments, only title is stored in a field.
   */
  public ImageTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
