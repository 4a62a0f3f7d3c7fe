/*
 * Declares what a home screen's view model exposes: ads as a Resource list plus the index of the
 * ad to show, binding fields for the headline, login button and empty or content state, and
 * one-shot events for login, logout, refresh and startup.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.AdArticle;

import java.util.List;

import app.resource.Resource;
import app.livedata.EventLiveData;

public interface HomeContract {
    MutableLiveData<Resource<List<AdArticle>>> getAdArticles();

    EventLiveData getLoggedInEvent();

    ObservableField<Integer> getLoginButtonVisibility();

    void updateLoginButtonText();

    void setPushToken(String stringExtra);

    ObservableField<Boolean> getContentFlag();

    ObservableField<Boolean> getEmptyStateFlag();

    void loadAdArticles();

    MutableLiveData<Integer> getCurrentAdIndex();

    EventLiveData<Boolean> getRefreshEvent();

    EventLiveData<Boolean> getStartupEvent();

    void triggerRefresh();

    void onAccountButtonClick();

    EventLiveData getLoggedOutEvent();

    ObservableField<String> getLoginButtonText();

    ObservableField<String> getAdTitle();

    ObservableField<Integer> getAdVisibility();

    void selectAdIndex(int index);
}
