/*
 * Holds the views of a list screen (a title, a progress bar, a RecyclerView and an included error
 * view) plus an OrderRecipientViewModelContract model. A concrete subclass finds the views in the
 * layout and passes them to the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.OrderRecipientViewModelContract;

public abstract class ErrorRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ErrorMessageBaseBinding errorView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  public OrderRecipientViewModelContract model;

  public ErrorRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ErrorMessageBaseBinding errorView, ProgressBar progressBar,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.errorView = errorView;
    // Links the included error view binding to this one, so the included binding's rebind requests
    // are routed through this binding.
    setContainedBinding(this.errorView);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
