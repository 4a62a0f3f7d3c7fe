/*
 * Runs the login screen. onCreate fetches its services from the app component and builds the login
 * view model. When biometrics are ready, a banking number is saved, the secure store holds
 * encrypted data and the biometric setting is on, it also starts a biometric prompt at once.
 * Password and biometric logins both go through the view model, whose result arrives in
 * onLoginResult; while a login runs, showLoadingState locks the form and blocks back on the host
 * LoginActivity. A successful result goes through SecureLoginActivity when needed, then
 * offerBiometricActivation and continueLogin, which preloads data and reconciles the country list.
 * Finally proceedAfterLogin opens an agreement screen or the next activity.
 */
package at.melnemex.mbanking.fragments;

import androidx.databinding.library.baseAdapters.BR;
import app.di.AppComponent2;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AgreementActivity;
import at.melnemex.mbanking.activities.ElectronicCashOverviewActivity;
import at.melnemex.mbanking.activities.FinancialOverviewActivity;
import at.melnemex.mbanking.activities.LoginActivity;
import at.melnemex.mbanking.activities.SecureLoginActivity;
import at.melnemex.mbanking.activities.SplashActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.AdArticle;
import at.melnemex.mbanking.models.AgreementType;
import at.melnemex.mbanking.models.EncryptedUserData;
import at.melnemex.mbanking.models.Imprint;
import at.melnemex.mbanking.models.Login;

import com.google.android.material.snackbar.Snackbar;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.table.TableUtils;

import app.cache.CacheRepository;
import functions.ActionConstants;
import app.content.ContentRepository;
import at.melnemex.mbanking.services.disposer.model.Disposer;
import app.databinding2.LoginScrollBinding;
import banking.environment.DisposerService;
import app.di.AppComponent;
import io.reactivex.disposables.CompositeDisposable;
import app.core2.ErrorMessages;
import app.factory.ViewModelFactory;
import app.util.StringHelper;
import idling.ActionCounter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.credentials.CredentialStore;
import app.resource.Resource;
import app.screens.BaseFragment;
import app.screens.ConfirmDialogFragment;
import app.screens.LoginDialogListener;
import app.repository.BankingService;
import app.userdata.UserDataStore;
import dagger.internal.Preconditions;
import text.StringUtils;
import app.lzma.JsonUtil;
import app.viewmodel.LoginActions;
import app.viewmodel.LoginViewModel;

import java.sql.SQLException;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * The host activity must extend the base activity, implement AlertDisplayer and be a
 * LoginActivity, because onCreateView, showLoadingState and onLoginResult cast it to all three.
 */
public class LoginFragment extends BaseFragment {

	public static final Logger LOG = LoggerFactory.getLogger(LoginFragment.class);

	/**
	 * Request codes for startActivityForResult; onActivityResult tells the three kinds of return
	 * apart by them.
	 */
	private static final int AGREEMENT_ACTIVITY_REQUEST = 2;
	private static final int SECURE_ACTIVITY_REQUEST = 1;
	private static final int SPLASHSCREEN_ACTIVITY_REQUEST = 3;

	/**
	 * When non-null, proceedAfterLogin starts this intent instead of the financial overview,
	 * adding the token below as an extra.
	 */
	public Intent pendingIntent = null;
	/**
	 * Added as an extra to whichever activity proceedAfterLogin starts, and handed to getUemAction
	 * when a password login starts.
	 */
	public UUID dynatraceToken = null;

	public BankingService loginService;
	public DisposerService credentialStore;
	public CredentialStore preferences;
	public UserDataStore secureStore;
	public ViewModelFactory viewModelFactory;
	public ContentRepository sessionManager;
	public CompositeDisposable disposables = new CompositeDisposable();

	public LoginScrollBinding binding;
	public View progressView;

	public LoginActions loginViewModel;
	/**
	 * True from showLoadingState until onLoginResult. onCreateView reads it, so a view rebuilt
	 * during a login comes back locked.
	 */
	public boolean loginInProgress;

	public AlertDisplayer alertDisplayer;
	public MelneMexBaseActivity baseActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The services are null-checked as soon as they are fetched, so a missing binding fails
		// here in onCreate rather than at first use.
		AppComponent appComponent = (AppComponent) getComponent();

