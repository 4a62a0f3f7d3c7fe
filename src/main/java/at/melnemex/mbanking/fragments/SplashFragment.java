/*
 * Builds the start screen that pages through ad articles and routes the user to login, onboarding,
 * PIN, settings, article or logout screens. onCreate obtains a HomeViewModel through the app
 * component's factory and passes the Firebase instance token to it. onCreateView inflates the
 * data-bound layout and subscribes to the view model's events, each of which starts an activity,
 * fills the pager or moves it. Pager swipes go back to the view model through selectAdIndex, and
 * its current index comes back through setPage, so the pager and the view model stay in step.
 * onResume reloads the login button text and the ads each time the screen becomes visible.
 */
package at.melnemex.mbanking.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.LoginActivity;
import at.melnemex.mbanking.activities.LogoutActivity;
import at.melnemex.mbanking.activities.NewsActivity;
import at.melnemex.mbanking.activities.OnBoardingActivity;
import at.melnemex.mbanking.activities.SettingsActivity;
import at.melnemex.mbanking.activities.privatra.PrivatraPinActivity;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.models.AdArticle;

import com.google.firebase.iid.FirebaseInstanceId;

import app.adapters.NewsArticleAdapter;
import app.databinding2.OnboardingBinding;
import app.di.AppComponent;
import app.screens.BaseFragment;
import app.viewmodel.HomeContract;
import app.viewmodel.HomeViewModel;

import app.factory.ViewModelFactory;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import org.apache.commons.lang3.BooleanUtils;

import app.resource.Resource;
import app.resource.ResultStatus;

/**
 * Splash screen fragment showing a pager of ad articles.
 */

public class SplashFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(SplashFragment.class);

    /**
     * Set in onCreateView; the methods that touch views read it, so they must not run before the
     * view exists.
     */
    public OnboardingBinding binding;

    /**
     * Taken from the app component in onCreate and used once to build the view model.
     */
    public ViewModelFactory viewModelFactory;
    /**
     * Held through the HomeContract interface but created as a HomeViewModel; the layout and every
     * observer use this instance.
     */
    public HomeContract viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast expects getComponent to return an AppComponent; anything else throws
        // ClassCastException here.
        AppComponent appComponent = (AppComponent) getComponent();
        viewModelFactory = appComponent.providerMap();

        // Scoped to this fragment, so the same HomeViewModel instance is returned for as long as
        // the fragment owner lives, including across view recreation.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(HomeViewModel.class);

        // The token arrives asynchronously and only the success case is handled; on failure no
        // push token is passed on.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(task -> {
                    String deviceToken = task.getToken();
                    viewModel.setPushToken(deviceToken);
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, container, false);
        // Exposes the view model to the layout's binding expressions under the viewModel variable.
        binding.setVariable(BR.viewModel, viewModel);

        binding.dotsIndicator.setPadding(0, 0, 0, 0);

        // Observers use the view lifecycle owner so they are dropped when the view is destroyed
        // and added again on the next onCreateView, without piling up.
        viewModel.getLoggedInEvent().observe(getViewLifecycleOwner(), aVoid -> openLogin());

        viewModel.getLoggedOutEvent().observe(getViewLifecycleOwner(), aVoid -> showLogoutDialog());

        viewModel.getAdArticles().observe(getViewLifecycleOwner(), b -> showAds(b));

        viewModel.getCurrentAdIndex().observe(getViewLifecycleOwner(), this::setPage);

        viewModel.getStartupEvent().observe(getViewLifecycleOwner(), show -> openOnBoarding(show));

        // The long-press shortcut to SettingsActivity is only registered when file logging is
        // enabled in the app instance.
        if (MelneMexApp.instance.isFileLoggingEnabled()) {
            binding.leftImage.setOnLongClickListener(view -> {
                Intent intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
                return false;
            });
        }

        // Each page the user selects is reported to the view model, which may then emit it again
        // through getCurrentAdIndex.
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                viewModel.selectAdIndex(position);
            }
        });

        // A refresh event from the view model opens the PIN activity.
        viewModel.getRefreshEvent().observe(getViewLifecycleOwner(), aVoid -> {
            Intent pinIntent = new Intent(getContext(), PrivatraPinActivity.class);
            startActivity(pinIntent);
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        viewModel.updateLoginButtonText();

        viewModel.loadAdArticles();
    }

    public final void openLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only when the toolbar has a background that is not fully transparent is the pager moved
        // below the toolbar; topToTop = -1 clears the top-to-top constraint. The same params
        // object is then also given to rightImage.
        if (binding.toolbar.getBackground() != null && binding.toolbar.getBackground().getAlpha() != 0) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.pager.getLayoutParams();
            params.topToBottom = binding.toolbar.getId();
            params.topToTop = -1;
            binding.pager.setLayoutParams(params);
            binding.pager.requestLayout();
            binding.rightImage.setLayoutParams(params);
            binding.rightImage.requestLayout();
        }
    }

    /**
     * The Integer is unboxed, so a null page throws NullPointerException.
     */
    public void setPage(Integer page) {
        binding.pager.setCurrentItem(page);
    }

    public final void openOnBoarding(Boolean b) {
        // isTrue treats null as false, so a null event opens nothing.
        if (BooleanUtils.isTrue(b)) {
            Intent intent = new Intent(getContext(), OnBoardingActivity.class);
            startActivity(intent);
        }
    }

    public final void showAds(Resource<List<AdArticle>> articles) {
        // Statuses other than SUCCESS leave the current adapter and pages unchanged. A success
        // builds a new adapter and binds the dots indicator to the pager again.
        if (ResultStatus.SUCCESS.equals(articles.status)) {
            NewsArticleAdapter newsArticleAdapter = new NewsArticleAdapter();
            newsArticleAdapter.clickListener = article -> openArticle(article);
            newsArticleAdapter.articles = articles.data;
            binding.pager.setAdapter(newsArticleAdapter);
            binding.dotsIndicator.setViewPager2(binding.pager);
        }
    }

    public final void openArticle(AdArticle adArticle) {
        Intent newsIntent = new Intent(getActivity(), NewsActivity.class);
        // The article goes to NewsActivity as the "article" extra, so AdArticle must be a type
        // putExtra accepts.
        newsIntent.putExtra("article", adArticle);
        startActivity(newsIntent);
    }

    public final void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.alertDialogStyle);
        builder.setTitle(R.string.logout_dialog_title);
        builder.setMessage(R.string.logout_dialog_message);
        // The positive button closes the dialog and then starts LogoutActivity; the negative
        // button only closes it.
        builder.setPositiveButton(R.string.logout_dialog_positive, (dialogInterface, i) -> {
            dialogInterface.cancel();
            Intent intent = new Intent(getActivity(), LogoutActivity.class);
            startActivity(intent);
        });
        builder.setNegativeButton(R.string.logout_dialog_negative, (dialogInterface, i) -> dialogInterface.cancel());
        builder.show();
    }
}
