/*
 * Concrete main SDK fragment that hosts a child back stack of pages. It routes back presses, close
 * presses and pause events to whichever child is the primary navigation fragment. Its config and
 * the repository built from it are set by Companion.createInstance, saved under EXTRA_CONFIG and
 * rebuilt in onCreate; the endpoint and loyalty accessors delegate to that repository. onCreate
 * wires the view model, the navigation service and a foreground subscription, and all of them are
 * disposed in onDestroy. onViewCreated asks the view model for the card page. showSubPage maps
 * each page to a ViewState and either pushes it onto the child back stack or finishes the
 * activity.
 */
package at.privatra.sdk.ui.features.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import at.privatra.sdk.token.BCAcknowledgeType;
import at.privatra.sdk.token.BCTokenException;
import at.privatra.sdk.token.BCTokenManager;
import at.privatra.sdk.ui.BCUtilTokenHandler;
import at.privatra.sdk.ui.R;
import at.privatra.sdk.ui.business.BCUIIRepository;
import at.privatra.sdk.ui.business.entities.BCUIConfig;
import at.privatra.sdk.ui.business.entities.BCUIINavigationItem;
import at.privatra.sdk.ui.business.entities.BCUILoyaltyData;
import at.privatra.sdk.ui.features.cards.BCUICardsFragment;
import at.privatra.sdk.ui.features.menu.BCUICardMenuFragment;
import at.privatra.sdk.ui.features.webview.BCUIWebViewFragment;
import at.privatra.sdk.ui.injection.BCUIComponent;
import at.privatra.sdk.ui.injection.BCUIViewModelFactory;
import at.privatra.sdk.ui.presentation.extensions.BCUIConfigParcelable;
import at.privatra.sdk.ui.presentation.extensions.BCUIConfigParcelableKt;
import at.privatra.sdk.ui.presentation.viewservices.BCUINavigationService;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIIBackButtonParticipant;
import at.privatra.sdk.ui.presentation.viewservices.navigation.BCUIINavigationHandler;
import at.privatra.sdk.ui.presentation.viewservices.notification.BCUINotificationService;

import java.util.HashMap;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.Disposable;

public final class BCUIMainFragmentImpl extends BCUIMainFragment implements BCUIINavigationHandler {
    public static final Companion Companion = new Companion(null);


    /**
     * Config the repository was built from. It is written by createInstance or onCreate and saved
     * in onSaveInstanceState; it is null otherwise.
     */
    public BCUIConfig config;
    /**
     * The component is obtained during construction, so createInstance can build the repository
     * through it before the fragment is attached.
     */
    public final BCUIComponent component = BCUIComponent.Companion.get(this);
    /**
     * Holds the navigation service and the foreground subscription until onDestroy disposes them.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public BCUIIRepository repository;
    /**
     * Obtained in onCreate; the methods below that read it throw an uninitialized-property
     * exception if they run earlier.
     */
    public BCUIMainViewModel viewModel;

    /**
     * Id-to-View cache used by this class's overrides of the cache methods, kept apart from the
     * base class's viewCache.
     */
    public HashMap cachedViews;

    public BCUIMainFragmentImpl() {
        // Plants a SilentLogTree in Timber; that tree reports nothing as loggable and discards
        // whatever reaches it.
        timber.log.Timber.plant(new BCUIMainFragmentImpl.SilentLogTree());
    }

    @Override
    public void acknowledgeNotification(long tokenId, BCAcknowledgeType acknowledgeType) {
        Intrinsics.checkNotNullParameter(acknowledgeType, "acknowledgeType");
        // Delegates to the BCUtilTokenHandler singleton with the tokenId unchanged, after a null
        // acknowledgeType has been rejected.
        BCUtilTokenHandler.getInstance().acknowledgeNotification(tokenId, acknowledgeType);
    }

    /**
     * Needs the repository set by createInstance or restored in onCreate; otherwise Intrinsics.throwUninitializedPropertyAccessException fails
     * with the field name.
     */
    @Override
    public String getCustomEndpoint() {
        final BCUIIRepository repository = this.repository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        return repository.getCustomEndpoint();
    }