		this.credentialStore = ((AppComponent2) appComponent).dependencies.getDisposerService();
		Preconditions.checkNotNull(this.credentialStore, "Cannot return null from a non-@Nullable component method");
		this.loginService = ((AppComponent2) appComponent).dependencies.getBankingDataRepository();
		Preconditions.checkNotNull(this.loginService, "Cannot return null from a non-@Nullable component method");
		this.preferences = ((AppComponent2) appComponent).dependencies.getGlobalSettings();
		Preconditions.checkNotNull(this.preferences, "Cannot return null from a non-@Nullable component method");
		this.secureStore = ((AppComponent2) appComponent).dependencies.getUserDataStore();
		Preconditions.checkNotNull(this.secureStore, "Cannot return null from a non-@Nullable component method");
		this.viewModelFactory = appComponent.providerMap();
		this.sessionManager = ((AppComponent2) appComponent).dependencies.getContentRepository();
		Preconditions.checkNotNull(this.sessionManager, "Cannot return null from a non-@Nullable component method");

		loginInProgress = false;

		// The observer is registered in onCreate, before any view exists, so results are routed to
		// onLoginResult for the fragment's whole lifetime.
		loginViewModel = ViewModelProviders.of(this, viewModelFactory).get(LoginViewModel.class);
		loginViewModel.getLoginResult().observe(this, (loginRes) -> onLoginResult(loginRes));

