/*
 * Base binding for a layout with a progress bar and a RecyclerView, holding both views and the
 * mViewModel variable.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.AccountGroupsView;

public abstract class FinancialOverviewBinding extends ViewDataBinding {
  @Bindable
  public AccountGroupsView mViewModel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  public FinancialOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView recyclerView) {
    // The local field count tells the base class how many observable slots a subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
