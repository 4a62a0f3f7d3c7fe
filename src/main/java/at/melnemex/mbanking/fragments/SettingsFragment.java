/*
 * Builds the settings screen: biometric login, lock screen and file-logging toggles, links to the
 * order-recipient and authorization-device lists, and, when MelneMexApp reports file logging
 * enabled, a backend selector and two reset buttons. onCreate pulls its collaborators from the
 * AppComponent2 dependencies and builds the backend adapter. onCreateView then inflates the
 * layout, loads stored values into the toggles and wires their listeners, so it relies on
 * preferences and backendAdapter already being set. Picking a different backend stores it, drops
 * several caches and resets the session. onPause clears the user data store and the biometric flag
 * whenever the biometric toggle is unchecked.
 */
package at.melnemex.mbanking.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.biometric.BiometricManager;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AuthorizationDeviceListActivity;
import at.melnemex.mbanking.activities.OrderRecipientListActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.app.MelneMexApp;
import at.melnemex.mbanking.entitymanager.Message;
import at.melnemex.mbanking.models.Login;
import at.melnemex.mbanking.services.backend.BackendService;

import com.google.android.material.snackbar.Snackbar;

import app.di.AppComponent2;

import accounts.AccountFinder;

import app.userdata.UserDataStore;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import app.mapping.DepotInformationFactory;

import app.cache.CacheRepository;

import app.repository.SessionState;
import app.repository.BankingDataRepository;

import org.apache.commons.lang3.StringUtils;

import app.screens.BaseFragment;

import app.core2.SettingsStore;

import banking.environment.DisposerService;

import at.melnemex.mbanking.services.disposer.model.Disposer;

public class SettingsFragment extends BaseFragment {
    /**
     * Built in onCreate from four dependencies; its state field is read and written directly by
     * the view code and the two reset handlers.
     */
    public BankingDataRepository settingsPresenter;
    public DisposerService backendConfig;
    /**
     * Created only when file logging is enabled; onCreateView reads it only under the same
     * condition.
     */
    public ArrayAdapter<String> backendAdapter;
    public Spinner backendSpinner;
    public ViewGroup backendLayout;
    public RelativeLayout orderRecipientsLayout;
    public View devicesLayout;
    public RelativeLayout lockScreenLayout;
    public CheckBox lockScreenToggle;
    public View biometricsLayout;
    public CheckBox biometricsToggle;
    public SettingsStore preferences;
    public MelneMexBaseActivity activity;
    public UserDataStore sessionState;
    public RxPermissions permissions;

    public SettingsFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casts without a check, so this fragment may only be attached to a MelneMexBaseActivity;
        // any other host throws ClassCastException here.
        this.activity = (MelneMexBaseActivity) activity;
        this.activity.getApp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getComponent must return an AppComponent2, or this cast throws.
        AppComponent2 component = (AppComponent2) getComponent();
        AccountFinder accountFinder = component.dependencies.getAccountFinder();
        BackendService backendService = component.dependencies.getBackendService();
        SessionState state = component.dependencies.getSessionState();
        DepotInformationFactory depotInformationFactory = component.dependencies.getDepotInformationFactory();
        settingsPresenter = new BankingDataRepository(accountFinder, backendService, state, depotInformationFactory);
        sessionState = component.dependencies.getUserDataStore();
        permissions = component.dependencies.getPermissions();
        backendConfig = component.dependencies.getDisposerService();
        // Uses the activity stored in onAttach, which the fragment lifecycle runs before onCreate.
        preferences = new SettingsStore(activity);

        if (MelneMexApp.instance.isFileLoggingEnabled()) {
            ArrayList<String> availubleTargets = new ArrayList<>();
            // Entries are each backend's toString in getBackends order, and onItemSelected maps
            // spinner positions back through that same order.
            for (Disposer s : backendConfig.getBackends()) {
                availubleTargets.add(s.toString());
            }
            backendAdapter = new ArrayAdapter<>(activity, R.layout.settings_backend_selector, availubleTargets);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.settings_fragment, container, false);
        Button resetWelcome = view.findViewById(R.id.button_reset_welcome);
        Button resetReview = view.findViewById(R.id.button_reset_review);
        Space sp = view.findViewById(R.id.spacing);

        // The two reset buttons and the spacer are shown or hidden together.
        if (MelneMexApp.instance.isFileLoggingEnabled()) {
            resetWelcome.setVisibility(View.VISIBLE);
            sp.setVisibility(View.VISIBLE);
            resetReview.setVisibility(View.VISIBLE);

            resetWelcome.setOnClickListener(this::resetWelcomeScreen);
            resetReview.setOnClickListener(this::showReviewDialog);
        } else {
            resetWelcome.setVisibility(View.GONE);
            sp.setVisibility(View.GONE);
            resetReview.setVisibility(View.GONE);
        }

