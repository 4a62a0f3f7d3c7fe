/*
 * Abstract binding base for a message row. Its constructor receives the row's views and keeps
 * seven of them as non-null public fields, so subclasses and callers reach the header, texts,
 * check box, progress bar and icons without view lookups.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class BaseMessageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final TextView infoText;

  public BaseMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout, ProgressBar progressBar, AppCompatCheckBox checkBox,
      TextView titleText, ImageView attachmentImage, LinearLayout iconContainer,
      TextView infoText, LinearLayout messageTextLayout) {
    // The parent constructor must run before any field is assigned. It records the root view and
    // the number of observables this binding can watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.progressBar = progressBar;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.attachmentImage = attachmentImage;
    this.iconContainer = iconContainer;
    this.infoText = infoText;
  }
}