    @Override
    public BCUILoyaltyData getLoyaltyData() {
        // Reads through the repository rather than the base class field, so the value follows the
        // repository built for the current config. It fails like getCustomEndpoint when no
        // repository exists.
        final BCUIIRepository repository = this.repository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        return repository.getLoyaltyData();
    }


    @Override
    public void navigateBack() {
        // Forwards to the activity's own back handling, and does nothing while getActivity returns
        // null.
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }


    @Override
    public void navigateWithClose() {
        // The primary child fragment gets the first say through handleCloseButton. Only when a
        // primary fragment exists and it declines is the top back-stack entry popped. Example: a
        // participant returning true leaves the stack as it is. A primary fragment that is not a
        // participant counts as declining and is popped.
        final FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        final Fragment getPrimaryNavigationFragment = childFragmentManager.getPrimaryNavigationFragment();
        final BCUIIBackButtonParticipant backButtonParticipant = getPrimaryNavigationFragment instanceof BCUIIBackButtonParticipant
                ? (BCUIIBackButtonParticipant) getPrimaryNavigationFragment : null;
        boolean handleCloseButton = false;
        if (backButtonParticipant != null) {
            handleCloseButton = backButtonParticipant.handleCloseButton();
        }
        // With no primary fragment there is nothing to close, whatever the participant check
        // produced.
        if (getPrimaryNavigationFragment == null) {
            return;
        }
        if (handleCloseButton) {
            return;
        }
        // Any exception from popBackStack is caught and ignored, so a close press never propagates
        // it.
        try {
            this.getChildFragmentManager().popBackStack();
        } catch (final Exception ex) {
        }
    }


