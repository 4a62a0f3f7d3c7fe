/*
 * Builds the intro pages once in the constructor, reading their texts from resources at that
 * moment, and answers each later request by filtering them against the ids the credential store
 * reports as shown. getOnboardingItems is the core of the class: isIntroDue reuses it, and
 * markOnboardingItemSeen adds an id so that the next call drops that page. The same item objects
 * are handed out every time, and their secondary button label is rewritten on each call.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.PushNotificationActivity;
import at.melnemex.mbanking.activities.privatra.PrivatraPinActivity;
import at.melnemex.mbanking.models.OnboardingItem;

import java.util.ArrayList;
import java.util.List;

import app.credentials.CredentialStore;
import app.preferences.PreferenceStore;
import app.repository.BankingDataRepository;

/**
 * The app's PreferenceStore, built by the application component. The intro shows the items the
 * user has not seen yet (CredentialStore keeps the ids shown): the mobile payment (opens the wallet)
 * and the push alerts (open their settings, through the login when logged out), with the
 * walkthrough texts.
 */
public class DialogManagerImpl implements PreferenceStore {
    public final Context context;
    public final CredentialStore credentialStore;
    public final BankingDataRepository repository;
    /**
     * The order of insertion is the order of the intro pages, and it decides which page gets the
     * closing button.
     */
    public final List<OnboardingItem> items = new ArrayList<>();

    public DialogManagerImpl(Context context, CredentialStore credentialStore, BankingDataRepository repository) {
        this.context = context;
        this.credentialStore = credentialStore;
        this.repository = repository;
        items.add(item("privatra", R.drawable.icon_privatra, R.string.walkthrough_privatra_title, R.string.walkthrough_privatra_subtitle,
                R.string.walkthrough_privatra_description, R.string.walkthrough_privatra_main_button_title,
                new OnboardingItem.IntentAction(PrivatraPinActivity.class.getName())));
        items.add(item("pushnotifications", R.drawable.icon_notification, R.string.walkthrough_pushnotifications_title,
                R.string.walkthrough_pushnotifications_subtitle, R.string.walkthrough_pushnotifications_description,
                R.string.walkthrough_pushnotifications_main_button_title,
                new OnboardingItem.IntentLoginForwardingAction(PushNotificationActivity.class.getName())));
    }

    /**
     * Resolves the four string resources through the context at once, so each item holds plain
     * text rather than resource ids.
     */
    private OnboardingItem item(String id, int icon, int title, int headline, int infoText, int mainButton, OnboardingItem.OnboardingAction action) {
        OnboardingItem item = new OnboardingItem();
        item.setId(id);
        item.setIcon(icon);
        item.setTitle(context.getString(title));
        item.setHeadline(context.getString(headline));
        item.setInfoText(context.getString(infoText));
        item.setMainButton(context.getString(mainButton));
        item.setAction(action);
        return item;
    }

    @Override
    public List<OnboardingItem> getOnboardingItems() {
        // Items are dropped by id equality, so a page whose id was never marked seen keeps
        // appearing.
        List<String> shown = credentialStore.getShownOnboardingItems();
        List<OnboardingItem> open = new ArrayList<>();
        for (OnboardingItem item : items) {
            if (!shown.contains(item.getId())) {
                open.add(item);
            }
        }
        // "next" on each page but the last, which closes the intro
        for (int i = 0; i < open.size(); i++) {
            // With both pages open, index 0 gets the next label and index 1 the close label. Once
            // the first page is marked seen, the remaining page sits at index 0, and 0 < 0 is
            // false, so it now shows close.
            open.get(i).setSecondaryButton(context.getString(i < open.size() - 1
                    ? R.string.walkthrough_secondary_button_next_title : R.string.walkthrough_secondary_button_close_title));
        }
        return open;
    }

    @Override
    public void openLink(String url) {
        // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the context is not an activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public boolean isIntroDue() {
        // Returns true while at least one page is unseen. Calling it also rewrites the button
        // labels, just as getOnboardingItems does.
        return !getOnboardingItems().isEmpty();
    }

    @Override
    public void markOnboardingItemSeen(String id) {
        credentialStore.addShownOnboardingItem(id);
    }

    @Override
    public boolean isAuthenticated() {
        return repository.isAuthenticated();
    }
}
