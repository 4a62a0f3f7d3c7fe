/*
 * Abstract binding for a message detail screen. It holds the header, title and value text views,
 * the list and the progress bar, plus the bindable view model whose texts a subclass copies into
 * those views.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.EBoxMessageDetailContract;

public abstract class ListBindingBase extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  @Bindable
  public EBoxMessageDetailContract mViewModel;

  /**
   * Argument order matters: the third argument, headerText2, becomes valueText, and the content
   * layout is not stored. A subclass must therefore pass the views exactly in this order.
   */
  public ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, LinearLayout content, TextView headerText2, ProgressBar progressBar,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.valueText = headerText2;
  }
}