    @Override
    public boolean onBackPressed() {
        // Returns whether entries remain on the child back stack after this press. The primary
        // child is asked first, and its answer only counts when the view state is not PIN_VIEW;
        // otherwise the top entry is popped. Example: with 2 entries and a declining child, one
        // entry is popped and the result is true; with 1 entry the result is false.
        final FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        final Fragment getPrimaryNavigationFragment = childFragmentManager.getPrimaryNavigationFragment();
        final BCUIIBackButtonParticipant backButtonParticipant = getPrimaryNavigationFragment instanceof BCUIIBackButtonParticipant
                ? (BCUIIBackButtonParticipant) getPrimaryNavigationFragment : null;
        boolean handleBackButton = false;
        if (backButtonParticipant != null) {
            handleBackButton = backButtonParticipant.handleBackButton();
        }
        boolean handled = false;
        if (handleBackButton) {
            final BCUIMainViewModel viewModel = this.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // While PIN_VIEW is current, a child's claim to have handled back is ignored and the
            // stack is popped anyway.
            if (viewModel.getViewState() != BCUIMainViewModel.ViewState.PIN_VIEW) {
                handled = true;
            }
        }
        final FragmentManager childFragmentManager2 = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager2, "childFragmentManager");
        int backStackEntryCount = childFragmentManager2.getBackStackEntryCount();
        if (getPrimaryNavigationFragment != null && !handled) {
            try {
                this.getChildFragmentManager().popBackStack();
            }
            catch (Exception ex) {
            }
            // popBackStack only schedules the pop, so the count read above still includes that
            // entry; it is lowered here by hand.
            backStackEntryCount--;
        }
        return backStackEntryCount > 0;
    }


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Order matters here. Config and repository come back from the saved bundle before
        // super.onCreate restores child fragments. The view model and its navigation subscription
        // exist before onViewCreated asks for the first page. On a fresh start the bundle is null,
        // so both must already have been set by createInstance.
        Parcelable parcelable;
        if (savedInstanceState == null) {
            parcelable = null;
        }
        else {
            // Anything under EXTRA_CONFIG that is not a BCUIConfigParcelable counts as absent,
            // which leaves config and repository as they were.
            final Object value = savedInstanceState.get("EXTRA_CONFIG");
            parcelable = value instanceof BCUIConfigParcelable ? (Parcelable) value : null;
        }
        if (parcelable instanceof BCUIConfigParcelable) {
            BCUIConfig bcuiConfig = BCUIConfigParcelableKt.toBCUIConfig((BCUIConfigParcelable) parcelable);
            config = bcuiConfig;
            this.repository = component.uiRepository(bcuiConfig);
        }
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same BCUIMainViewModel and its viewState come back after
        // a configuration change.
        final ViewModel viewModel = ViewModelProviders.of(this, new BCUIViewModelFactory(this.component, null)).get(BCUIMainViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th\u2026ainViewModel::class.java)");
        this.viewModel = (BCUIMainViewModel) viewModel;
        final BCUINavigationService navigationService = this.component.navigationService(this);
        BCUIMainViewModel viewModel2 = this.viewModel;
        if (viewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The navigation service follows the view model's navigation requests; it is itself a
        // Disposable and is added to disposables below.
        navigationService.subscribeViewRequest(viewModel2.getNavigationRequest());
        // Foreground updates are observed on Schedulers.io() and delivered on the thread chosen by
        // AndroidSchedulers.mainThread().
        final Observable foregroundUpdates = this.component.lifecycleObserver().isForeground().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // skip(1) passes over the first emitted value, so only later foreground changes reach
        // the observer: going to the background pauses the card screen.
        final Disposable foregroundSubscription = ((Observable<Boolean>) foregroundUpdates).skip(1L).subscribe(foreground -> {
            if (!foreground) {
                pauseFragment();
            }
        }, error -> timber.log.Timber.e(error));

        // Registers both disposables, or disposes them right away once the container is already disposed
        this.disposables.addAll(navigationService, foregroundSubscription);

        final BCUINotificationService.Companion companion = BCUINotificationService.Companion;
        final Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Runs on every onCreate. requireContext throws when the fragment is not attached.
        companion.createNotificationChannel(requireContext);
        final BCTokenManager instance$BCTokenManager2;
        try {
            instance$BCTokenManager2 = BCTokenManager.Instance.get();
        } catch (BCTokenException e) {
            // The screens need an initialised token SDK.
            throw new IllegalStateException(e);
        }
        Intrinsics.checkNotNullExpressionValue(instance$BCTokenManager2, "BCTokenManager.Instance.get()");
        final BCTokenManager bcTokenManager = instance$BCTokenManager2;
        final BCTokenManager.Environment getEnvironment = bcTokenManager.getEnvironment();
        // Blocks screenshots everywhere except in staging and sandbox
        if (getEnvironment != BCTokenManager.Environment.STAGING && getEnvironment != BCTokenManager.Environment.SANDBOX) {
            final FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            activity.getWindow().setFlags(8192, 8192);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflates the main layout without attaching it; showSubPage places pages into
        // R.id.container inside this view.
        return layoutInflater.inflate(R.layout.privatra_sdk_ui_fragment_main, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the repository is released. A fragment that never
        // received a repository from createInstance or saved config fails here.
        this.disposables.dispose();
        final BCUIIRepository repository = this.repository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        repository.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        final BCUIConfig config = this.config;
        // Stores the config as a parcelable under EXTRA_CONFIG, or null when config is unset;
        // onCreate then treats null as no saved config.
        bundle.putParcelable("EXTRA_CONFIG", config != null ? BCUIConfigParcelableKt.toParcelable(config) : null);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Runs on every view creation, so the card page is requested again whenever the view is
        // rebuilt.
        super.onViewCreated(view, bundle);
        final BCUIMainViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.navigateToCardView();
            return;
        }

        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void pauseFragment() {
        // Only a BCUICardsFragment in front reacts, by running its top background animation; any
        // other page ignores the pause.
        final FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        final Fragment getPrimaryNavigationFragment = childFragmentManager.getPrimaryNavigationFragment();
        if (getPrimaryNavigationFragment instanceof BCUICardsFragment) {
            ((BCUICardsFragment) getPrimaryNavigationFragment).showTopBackgroundAnimation();
        }
    }

    @Override
    public void setCustomEndpoint(final String customEndpoint) {
        // The value is stored in the repository, not in the base class field, and the call throws
        // when no repository exists.
        final BCUIIRepository repository = this.repository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        repository.setCustomEndpoint(customEndpoint);
    }

    @Override
    public void setLoyaltyData(final BCUILoyaltyData loyaltyData) {
        // Like setCustomEndpoint, the value goes to the repository.
        final BCUIIRepository repository = this.repository;
        if (repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
            throw null;
        }
        repository.setLoyaltyData(loyaltyData);
    }

    @Override
    public void showSubPage(final Fragment fragment) {
        // Web view, cards and card menu fragments get their own states, and any other fragment
        // type counts as PIN_VIEW. PIN_VIEW finishes the host activity instead of showing the
        // fragment. Every other page replaces the container content and is pushed onto the child
        // back stack.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        BCUIMainViewModel.ViewState viewState;
        if (fragment instanceof BCUIWebViewFragment) {
            viewState = BCUIMainViewModel.ViewState.WEB_VIEW;
        }
        else {
            if (fragment instanceof BCUICardsFragment) {
                viewState =BCUIMainViewModel.ViewState.CARD_VIEW;
            }

            else if (fragment instanceof BCUICardMenuFragment) {
                viewState =BCUIMainViewModel.ViewState.CARD_MENU_VIEW;
            }

            else {
                viewState =BCUIMainViewModel.ViewState.PIN_VIEW;
            }
        }
        BCUIMainViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setViewState(viewState);
            final BCUIMainViewModel bcuiMainViewModel2 = this.viewModel;
            if (bcuiMainViewModel2 != null) {
                if (bcuiMainViewModel2.getViewState() ==BCUIMainViewModel.ViewState.PIN_VIEW) {
                    final FragmentActivity activity = this.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
                else {
                    final FragmentTransaction beginTransaction = this.getChildFragmentManager().beginTransaction();
                    Intrinsics.checkNotNullExpressionValue(beginTransaction, "childFragmentManager.beginTransaction()");
                    final FragmentManager childFragmentManager = this.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
                    // The first page appears without animation, and later pages fade in over the
                    // previous one.
                    if (childFragmentManager.getBackStackEntryCount() > 0) {
                        beginTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                    // Each page gets its own back-stack entry, which onBackPressed and
                    // navigateWithClose pop.
                    final FragmentTransaction addToBackStack = beginTransaction.replace(R.id.container, fragment).addToBackStack(null);
                    // Marks the page as primary navigation fragment, which onBackPressed,
                    // navigateWithClose and pauseFragment look up.
                    addToBackStack.setPrimaryNavigationFragment(fragment);
                    // Commits even after the state has been saved, where a plain commit would
                    // throw; such a transaction can be lost if the state is later restored.
                    addToBackStack.commitAllowingStateLoss();
                    return;
                }
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cachedViews = this.cachedViews;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Lookups are cached per id in cachedViews. A missing root view yields null. A null result
        // is stored but looked up again next time.
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }
        View view = (View) cachedViews.get(id);
        if (view != null) {
            return view;
        }
        else {
            View view2 = null;
            view2 = this.getView();
            if (view2 != null) {
                final View viewById = view2.findViewById(id);
                cachedViews.put(id, viewById);
                return viewById;
            }
            return null;
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super.onDestroyView drops references to views of the destroyed hierarchy.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void notifyResetNavigation() {

    }

    @Override
    public void notifyOverrideNavigation(String s, BCUIINavigationItem bcuiiNavigationItem, BCUIINavigationItem bcuiiNavigationItem1) {

    }

    public static final class SilentLogTree extends timber.log.Timber.Tree {
        @Override
        protected boolean isLoggable(final String tag, final int priority) {
            // Returning false makes Timber skip this tree for every priority and tag.
            return false;
        }

        @Override
        protected void log(final int priority, final String tag, final String message, final Throwable throwable) {
            // Only checks that the message is non-null; the entry is otherwise discarded.
            Intrinsics.checkNotNullParameter(message, "message");
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(final DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final BCUIMainFragmentImpl createInstance(final BCUIConfig bcuiConfig) {
            Intrinsics.checkNotNullParameter(bcuiConfig, "config");
            // config and repository are set on the new instance before it is attached, so the
            // accessors work at once and onSaveInstanceState can save the config.
            final BCUIMainFragmentImpl bcuiMainFragmentImpl = new BCUIMainFragmentImpl();
            bcuiMainFragmentImpl.config = bcuiConfig;
            bcuiMainFragmentImpl.repository = bcuiMainFragmentImpl.component.uiRepository(bcuiConfig);
            return bcuiMainFragmentImpl;
        }
    }
}
