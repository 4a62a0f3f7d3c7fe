/*
 * Loads the user's e-boxes through the view model. On success it builds a pager with one page per
 * box, each page a message list filtered to that box's uuid, and links the pager to swipe tabs. A
 * failed load leaves the pager empty and shows an unavailable text. The loaded list is kept in a
 * field that both the page factory and the search menu read, so the search targets the box of the
 * current page.
 */
package at.melnemex.mbanking.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.EBoxSearchActivity;
import at.melnemex.mbanking.models.EBox;
import at.melnemex.mbanking.models.EBoxSearchFilter;
import at.melnemex.mbanking.uielements.ViewPager2SwipeTabsView;

import java.util.ArrayList;
import java.util.List;

import app.adapters.EBoxPagerAdapter;
import app.resource.ResultStatus;
import app.screens.BaseFragment;
import app.viewmodel.EBoxListActions;
import app.viewmodel.EBoxListViewModel;

/**
 * The e-box inbox: one tab per e-box, each page the box's messages; the search opens the search
 * form for the box shown.
 */
public class EBoxFragment extends BaseFragment {

    public EBoxListActions viewModel;
    /**
     * Starts empty, so the search item does nothing before the first successful load.
     */
    public List<EBox> boxes = new ArrayList<>();
    public ViewPager2 pager;
    public ViewPager2SwipeTabsView swipeTabs;
    public TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        viewModel = new ViewModelProvider(this, getComponent().providerMap()).get(EBoxListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ebox, container, false);
        pager = view.findViewById(R.id.viewpager);
        swipeTabs = view.findViewById(R.id.swipeytabs);
        messageView = view.findViewById(R.id.message);
        swipeTabs.setViewPager2(pager);
        // Only scroll progress is forwarded, which lets the tabs follow the page while it is
        // dragged.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                swipeTabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        viewModel.getEboxesLiveData().observe(getViewLifecycleOwner(), resource -> {
            if (resource.status == ResultStatus.SUCCESS) {
                boxes = resource.data;
                // A new adapter is built on each successful delivery; createFragment reads the
                // boxes field at the moment a page is created, not a copy taken here.
                EBoxPagerAdapter adapter = new EBoxPagerAdapter(requireActivity(), boxes) {
                    @NonNull
                    @Override
                    public Fragment createFragment(int position) {
                        EBoxSearchFilter filter = new EBoxSearchFilter();
                        filter.setEboxUuid(boxes.get(position).getUuid());
                        return EBoxMessageListFragment.newInstance(filter);
                    }
                };
                pager.setAdapter(adapter);
                swipeTabs.setAdapter(adapter);
                // opened from a push notification: its e-box ("ebox_uuid") is the page shown
                String eboxUuid = getArguments() != null ? getArguments().getString("ebox_uuid") : null;
                for (int i = 0; i < boxes.size(); i++) {
                    if (boxes.get(i).getUuid().equals(eboxUuid)) {
                        // Passing false jumps to the page without the scroll animation.
                        pager.setCurrentItem(i, false);
                    }
                }
            } else {
                messageView.setText(R.string.app_alert_ebox_list_unavailable);
            }
        });
        viewModel.loadEboxes();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The search item is added in code with a fixed id, which onOptionsItemSelected matches
        // against R.id.ebox_menu_search.
        menu.add(Menu.NONE, R.id.ebox_menu_search, Menu.NONE, R.string.ebox_search_btn);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The empty check keeps boxes.get from failing before any box has loaded; the pager's
        // current index picks the box to search.
        if (item.getItemId() == R.id.ebox_menu_search && !boxes.isEmpty()) {
            Intent intent = new Intent(getActivity(), EBoxSearchActivity.class);
            intent.putExtra("eboxUuid", boxes.get(pager.getCurrentItem()).getUuid());
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
