/*
 * Declares a row binding whose constructor receives ten views and three binding arguments but
 * keeps only the title, subtitle and root layout as fields; the icons, icon container and content
 * layout are passed in and dropped.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout rootLayout;

  public ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView leadingIcon, ImageView trailingIcon, LinearLayout iconContainer,
      TextView subtitleText, RelativeLayout contentLayout, RelativeLayout rootLayout) {
    // Component, root and local-field count go to ViewDataBinding unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.rootLayout = rootLayout;
  }
}