		// offer the biometric prompt right away, without waiting for the login button;
		// the success callback runs on a background executor, so UI changes are posted to the view
		boolean fingerprintLogin = isBiometricAvailable() && StringUtils.emptyToNull(preferences.getBankingNumber()) != null && secureStore.load().getEncryptedData() != null && preferences.isBiometricEnabled();
		if (fingerprintLogin) {
			// Errors and failed attempts only call the base class, so cancelling the prompt just
			// leaves the password form in place.
			final BiometricPrompt biometricPrompt = new BiometricPrompt(getActivity(), Executors.newSingleThreadExecutor(), new BiometricPrompt.AuthenticationCallback() {
				@Override
				public void onAuthenticationError(final int errorCode,
												  @NonNull final CharSequence errString) {
					super.onAuthenticationError(errorCode, errString);
				}

				@Override
				public void onAuthenticationFailed() {
					super.onAuthenticationFailed();
				}

				@Override
				public void onAuthenticationSucceeded(
						@NonNull final BiometricPrompt.AuthenticationResult result) {
					super.onAuthenticationSucceeded(result);
					progressView.post(() -> {
						// Six bullets fill the password field so the form shows as filled,
						// although the user typed nothing.
						binding.loginForm.password.setText("\u2022\u2022\u2022\u2022\u2022\u2022");

						showLoadingState();
					});

					// Raised before each login request. continueLogin lowers it when it proceeds
					// without a pop-up message.
					ActionCounter.counter.increment();

					// The saved banking number and the stored encrypted data take the place of
					// typed credentials.
					loginViewModel.loginWithBiometrics(preferences.getBankingNumber(), secureStore.load());
				}
			});

			final BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
					.setTitle(getString(R.string.biometric_login_dialog_title))
					.setDescription(getString(R.string.biometric_login_dialog_description))
					.setNegativeButtonText(getString(R.string.biometric_login_cancel))
					.build();

			// shown once the activity has added this fragment (the prompt adds a fragment of its own)
			new Handler(Looper.getMainLooper()).post(() -> biometricPrompt.authenticate(promptInfo));
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		// These casts throw ClassCastException if the host activity is not the base activity and
		// an AlertDisplayer.
		this.baseActivity = (MelneMexBaseActivity) getActivity();
		alertDisplayer = (AlertDisplayer) baseActivity;

		binding = DataBindingUtil.inflate(inflater, R.layout.login_fragment, container, false);
		binding.setVariable(BR.viewModel, loginViewModel);

		final View view = binding.getRoot();
		baseActivity.getApp();

		binding.loginForm.password.setTransformationMethod(new PasswordTransformationMethod());
		binding.loginForm.password.setTypeface(Typeface.DEFAULT);
		binding.loginForm.rememberMe.setChecked(preferences.shouldSaveBankingNumber());
		binding.loginForm.rememberMe.setVisibility(View.VISIBLE);

		binding.loginForm.password.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
				// Enter submits the form only on key down, so one press triggers one login.
				// Returning true consumes the event.
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
					triggerLogin(LoginFragment.this);
					return true;
				}
				return false;
			}
		});

		binding.loginForm.rememberMe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				// Unticking remember-me while the username still shows the bullet mask clears both
				// fields and refocuses the username. submitLogin would no longer use the stored
				// number, and the mask alone is not a valid username.
				if (!binding.loginForm.rememberMe.isChecked() && binding.loginForm.username.getText().toString().contains("•")) {

					binding.loginForm.username.setText("");
					binding.loginForm.username.setEnabled(true);

					binding.loginForm.password.setText("");
					binding.loginForm.password.setEnabled(true);

					binding.loginForm.username.requestFocus();
				}
			}
		});

		// if Username contains diamond sign
		// and the field is focused then clear it out
		binding.loginForm.username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {
				if (hasFocus && binding.loginForm.username.getText().toString().contains("•")) {
					binding.loginForm.username.setText("");
				}
			}
		});

		// if Rememberme active, show stored username (which might have Diamond signs as field value)
		// and enable the password field
		binding.loginForm.rememberMe.setChecked(preferences.shouldSaveBankingNumber());
		binding.loginForm.password.setEnabled(true);

		// A saved, non-empty number is shown in the display form from displayUsername, which may
		// contain bullets. Focus then moves to the password, the only field left to fill.
		if (preferences.shouldSaveBankingNumber()) {
			String username = preferences.getBankingNumber();
			if (StringUtils.emptyToNull(username) != null) {
				binding.loginForm.username.setText(secureStore.displayUsername(username));
				binding.loginForm.password.requestFocus();
			}
		}

		// Unless text usernames are allowed, the field takes digits only: DigitsKeyListener(false,
		// false) accepts neither a sign nor a decimal point, whatever the raw input type offers.
		if (!JsonUtil.allowsTextUsername(this.getContext())) {
			binding.loginForm.username.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
			binding.loginForm.username.setKeyListener(new DigitsKeyListener(false, false));
		}

		progressView = view.findViewById(R.id.login_progress);

		// Only with file logging enabled, a long press on the login button fills the form from the
		// selected backend entry: its id as the username and its name as the password. Remember-me
		// is unticked so that submitLogin uses these values rather than the stored number.
		if (MelneMexApp.instance.isFileLoggingEnabled()) {
			binding.loginForm.loginButton.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					Disposer credentials = credentialStore.getSelectedBackend();
					if (credentials != null) {
						binding.loginForm.rememberMe.setChecked(false);
						binding.loginForm.username.setText(credentials.id);
						binding.loginForm.password.setText(credentials.name);
					}
					// Returns true even when no entry is selected, so the long press never also
					// fires the click listener.
					return true;
				}
			});
		}

		binding.loginForm.loginButton.setOnClickListener((View sender) -> {
			submitLogin();
		});

		// Restores the locked form when the view is rebuilt while a login is still running.
		if (loginInProgress) {
			showLoadingState();
		}

		// On a rooted device the info box is shown with the failure colours; otherwise it is
		// hidden.
		if (loginViewModel.isRooted()) {
			binding.loginForm.rootDetectionBox.setVisibility(View.VISIBLE);
			binding.loginForm.rootDetectionBox.setTitleAndColor(getString(R.string.rooting_detection_title), getResources().getColor(R.color.infobox_text_color_failed));
			StringHelper.resetIconColor(getResources(), R.color.infobox_icon_color_failed, binding.loginForm.rootDetectionBox, R.drawable.icon_circle_info);
			binding.loginForm.rootDetectionBox.setBackgroundColor(getResources().getColor(R.color.infobox_background_color_failed));
			binding.loginForm.rootDetectionBox.setDescriptionAndColor(getString(R.string.rooting_detection_text), getResources().getColor(R.color.infobox_text_color_failed));
		} else {
			binding.loginForm.rootDetectionBox.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Reads the credentials, clears the password field and then either warns about missing data or
	 * locks the form and hands the credentials to the view model.
	 */
	public final void submitLogin() {

		String username = null;

		// The stored number replaces the field text only when remember-me is ticked, saving is on,
		// a number is stored and the field still shows the bullet mask. If the user typed a new
		// number over the mask, the typed number is used.
		if (binding.loginForm.rememberMe.isChecked() && preferences.shouldSaveBankingNumber() && StringUtils.emptyToNull(preferences.getBankingNumber()) != null) {
			if (binding.loginForm.username.getText().toString().contains("•")) {
				username = preferences.getBankingNumber();
			}
		}

		// In every other case the field text is used exactly as typed.
		if (StringUtils.emptyToNull(username) == null) {
			username = binding.loginForm.username.getText().toString();
		}

		String password = binding.loginForm.password.getText().toString();
		// Cleared before validation, so the password leaves the screen even when the warning
		// dialog follows.
		binding.loginForm.password.setText("");

		if (binding.loginForm.errorText.getVisibility() == View.VISIBLE) {
			binding.loginForm.errorText.setVisibility(View.GONE);
		}

		// no username or no password here is only allowed if there is encrypted store
		if ((username == null || password == null || username.equals("") || password.equals("")) && secureStore.load().getEncryptedData() == null) {
			ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(getString(R.string.alert_title_warning), getString(R.string.alert_incomplete_login_data), getString(R.string.alert_button_ok), null);
			((ConfirmDialogFragment) dialogFragment).listener = new LoginDialogListener(this);
			dialogFragment.show(baseActivity.getSupportFragmentManager(), "dialog");
		} else {
			StringHelper.builder("startLogin, ").append(((MelneMexBaseActivity) getActivity()).getApp().getUemAction(dynatraceToken)).toString();

			// The form is locked before the request is sent, so another tap or an Enter press
			// cannot start a second login.
			showLoadingState();

			ActionCounter.counter.increment();

			loginViewModel.login(username, password, binding.loginForm.rememberMe.isChecked());
		}
	}

	public final void onLoginResult(final Resource<Login> loginRes) {

		// The form is unlocked only while the fragment is attached; the result below is handled in
		// either case.
		if (!isDetached()) {
			loginInProgress = false;

			binding.loginForm.loginButton.setEnabled(true);
			binding.loginForm.username.setEnabled(true);
			binding.loginForm.password.setEnabled(true);
			binding.loginForm.rememberMe.setEnabled(true);

			progressView.setVisibility(View.GONE);
			((LoginActivity) baseActivity).backBlocked = false;
		}

		// On an error, the message goes into the form's error text only when showErrorDialog
		// reports that it did not show a dialog.
		if (loginRes.error != null) {
			// if a dialog is shown there is no need to show the error AlertBox in a login screen
			if (!ErrorMessages.showErrorDialog(loginRes.error, getFragmentManager(), getContext())) {
				final String errorMessage = ErrorMessages.getErrorMessage(getContext(), loginRes.error);

				binding.loginForm.errorText.setText(errorMessage);
				binding.loginForm.errorText.setVisibility(View.VISIBLE);
			}

		} else {
			// The remember-me choice is saved only after a successful login.
			preferences.setShouldSaveBankingNumber(binding.loginForm.rememberMe.isChecked());
			final Login login = loginRes.data;

			// When isScaRequired is set, SecureLoginActivity runs first. onActivityResult then
			// resumes with offerBiometricActivation on its success code.
			if (!login.isScaRequired()) {
				offerBiometricActivation(login);
			} else {
				Intent intent = new Intent(getContext(), SecureLoginActivity.class);
				intent.putExtra("ORIGIN", "LOGIN");
				startActivityForResult(intent, SECURE_ACTIVITY_REQUEST);
			}
		}
	}

	/**
	 * Locks every input, shows the progress view and blocks back on the LoginActivity;
	 * onLoginResult undoes each of these steps.
	 */
	public final void showLoadingState() {
		loginInProgress = true;

		binding.loginForm.loginButton.setEnabled(false);
		binding.loginForm.username.setEnabled(false);
		binding.loginForm.password.setEnabled(false);
		binding.loginForm.rememberMe.setEnabled(false);

		progressView.setVisibility(View.VISIBLE);

		((LoginActivity) baseActivity).backBlocked = true;
	}

	public void proceedAfterLogin() {

		// Only the first agreement type is sent to AgreementActivity. When that activity returns,
		// onActivityResult calls this method again, which reads the login's list afresh.
		if ((this.loginService.getLogin().getAgreementTypes() != null) && (!this.loginService.getLogin().getAgreementTypes().isEmpty())) {
			AgreementType agreementType = this.loginService.getLogin().getAgreementTypes().get(0);

			Intent intent = new Intent(getContext(), AgreementActivity.class);
			intent.putExtra("EXTRA_AGREEMENTTYPE", agreementType.getCode());
			startActivityForResult(intent, AGREEMENT_ACTIVITY_REQUEST);

		} else {

			if (pendingIntent != null) {
				//If the pending intent is for ElectronicCashOverviewActivity and the e-box is disabled,
				//redirect to SplashActivity instead
				pendingIntent.putExtra("DYNATRACE_TOKEN", dynatraceToken);
				if (ElectronicCashOverviewActivity.class.getName().equals(pendingIntent.getComponent().getClassName()) && !this.loginService.isEBoxEnabled()) {
					pendingIntent = new Intent(baseActivity, SplashActivity.class);
					Snackbar.make(binding.getRoot(), R.string.alert_transfer_not_possible_description, Snackbar.LENGTH_LONG).show();
				}

				baseActivity.startActivity(pendingIntent);
			} else {
				Intent intent = new Intent(baseActivity, FinancialOverviewActivity.class);
				// SINGLE_TOP reuses an overview activity already on top of the stack instead of
				// starting a second one.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("DYNATRACE_TOKEN", dynatraceToken);
				baseActivity.startActivity(intent);
			}

			// The login activity closes once the next screen starts, so back does not lead to the
			// login screen.
			baseActivity.finish();
		}
	}

	/**
	 * Runs after the login is confirmed and the biometric choice is made. It stores encrypted data
	 * for later biometric logins, starts preloads whose results are ignored, reconciles the
	 * country list, and then either shows the login's pop-up message or proceeds.
	 */
	public final void continueLogin(final Login login, final String username) {

		// The encrypted data is fetched only when biometrics are enabled, a username is known and
		// the view model holds a pending secret. A successful fetch overwrites the secure store,
		// which onCreate checks before offering the biometric prompt next time.
		if (preferences.isBiometricEnabled() && StringUtils.emptyToNull(username) != null && loginViewModel.getPendingSecret() != null) {
			loginViewModel.getPendingSecret();
			disposables.add(
					this.loginService.fetchEncryptedUserData(username, loginViewModel.getPendingSecret())
							.subscribe(
									data -> {

										EncryptedUserData encryptedData = new EncryptedUserData();

										encryptedData.setEncryptedData(data.getEncryptedData());
										secureStore.save(encryptedData);
									},
									error -> {
										// On failure only the password field is cleared; the
										// secure store keeps its previous content.
										binding.loginForm.password.setText("");
									}, ActionConstants.NO_OP_ACTION, ActionConstants.NO_OP_CONSUMER
							));
		}

		this.loginService.updatePushRegistration(this.loginService.getPushToken())
				.subscribe(
						result -> {
							this.loginService.getPushToken();
						},
						error -> {
							this.loginService.getPushToken();
						}
						, ActionConstants.NO_OP_ACTION, ActionConstants.NO_OP_CONSUMER);

		// These fetches only warm the banking service's data for later screens; success and
		// failure are both ignored.
		this.loginService.fetchRecipients()
				.subscribe(result -> {
				}, message -> {
				}, ActionConstants.NO_OP_ACTION, ActionConstants.NO_OP_CONSUMER);

		this.loginService.fetchEboxStatistic(true)
				.subscribe(result -> {

				}, message -> {
				}, ActionConstants.NO_OP_ACTION, ActionConstants.NO_OP_CONSUMER);

		// Preload the stored KYC state data
		this.loginService.fetchKycState()
				.subscribe(
						result -> {
						}, error -> {
						}
						, ActionConstants.NO_OP_ACTION, ActionConstants.NO_OP_CONSUMER);

		// Preload the cards: the drawer offers card control to users with cards in the session
		this.loginService.fetchElectronicCashAccounts(true)
				.subscribe(result -> {
				}, error -> {
				}, ActionConstants.NO_OP_ACTION, ActionConstants.NO_OP_CONSUMER);

		// A null country list leaves the stored one untouched. A list that differs from the stored
		// one empties the location-dependent caches and their tables and then resyncs the content
		// repository. An empty new list also triggers the clearing, but it is not stored. An equal
		// list just rewrites the same value.
		if (login.getCountryList() != null) {

			final String countryStr = login.getCountryList();

			final String oldCountryList = preferences.getCountryList();

			if (oldCountryList.equals(countryStr) == false) { // country changed

				if (countryStr.equals("") == false) {
					preferences.setCountryList(countryStr);
				}

				CacheRepository cacheRepository = CacheRepository.getInstance();

				cacheRepository.removeCache(Message.ResponseType.ATM);
				cacheRepository.removeCache(Message.ResponseType.BRANCH);
				cacheRepository.removeCache(Message.ResponseType.BLOCK_CARD);
				cacheRepository.removeCache(Message.ResponseType.AD_ARTICLE);
				cacheRepository.removeCache(Message.ResponseType.IMPRINT);
				cacheRepository.removeCache(Message.ResponseType.HELP_AND_FEEDBACK);

				cacheRepository
						.database
						.clearBlockCardTables();

				cacheRepository
						.database
						.clearHelpAndFeedbackTables();

				// special treatment for Imprint and AdArticle Entities (cache should be emptied)
				OrmLiteSqliteOpenHelper helper = cacheRepository.database;
				// A failed table clear is only printed; the remaining clears and the sync still
				// run.
				try {
					TableUtils.clearTable(helper.getConnectionSource(), AdArticle.class);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				helper = cacheRepository.database;
				try {
					TableUtils.clearTable(helper.getConnectionSource(), Imprint.class);
				} catch (SQLException e) {
					e.printStackTrace();
				}

				this.sessionManager.sync();

			} else {
				if (countryStr.equals("") == false) {
					preferences.setCountryList(countryStr);
				}
			}
		}

		// With a pop-up message the user sees an alert, and this path neither lowers ActionCounter
		// nor calls proceedAfterLogin.
		if (login.getPopUpMessage() != null) {
			alertDisplayer.showAlert(getString(R.string.alert_title_hint), login.getPopUpMessage(), null, getString(R.string.login_exception_error_ok));
		} else {
			ActionCounter.counter.decrement();
			proceedAfterLogin();
		}
	}

	public final void offerBiometricActivation(final Login login) {

		// A username containing bullets is the mask, so the stored banking number is the real
		// username.
		String username = binding.loginForm.username.getText().toString();
		if (StringUtils.contains(username, "•")) {
			username = preferences.getBankingNumber();
		}

		// The offer is made only when biometrics are off, asking is still allowed, the hardware is
		// ready and remember-me is ticked. Every button continues the login; the neutral one also
		// stops future offers. The dialog cannot be cancelled, so one of the buttons must be
		// chosen.
		boolean offerActivation = !preferences.isBiometricEnabled() && preferences.isAskForBiometrics() && isBiometricAvailable() && binding.loginForm.rememberMe.isChecked();
		if (offerActivation) {
			final String savedUsername = username;
			new AlertDialog.Builder(this.getContext(), R.style.alertDialogStyle)
					.setTitle(this.getString(R.string.biometric_login_dialog_title))
					.setMessage(R.string.biometric_activate_dialog_description)
					.setPositiveButton(R.string.biometric_activate_yes, (dialog, id) -> {
						preferences.setBiometricEnabled(true);
						continueLogin(login, savedUsername);
					})
					.setNegativeButton(R.string.biometric_activate_no, (dialog, id) -> {
						preferences.setBiometricEnabled(false);
						continueLogin(login, savedUsername);
					})
					.setNeutralButton(R.string.biometric_login_do_not_ask, (dialog, id) -> {
						preferences.setAskForBiometrics(false);
						preferences.setBiometricEnabled(false);
						continueLogin(login, savedUsername);
					})
					.setCancelable(false)
					.show();
		} else {
			continueLogin(login, username);
		}
	}

	public final boolean isBiometricAvailable() {

		// Any status other than BIOMETRIC_SUCCESS, such as no enrolled biometric, counts as
		// unavailable.
		return BiometricManager.from(getContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == SECURE_ACTIVITY_REQUEST) {

			// SecureLoginActivity reports success with result code 1; any other code leaves the
			// form as it is, with no further step.
			int RESULT_SUCCESS = 1;
			if (resultCode == RESULT_SUCCESS) {
				offerBiometricActivation(loginService.getLogin());
			}
		} else if (requestCode == LoginFragment.AGREEMENT_ACTIVITY_REQUEST) {
			proceedAfterLogin();
		} else if (requestCode == LoginFragment.SPLASHSCREEN_ACTIVITY_REQUEST) {
			proceedAfterLogin();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The password is cleared whenever the fragment pauses, so it never survives a trip to the
		// background.
		binding.loginForm.password.setText("");
	}

	/**
	 * Implemented by the host activity; continueLogin uses it to show the login's pop-up message.
	 */
	public interface AlertDisplayer {

		void showAlert(String title, String message, String errorDetails, String buttonText);
	}

	/**
	 * Used by the Enter key listener; it does the same as calling submitLogin directly.
	 */
	public static void triggerLogin(final LoginFragment fragment) {
		fragment.submitLogin();
	}
}
