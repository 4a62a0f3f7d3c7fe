/*
 * Abstract binding for a tabbed pager screen. It holds a progress bar, a ViewPager2SwipeTabsView
 * and a ViewPager2 as non-null final fields, set after the component, root and field count reach
 * ViewDataBinding; subclasses supply the binding methods.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import at.melnemex.mbanking.uielements.ViewPager2SwipeTabsView;

public abstract class SwipeTabsBinding3 extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ViewPager2SwipeTabsView tabsView;
    @NonNull
    public final ViewPager2 viewPager;

    public SwipeTabsBinding3(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, ProgressBar progressBar, ViewPager2SwipeTabsView tabsView, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.tabsView = tabsView;
        this.viewPager = viewPager;
    }
}
