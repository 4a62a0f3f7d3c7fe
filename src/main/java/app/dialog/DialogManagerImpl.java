package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import at.melnemex.mbanking.models.OnboardingItem;

import java.util.ArrayList;
import java.util.List;

import app.credentials.CredentialStore;
import app.preferences.PreferenceStore;
import app.repository.BankingDataRepository;

/**
 * The app's PreferenceStore, built by the application component. The intro shows the items the
 * user has not seen yet (CredentialStore keeps the ids shown); this build defines no onboarding
 * items (no resource or backend field carries them), so the list is empty and the intro is not due.
 */
public class DialogManagerImpl implements PreferenceStore {
    public final Context context;
    public final CredentialStore credentialStore;
    public final BankingDataRepository repository;
    public final List<OnboardingItem> items = new ArrayList<>();

    public DialogManagerImpl(Context context, CredentialStore credentialStore, BankingDataRepository repository) {
        this.context = context;
        this.credentialStore = credentialStore;
        this.repository = repository;
    }

    @Override
    public List<OnboardingItem> getOnboardingItems() {
        List<String> shown = credentialStore.getShownOnboardingItems();
        List<OnboardingItem> open = new ArrayList<>();
        for (OnboardingItem item : items) {
            if (!shown.contains(item.getId())) {
                open.add(item);
            }
        }
        return open;
    }

    @Override
    public void openLink(String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public boolean isUpdateAvailable() {
        return !getOnboardingItems().isEmpty();
    }
}
