/*
 * Runs a paged intro whose pages come from a view model. onCreate makes the page adapter, gets the
 * view model from the component's factory and takes the view model's repository as the store.
 * onCreateView inflates the data-bound layout and hands it the view model. onViewCreated attaches
 * the adapter, the dot indicator and the adapter callback, and starts observing the page list.
 * Each list the view model emits either replaces the adapter's pages or, when it is empty, closes
 * the host activity.
 */
package at.melnemex.mbanking.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;

import app.di.AppComponent;

import app.adapters.OnboardingAdapter;

import app.databinding2.OnboardingBindingBase;

import app.screens.BaseFragment;

import app.preferences.PreferenceStore;
import app.viewmodel.OnboardingViewModel;

import app.factory.ViewModelFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

public class OnBoardingFragment extends BaseFragment {
    public static final Logger LOG = LoggerFactory.getLogger(OnBoardingFragment.class);

    public OnboardingAdapter pagesAdapter;
    public OnboardingViewModel viewModel;
    public ViewModelFactory viewModelFactory;

    public OnboardingBindingBase binding;

    /**
     * The intro's store: the page buttons mark their item as seen in it and ask it for the login state.
     */
    public PreferenceStore service;

    /**
     * The adapter's callback: the page buttons reach this fragment through it.
     */
    public interface Callback extends OnboardingAdapter.OnboardingCallback {
        OnBoardingFragment getFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host's component must be an AppComponent, or this cast throws ClassCastException.
        AppComponent component = (AppComponent) getComponent();

        this.pagesAdapter = new OnboardingAdapter();
        this.viewModelFactory = component.providerMap();
        // The provider is scoped to this fragment, so while the fragment lives it returns the same
        // OnboardingViewModel rather than building a new one.
        this.viewModel = new ViewModelProvider(this,viewModelFactory).get(OnboardingViewModel.class);
        // The fragment and the view model share one store object.
        this.service = viewModel.onboardingRepository;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_on_boarding, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observer is bound to the view's lifecycle, so it is dropped when the view is
        // destroyed and added again with the next view.
        viewModel.getOnboardingItems().observe(getViewLifecycleOwner(), this::updatePages);

        pagesAdapter.callback = new Callback() {
            @Override
            public OnBoardingFragment getFragment() {
                return OnBoardingFragment.this;
            }
        };

        binding.onboardingPager.setAdapter(pagesAdapter);
        binding.dotsIndicator.setViewPager2(binding.onboardingPager);

    }

    /**
     * An empty list finishes the activity. Otherwise, with three pages for example, the old items
     * are cleared, the three new ones are added and the whole pager is redrawn.
     */
    public void updatePages(List pages) {
        if (pages.size() == 0) {
            getActivity().finish();
        } else {
            pagesAdapter.items.clear();
            pagesAdapter.items.addAll(pages);
            pagesAdapter.notifyDataSetChanged();
        }
    }
}
