package app.preferences;

import at.melnemex.mbanking.models.OnboardingItem;

import java.util.List;

/**
 * What the start screens ask about the app intro: the onboarding items still to show, whether the
 * intro is due, and opening an item's link. One role: HomeViewModel asks isIntroDue(),
 * OnboardingViewModel lists the items and opens links.
 */
public interface PreferenceStore {
    /**
     * Only the items not yet marked seen, in a fixed order. The list is empty once all are seen.
     */
    List<OnboardingItem> getOnboardingItems();

    void openLink(String url);

    boolean isIntroDue();

    /**
     * Marks an item as shown, so the intro does not offer it again.
     */
    void markOnboardingItemSeen(String id);

    /**
     * Whether a user is logged in (a page's action that needs a login goes through the login otherwise).
     */
    boolean isAuthenticated();
}
