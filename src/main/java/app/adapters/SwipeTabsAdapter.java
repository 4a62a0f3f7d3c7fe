package app.adapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.uielements.ViewPager2SwipeTabsView;

import java.util.List;

import app.screens.SwipeTabAdapter;

/**
 * Pages of accounts in a ViewPager2 with a swipe tab strip: one page fragment and one tab view
 * (createPage) per account.
 */
public abstract class SwipeTabsAdapter extends FragmentStateAdapter implements SwipeTabAdapter {

    /**
     * Kept as passed, not copied; the page count follows this list, so a change to it needs the
     * adapter notified.
     */
    public final List<AAccount> items;

    public SwipeTabsAdapter(@NonNull FragmentActivity activity, List<AAccount> items) {
        super(activity);
        this.items = items;
    }

    /**
     * The tab view of the account at position.
     */
    public abstract View createPage(int position, ViewPager2SwipeTabsView swipeTabsView);

    /**
     * Tabs and pages share positions: tab n is built by createPage for the account at items index
     * n.
     */
    @Override
    public View createTabView(int position, ViewPager2SwipeTabsView swipeTabsView) {
        return createPage(position, swipeTabsView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
