/*
 * Holds typed references to the views of a tabbed pager screen: a swipe tabs view, a ViewPager2, a
 * progress bar and a frame layout. A concrete subclass finds these views and passes them in; no
 * bindable variables are declared.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import at.melnemex.mbanking.uielements.ViewPager2SwipeTabsView;

public abstract class SwipeTabsBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2SwipeTabsView swipeTabsView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ViewPager2 viewPager;

  public SwipeTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2SwipeTabsView swipeTabsView, FrameLayout frameLayout, ProgressBar progressBar,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeTabsView = swipeTabsView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.viewPager = viewPager;
  }
}
