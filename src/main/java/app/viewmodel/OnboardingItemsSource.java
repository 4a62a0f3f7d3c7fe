/*
 * Declares what an onboarding screen needs: whether items exist, an observable item list, and
 * opening a link by URL.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.OnboardingItem;

import java.util.List;

public interface OnboardingItemsSource {

    boolean hasItems();

    MutableLiveData<List<OnboardingItem>> getOnboardingItems();

    void openLink(String url);

}
