/*
 * Dialog callback that asks the onboarding screen to request storage permission with the two given
 * progress views when the user confirms; declining does nothing.
 */
package app.screens;

import android.widget.ProgressBar;

/**
 * Callback for dialog.
 */
public class ProgressTaskCallback implements ConfirmDialogFragment.Callback {

	public final PrivatraOnboardingFragment host;
	public final Object progressBar;
	public final ProgressBar progressBar2;

	public ProgressTaskCallback(final PrivatraOnboardingFragment host, final Object progressBar,
								final ProgressBar progressBar2) {
		this.host = host;
		this.progressBar = progressBar;
		this.progressBar2 = progressBar2;
	}

	@Override
	public void onPositive() {
		host.requestStoragePermission(progressBar, progressBar2);
	}

	@Override
	public void onNegative() {
	}
}
