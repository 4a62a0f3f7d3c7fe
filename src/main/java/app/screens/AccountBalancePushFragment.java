/*
 * Builds the screen for a push alert on an account balance. onCreate gets the shared settings view
 * model from the component's factory and resets it with onCancel only on a fresh start, so a
 * restored fragment keeps the form. onCreateView binds the layout to that view model, reformats
 * the two amount fields whenever focus changes and lets the Enter key step through the form.
 * onAccountSelected updates the selector and sets how many decimal digits both fields accept,
 * based on the account's country; it writes to binding views, so it needs onCreateView to have
 * run.
 */
package app.screens;

import androidx.databinding.library.baseAdapters.BR;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.Country;

import app.databinding2.AccountFormBinding;
import app.di.AppComponent2;
import app.viewmodel.PushNotificationSettingsViewModel3;

public class AccountBalancePushFragment extends PushAlertSettingsFragment {

    /**
     * Set in onCreateView and null before that; every listener and onAccountSelected read their
     * views through it.
     */
    public AccountFormBinding binding;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the factory and view model fields inherited from PushAlertSettingsFragment; the
        // cast assumes the base component is an AppComponent2.
        viewModelFactory = ((AppComponent2)super.getComponent()).providerMap();
        viewModel = new ViewModelProvider(this, viewModelFactory).get(PushNotificationSettingsViewModel3.class);
        // Runs only on a first creation; when a saved state exists, the view model's current form
        // contents are left as they are.
        if (savedInstanceState == null) {
            viewModel.onCancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_balance_push_notification, container, false);
        binding.setVariable(BR.viewModel, viewModel);

        // Gaining focus passes the text to formatAccountLabel with false and losing focus passes
        // it with true, so the field shows one form while editing and another once left. The text
        // watcher is switched off around setText so it does not react to this reformat.
        binding.amountInput.setOnFocusChangeListener((v, gainFocus) -> {
            if (gainFocus) {
                binding.amountInput.setTextWatcherEnabled(false);
                binding.amountInput.setText(viewModel.formatAccountLabel(binding.amountInput.getText().toString(), false));
                binding.amountInput.setTextWatcherEnabled(true);
            } else {
                binding.amountInput.setTextWatcherEnabled(false);
                binding.amountInput.setText(viewModel.formatAccountLabel(binding.amountInput.getText().toString(), true));
                binding.amountInput.setTextWatcherEnabled(true);
            }
        });
        // Uses the same focus handling as the amount field, with the same formatAccountLabel call.
        binding.feeInput.setOnFocusChangeListener((v, gainFocus) -> {
            if (gainFocus) {
                binding.feeInput.setTextWatcherEnabled(false);
                binding.feeInput.setText(viewModel.formatAccountLabel(binding.feeInput.getText().toString(), false));
                binding.feeInput.setTextWatcherEnabled(true);
            } else {
                binding.feeInput.setTextWatcherEnabled(false);
                binding.feeInput.setText(viewModel.formatAccountLabel(binding.feeInput.getText().toString(), true));
                binding.feeInput.setTextWatcherEnabled(true);
            }
        });

        // On Enter, if the switch is already on, focus moves to the amount field; otherwise the
        // first Enter only turns the switch on and a second Enter moves focus. Returning true
        // consumes the key, so the field's own Enter handling does not also run.
        binding.feeInput.setOnKeyListener((v, keyCode, event) -> {
            boolean keyHandled = false;
            // Only ACTION_DOWN is handled; the matching ACTION_UP and all other keys return false
            // and keep their default handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        final boolean on = binding.enabledSwitch.isChecked();
                        if (on) { // Move Cursor if on
                            binding.amountInput.requestFocus();
                        } else { // Toggle to on
                            binding.enabledSwitch.setChecked(!binding.enabledSwitch.isChecked());
                        }
                        keyHandled = true;
                        break;
                    default:
                        break;
                }
            }
            return keyHandled;
        });

        // Enter in the amount field calls viewModel.onPause and consumes the key; other keys pass
        // through unchanged.
        binding.amountInput.setOnKeyListener((v, keyCode, event) -> {
            boolean keyHandled = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        viewModel.onPause();
                        keyHandled = true;
                        break;
                    default:
                        break;
                }
            }
            return keyHandled;
        });

        return binding.getRoot();
    }

    @Override
    public void onAccountSelected(@NonNull AAccount account) {
        // The push-enabled state is read as a Boolean and decides whether the selector shows its
        // arrow.
        binding.accountSelector.setShowArrow((Boolean) viewModel.getPushEnabledState().get());
        binding.accountSelector.setAccount(account);
        // Both fields take their decimal-digit count from the account's country; for a country
        // with 2 amount decimals, input such as 12.34 is the finest allowed.
        binding.amountInput.setNumberOfDecimalDigits(Country.findByCode(account.getCountry()).getAmountDecimalDigits());
        binding.feeInput.setNumberOfDecimalDigits(Country.findByCode(account.getCountry()).getAmountDecimalDigits());
    }
}
