package app.screens;

import android.view.View;

import at.melnemex.mbanking.uielements.ViewPager2SwipeTabsView;

/**
 * Supplies tab views and the tab count to a swipe tab view.
 */
public interface SwipeTabAdapter {
    /**
     * Should create a swipe tab view
     */
    View createTabView(int position, ViewPager2SwipeTabsView swipeTabsView);

    /**
     * Should return the size of tabs
     */
    int getItemCount();
}
