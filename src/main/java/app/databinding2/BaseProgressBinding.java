/*
 * Abstract binding base that holds an image, its RelativeLayout container and a progress bar as
 * non-null public fields. They are set once in the constructor, after ViewDataBinding has received
 * the binding component, root view and local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar progressBar;

  public BaseProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RelativeLayout container, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.progressBar = progressBar;
  }
}
