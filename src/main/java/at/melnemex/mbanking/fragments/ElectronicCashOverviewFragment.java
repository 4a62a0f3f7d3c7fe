/*
 * Loads the electronic cash accounts and shows them in a pager linked to a swipe tab strip.
 * onCreate takes the BankingService from the component. onCreateView links the strip to the pager
 * and forwards scroll offsets to it. onViewCreated starts the load and, on the main thread, builds
 * one adapter that the pager and the strip share. The subscription is held in a
 * CompositeDisposable that onDestroyView clears, so a late result is not delivered to views that
 * no longer exist.
 */
package at.melnemex.mbanking.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.uielements.ViewPager2SwipeTabsView;

import java.util.ArrayList;

import app.di.AppComponent2;
import app.repository.BankingService;
import app.screens.BaseFragment;
import app.screens.ConfirmDialogFragment;
import app.screens.ElectronicCashOverviewCallback;
import app.screens.ElectronicCashPagerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Card control overview: one page per debit card (ElectronicCashDetailFragment) under a swipe
 * tab strip of card images. A failed load asks whether to leave the screen.
 */
public class ElectronicCashOverviewFragment extends BaseFragment {

    public BankingService bankingService;
    public CompositeDisposable disposables = new CompositeDisposable();
    public ViewPager2 pager;
    public ViewPager2SwipeTabsView swipeTabs;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the component to AppComponent2; any other component type throws ClassCastException
        // here.
        bankingService = ((AppComponent2) getComponent()).dependencies.getBankingDataRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.electroniccash_overview_fragment, container, false);
        pager = view.findViewById(R.id.viewpager);
        swipeTabs = view.findViewById(R.id.swipeytabs);
        progressBar = view.findViewById(R.id.progressBar);
        swipeTabs.setViewPager2(pager);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Feeds the pager's scroll position and offset to the strip so its indicator
                // follows a swipe as it happens.
                swipeTabs.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar.setVisibility(View.VISIBLE);
        disposables.add(bankingService.fetchElectronicCashAccounts(false)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> progressBar.setVisibility(View.GONE))
                .subscribe(accounts -> {
                    // Copies the accounts into a new ArrayList; both views then get the same
                    // adapter instance, so pages and tabs stay matched by position.
                    ElectronicCashPagerAdapter adapter = new ElectronicCashPagerAdapter(this, requireActivity(), new ArrayList<AAccount>(accounts));
                    pager.setAdapter(adapter);
                    swipeTabs.setAdapter(adapter);
                }, error -> showLoadError()));
    }

    public void showLoadError() {
        ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.app_alert_header_error, R.string.app_alert_noaccount, R.string.alert_button_ok, R.string.app_button_cancel);
        // The callback receives this fragment so it can act on the button the user chooses.
        dialog.listener = new ElectronicCashOverviewCallback(this);
        dialog.show(getParentFragmentManager(), "error");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the running load but leaves the container usable, so a recreated view
        // can add a new subscription; dispose() would make later additions dispose at once.
        disposables.clear();
    }
}
