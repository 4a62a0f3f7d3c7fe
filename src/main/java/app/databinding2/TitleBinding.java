/*
 * Keeps the container LinearLayout and title TextView of a title layout, both supplied by a
 * concrete subclass that finds them in the inflated views.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  public TitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
  }
}
