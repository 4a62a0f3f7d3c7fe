/*
 * Base binding for a list layout holding a title TextView, a progress bar and a RecyclerView, each
 * set once by the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFragmentBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public ListFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, ProgressBar progressBar, RecyclerView recyclerView) {
    // The local field count sizes the observable slots a subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
