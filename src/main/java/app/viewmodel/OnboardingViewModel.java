/*
 * Exposes the onboarding items read from the preference store as live data and forwards link
 * opening to that store. It also reports whether items apply, based on the banking service's
 * session state.
 */
package app.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.OnboardingItem;

import java.util.List;

import app.repository.BankingService;

import app.preferences.PreferenceStore;

import app.credentials.CredentialStore;

import org.slf4j.LoggerFactory;

public class OnboardingViewModel extends ViewModel implements OnboardingItemsSource {
	public MutableLiveData<List<OnboardingItem>> onboardingItems = new MutableLiveData<>();
	public PreferenceStore onboardingRepository;
	public BankingService userRepository;

	static {
		LoggerFactory.getLogger(OnboardingViewModel.class);
	}

	public OnboardingViewModel(Context applicationContext, PreferenceStore onboardingRepository, CredentialStore credentialStore, BankingService userRepository) {
		this.onboardingRepository = onboardingRepository;
		this.userRepository = userRepository;
		// The items are read synchronously in the constructor, but postValue delivers them to
		// observers later on the main thread, so getValue may still be null right after
		// construction.
		List<OnboardingItem> onboardingItems2 = onboardingRepository.getOnboardingItems();
		this.onboardingItems.postValue(onboardingItems2);
	}

	@Override
	public void openLink(String url) {
		onboardingRepository.openLink(url);
	}

	@Override
	public MutableLiveData<List<OnboardingItem>> getOnboardingItems() {
		return onboardingItems;
	}

	@Override
	public boolean hasItems() {
		// Returns true exactly while the user session has not expired.
		return !userRepository.isSessionExpired();
	}
}
