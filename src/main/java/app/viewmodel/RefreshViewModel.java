/*
 * Resets the banking session whenever the clock source emits. The subscription is held in a
 * CompositeDisposable that onCleared disposes.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

import app.clock.ClockSource;

import app.repository.BankingService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RefreshViewModel extends ViewModel implements ActionCallback {

	public BankingService repository;
	public static Logger logger = LoggerFactory.getLogger(RefreshViewModel.class);
	public CompositeDisposable disposables = new CompositeDisposable();
	public ClockSource loader;

	public RefreshViewModel(ClockSource loader, BankingService repository) {
		this.loader = loader;
		this.repository = repository;
	}
	@Override
	public void onCleared() {
		super.onCleared();
		disposables.dispose();
	}

	@Override
	public void onAction() {
		// Each onAction call adds a separate subscription that calls resetSession on its own
		// emissions. Stream errors are only logged as a warning.
		disposables.add(loader.events().doOnNext(e->repository.resetSession())
				.subscribe(e -> { }, error -> logger.warn("logout failed", error)));
	}
}
