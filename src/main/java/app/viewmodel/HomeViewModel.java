/*
 * Backs a home screen: it loads ad articles, rotates through them on a timer and tracks whether
 * the user is logged in. Loaded ads go into adArticles and are posted as a Resource; selectAdIndex
 * then reads that list, shows the chosen headline and, after seven seconds, posts the following
 * index through adIndexEvent. The login button's text and the account button's event both depend
 * on whether the banking session has expired. Subscriptions and the rotation timer are released in
 * onCleared.
 */
package app.viewmodel;

import org.apache.commons.lang3.StringUtils;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AdArticle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.repository.BankingService;

import app.content.ContentRepository;

import app.lzma.JsonUtil;

import io.reactivex.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.preferences.PreferenceStore;

import app.credentials.CredentialStore;

import app.resource.Resource;
import app.livedata.EventLiveData;

public class HomeViewModel extends ViewModel implements HomeContract {

    public static final Logger LOGGER = LoggerFactory.getLogger(HomeViewModel.class);

    public EventLiveData loginEvent = new EventLiveData();

    public EventLiveData logoutEvent = new EventLiveData();
    public ObservableField<String> loginButtonText = new ObservableField<>();
    public BankingService bankingSession;

    public MutableLiveData<Resource<List<AdArticle>>> adArticlesResult = new MutableLiveData<>();
    public ContentRepository sessionProvider;
    public CompositeDisposable adDisposables = new CompositeDisposable();
    public int currentAdIndex = 0;
    public Context context;
    /**
     * Stays null until the first successful load; selectAdIndex reads it, so ads must have loaded
     * before an index is selected.
     */
    public List<AdArticle> adArticles = null;
    /**
     * Holds the one pending auto-advance, or null when none is scheduled.
     */
    public Disposable adRotationTimer = null;

    public MutableLiveData<Integer> adIndexEvent = new MutableLiveData<>();
    /**
     * Starts at 8, the value of View.GONE, so no headline shows before an ad is selected.
     */
    public ObservableField<Integer> adVisibility = new ObservableField<>(8);
    public ObservableField<String> adTitle = new ObservableField<>();
    /**
     * The empty state is shown and content hidden until a load reports at least one ad.
     */
    public ObservableField<Boolean> emptyStateFlag = new ObservableField<>(Boolean.TRUE);
    public ObservableField<Boolean> contentFlag = new ObservableField<>(Boolean.FALSE);
    public EventLiveData<Boolean> startupEvent = new EventLiveData();
    public ObservableField<Integer> loginButtonVisibility = new ObservableField<>();
    public EventLiveData<Boolean> refreshEvent = new EventLiveData();

    public HomeViewModel(
            BankingService bankingSession,
            ContentRepository sessionProvider,
            Context context,
            CredentialStore credentialStore,
            PreferenceStore appUpdateCheck
    ) {
        // The button is visible only when JsonUtil reports either of the two app checks and the
        // country code is exactly "AT"; any other case hides it with View.GONE.
        loginButtonVisibility.set(((JsonUtil.isFirstBankApp(context) || JsonUtil.isSecondBankApp(context)) && "AT".equals(JsonUtil.getCountryCode(context))) ? View.VISIBLE : View.GONE);
        this.bankingSession = bankingSession;
        this.sessionProvider = sessionProvider;
        this.context = context;
        // Must run after the fields are assigned, since it reads bankingSession and context.
        updateLoginButtonText();
        // The startup event (the intro) fires once a run, before the session marks startup as
        // handled, when the intro has items not shown yet.
        if (bankingSession.isStartupPending() && appUpdateCheck.isIntroDue()) {
            bankingSession.markStartupHandled();
            startupEvent.postValue(Boolean.TRUE);
        }
    }

    @Override
    public void setPushToken(String uri) {
        bankingSession.setPushToken(uri);
    }

