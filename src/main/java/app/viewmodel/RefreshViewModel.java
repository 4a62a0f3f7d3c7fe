package app.viewmodel;

import androidx.lifecycle.ViewModel;

import va.a_2;

import refresh.RefreshTrigger;

import app.repository.BankingService;

import te.b_2;
import te.c;

/**
 * Resets the session on every event from the refresh trigger while this view model lives.
 */
public class RefreshViewModel extends ViewModel implements ActionCallback {

	public BankingService repository;
	public static b_2 logger = c.c(RefreshViewModel.class);
	public a_2 disposables = new a_2();
	public RefreshTrigger loader;

	public RefreshViewModel(RefreshTrigger loader, BankingService repository) {
		this.loader = loader;
		this.repository = repository;
	}
	/**
	 * Disposing here ends the subscription, so no session reset happens after the view model is
	 * cleared.
	 */
	@Override
	public void onCleared() {
		super.onCleared();
		disposables.dispose();
	}

	@Override
	public void onAction() {
		disposables.b(loader.events().k(e->repository.resetSession())
				.w());
	}
}