        backendLayout = view.findViewById(R.id.settings_rl_backend);
        backendLayout.setVisibility(MelneMexApp.instance.isFileLoggingEnabled() ? View.VISIBLE : View.GONE);
        orderRecipientsLayout = view.findViewById(R.id.settings_rl_orderrecipients);
        biometricsLayout = view.findViewById(R.id.settings_rl_biometrics);
        biometricsToggle = view.findViewById(R.id.toggle_biometrics);
        // The stored value is set before the listener is attached, so loading a true value does
        // not run the enrollment check.
        biometricsToggle.setChecked(preferences.isBiometricEnabled());
        // Only checking is handled here; unchecking writes nothing until onPause clears the stored
        // flag.
        biometricsToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // BiometricManager reports BIOMETRIC_SUCCESS only when usable hardware exists and
                // biometrics are enrolled; any other result opens the explanatory dialog.
                if (BiometricManager.from(getContext()).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS) {
                    preferences.setBiometricEnabled(true);
                } else {
                    new AlertDialog.Builder(getContext(), R.style.alertDialogStyle)
                            .setTitle(R.string.biometric_settings_dialog_title)
                            .setMessage(getString(R.string.biometrics_configure_biometrics))
                            .setPositiveButton(getString(R.string.biometrics_open_settings), (dialog, which) -> {
                                // The toggle is unchecked before leaving for system settings, so
                                // the user must check it again after enrolling, which re-runs the
                                // capability check.
                                biometricsToggle.setChecked(false);
                                try {
                                    // API 28 and later opens fingerprint enrollment, API 23 to 27
                                    // opens security settings, and below 23 nothing is launched.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        final Intent enrollIntent = new Intent(Settings.ACTION_FINGERPRINT_ENROLL);
                                        activity.startActivity(enrollIntent);
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        final Intent securityIntent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                                        activity.startActivity(securityIntent);
                                    }
                                } catch (Exception e) {
                                    Snackbar.make(getView(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
                                }

                            })
                            .setNegativeButton(R.string.alert_button_ok, (dialog, which) -> {
                                biometricsToggle.setChecked(false);
                            })
                            .show();
                }
            }
        });

        // Tapping the row flips the checkbox, which runs the same checked-change listener.
        biometricsLayout.setOnClickListener(v -> {
            biometricsToggle.toggle();
        });

        lockScreenLayout = view.findViewById(R.id.setting_lock_screen);
        lockScreenToggle = view.findViewById(R.id.toggle_lock_screen);
        // Like the biometric toggle, the stored value is applied before saveLockScreenSetting is
        // attached, so it is not written back.
        lockScreenToggle.setChecked(preferences.isLockScreen());

        lockScreenToggle.setOnCheckedChangeListener(this::saveLockScreenSetting);

        lockScreenLayout.setOnClickListener(v -> {
            lockScreenToggle.toggle();
        });

        orderRecipientsLayout.setOnClickListener(view1 -> {
            Intent intent = new Intent(getActivity(), OrderRecipientListActivity.class);
            startActivity(intent);
        });

        devicesLayout = view.findViewById(R.id.settings_rl_devices);
        // The devices row is clickable only when an authentication method exists and its name
        // equals this exact string; otherwise the row is hidden.
        if (settingsPresenter.getAuthenticationMethod() != null &&
                "kobil".equals(settingsPresenter.getAuthenticationMethod().getMethodName())) {
            devicesLayout.setOnClickListener(view1 -> {
                Intent intent = new Intent(getActivity(), AuthorizationDeviceListActivity.class);
                startActivity(intent);
            });
        } else {
            devicesLayout.setVisibility(View.GONE);
        }

        Login login = settingsPresenter.state.login;
        // BooleanUtils.isTrue treats a null flag as false, so a login without the portal flag
        // hides the order-recipient row.
        if (login != null && org.apache.commons.lang3.BooleanUtils.isTrue(login.getHasPortal())) {
            orderRecipientsLayout.setVisibility(View.VISIBLE);
        } else {
            orderRecipientsLayout.setVisibility(View.GONE);
        }

        if (MelneMexApp.instance.isFileLoggingEnabled()) {
            backendSpinner = view.findViewById(R.id.select_backend);
            backendSpinner.setAdapter(backendAdapter);

            // getSelectedBackend must return a non-null disposer here, because its fields are read
            // directly below.
            Disposer selected = backendConfig.getSelectedBackend();
            List<Disposer> availubleTargets = backendConfig.getBackends();
            // The loop checks every entry, so the spinner starts at the stored disposer's position.
            for (int i = 0; i < availubleTargets.size(); i++) {
                // A match needs both environment and id to be equal; StringUtils.equals counts two
                // nulls as equal. Without a match the spinner stays at its default first position.
                if (StringUtils.equals(selected.environment, availubleTargets.get(i).environment) &&
                        StringUtils.equals(selected.id, availubleTargets.get(i).id)) {
                    backendSpinner.setSelection(i, false);
                }
            }

            backendSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position indexes the list returned by getBackends. This holds only
                    // while that list keeps the order the adapter was built from in onCreate.
                    Disposer selection = backendConfig.getBackends().get(position);
                    // The initial layout reports the stored backend; that is not a change.
                    Disposer current = backendConfig.getSelectedBackend();
                    if (StringUtils.equals(current.environment, selection.environment) &&
                            StringUtils.equals(current.id, selection.id)) {
                        return;
                    }
                    // commit writes synchronously, so the new value is on disk before resetSession
                    // runs.
                    SharedPreferences.Editor editor = preferences.prefs.edit();
                    // stored as "code#variant", or only the code when there is no variant
                    editor.putString("selecte_disposer",
                            StringUtils.trimToNull(selection.id) != null ? selection.environment + "#" + selection.id : selection.environment).commit();

                    // Data tied to the old backend is dropped: the sync time goes to zero and six
                    // cached response types are removed before the session reset.
                    settingsPresenter.state.lastSyncTime = 0L;
                    CacheRepository cache = CacheRepository.getInstance();
                    cache.removeCache(Message.ResponseType.ATM);
                    cache.removeCache(Message.ResponseType.BRANCH);
                    cache.removeCache(Message.ResponseType.BLOCK_CARD);
                    cache.removeCache(Message.ResponseType.AD_ARTICLE);
                    cache.removeCache(Message.ResponseType.IMPRINT);
                    cache.removeCache(Message.ResponseType.HELP_AND_FEEDBACK);

                    settingsPresenter.resetSession();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        if (MelneMexApp.instance.isFileLoggingEnabled()) {
            // The file-logging row is shown only in this mode; it is hidden by the layout
            // otherwise.
            final View view2 = view.findViewById(R.id.settings_log_file);
            view2.setVisibility(View.VISIBLE);

            final CheckBox label2 = view.findViewById(R.id.toggle_log_file);
            view2.setOnClickListener(v -> {
                label2.toggle();
            });

            label2.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // WRITE_EXTERNAL_STORAGE is requested through RxPermissions; only a grant
                    // enables file logging.
                    permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            preferences.setFileLogging(true);
                        } else {
                            // Unchecking re-enters this listener with false, which stores false
                            // again before the snackbar appears.
                            label2.setChecked(false);
                            preferences.setFileLogging(false);
                            Snackbar.make(getView(), "WRITE_EXTERNAL_STORAGE Permission nicht erteilt!", Snackbar.LENGTH_LONG).show();
                        }
                    });
                } else {
                    preferences.setFileLogging(false);
                }
            });

            // This runs after the listener is attached, so a stored true value triggers the
            // permission request each time the view is created.
            label2.setChecked(preferences.prefs.getBoolean("file_logging", false));
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unchecking the biometric toggle takes effect here: the user data store is cleared and
        // the flag stored as false. It needs biometricsToggle, which onCreateView sets.
        if (!biometricsToggle.isChecked()) {
            sessionState.clear();
            preferences.setBiometricEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Matches the OnCheckedChangeListener signature so it can be passed as a method reference;
     * commit writes synchronously.
     */
    public void saveLockScreenSetting(CompoundButton button, boolean checked) {
        preferences.prefs.edit().putBoolean("lock_screen", checked).commit();
    }

    /**
     * Bound only to the reset-welcome button, which is visible only when file logging is enabled;
     * it stores an empty onboarding list and clears state.dirty.
     */
    public void resetWelcomeScreen(View view) {
        settingsPresenter.state.dirty = false;
        preferences.saveOnboardingItems(new ArrayList<>());
        Snackbar.make(getView(), "Reset welcome screen", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Bound only to the reset-review button; it sets autoRefresh and locked on the shared state
     * and changes no preferences.
     */
    public void showReviewDialog(View view) {
        settingsPresenter.state.autoRefresh = true;
        settingsPresenter.state.locked = true;
        Snackbar.make(getView(), "Show review dialog", Snackbar.LENGTH_LONG).show();
    }
}