    @Override
    public void loadAdArticles() {
        // The subscription joins adDisposables so onCleared can cancel it; both handlers post with
        // postValue, which may be called from whichever thread the repository stream emits on.
        adDisposables.add(
                this.sessionProvider.getAdArticles()
                        .subscribe(this::onAdsLoaded, this::onAdLoadError, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        );
    }

    @Override
    public MutableLiveData<Resource<List<AdArticle>>> getAdArticles() {
        return adArticlesResult;
    }

    @Override
    public EventLiveData getLoggedInEvent() {
        return loginEvent;
    }

    @Override
    public ObservableField<Integer> getLoginButtonVisibility() {
        return loginButtonVisibility;
    }

    @Override
    public void updateLoginButtonText() {
        // A null session is treated like an expired one, so the login text is shown.
        if (bankingSession != null && !bankingSession.isSessionExpired()) {
            loginButtonText.set(context.getString(R.string.navigation_ebanking_logout));
        } else {
            loginButtonText.set(context.getString(R.string.navigation_ebanking_login));
        }
    }

    @Override
    public ObservableField<Boolean> getContentFlag() {
        return contentFlag;
    }

    public final void onAdLoadError(Throwable error) {
        // A failed load shows the empty state and posts the error as a Resource instead of a list.
        emptyStateFlag.set(Boolean.TRUE);
        contentFlag.set(Boolean.FALSE);
        this.adArticlesResult.postValue(Resource.error(error));
    }

    @Override
    public ObservableField<Boolean> getEmptyStateFlag() {
        return emptyStateFlag;
    }

    public final void onAdsLoaded(List<AdArticle> adArticles) {
        this.adArticles = adArticles;
        // Null and empty lists both count as empty; for example, zero ads gives emptyStateFlag
        // true and contentFlag false.
        emptyStateFlag.set(adArticles == null || adArticles.isEmpty());
        contentFlag.set(adArticles != null && !adArticles.isEmpty());
        // The posted list is a fresh ArrayList copy, not the adArticles object itself.
        final ArrayList<AdArticle> result = new ArrayList<>(adArticles);
        this.adArticlesResult.postValue(Resource.success(result));
    }

    @Override
    public MutableLiveData<Integer> getCurrentAdIndex() {
        return adIndexEvent;
    }

    @Override
    public EventLiveData<Boolean> getStartupEvent() {
        return startupEvent;
    }

    @Override
    public void triggerRefresh() {
        refreshEvent.postValue(Boolean.TRUE);
    }

    @Override
    public EventLiveData<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The rotation timer is not in adDisposables, so it is disposed and cleared separately.
        adDisposables.dispose();
        if (adRotationTimer != null) {
            adRotationTimer.dispose();
            adRotationTimer = null;
        }
    }

    @Override
    public ObservableField<String> getLoginButtonText() {
        return loginButtonText;
    }

    @Override
    public ObservableField<Integer> getAdVisibility() {
        return adVisibility;
    }

    @Override
    public EventLiveData getLoggedOutEvent() {
        return logoutEvent;
    }

    @Override
    public ObservableField<String> getAdTitle() {
        return adTitle;
    }

    @Override
    public void selectAdIndex(int index) {
        currentAdIndex = index;
        final int size = adArticles.size();
        // The index is captured now, so the timer's tick advances from the index selected in this
        // call.
        final int nextIndex = currentAdIndex;
        // Any earlier countdown is cancelled first, so at most one advance is pending.
        if (adRotationTimer != null && !adRotationTimer.isDisposed()) {
            adRotationTimer.dispose();
            adRotationTimer = null;
        }
        // The interval's first tick comes after seven seconds; the handler posts the next index
        // and disposes the timer, so each call advances once. With three ads and index 2 it posts
        // (2 + 1) % 3 = 0, wrapping back to the first ad.
        adRotationTimer = Observable.interval(7, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(tick -> {
                    final int newIndex = (nextIndex + 1) % size;
                    adIndexEvent.postValue(newIndex);
                    adRotationTimer.dispose();
                    adRotationTimer = null;
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        adTitle.set(adArticles.get(index).getHeadline());
        // A blank headline hides the headline area with View.GONE; any other headline makes it
        // visible.
        adVisibility.set(StringUtils.isBlank(adArticles.get(index).getHeadline()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAccountButtonClick() {
        // A live session means the button logs out, so the logout event fires; otherwise the login
        // event fires. Both carry a plain Object with no content.
        if (!bankingSession.isSessionExpired()) {
            logoutEvent.postValue(new Object());
        } else {
            loginEvent.postValue(new Object());
        }
    }
}
