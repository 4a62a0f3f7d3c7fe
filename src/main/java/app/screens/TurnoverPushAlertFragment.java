/*
 * Settings screen for account turnover push alerts, built on PushAlertSettingsFragment. onCreate
 * sets the inherited view model to an AccountTurnoverPushViewModel. onCreateView binds the layout
 * and adds focus and Enter-key handling to its two inputs. onAccountSelected updates the account
 * header and both inputs' decimal digits from the account's country.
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

import app.databinding2.TransferFormBinding;
import app.di.AppComponent2;
import org.slf4j.LoggerFactory;
import app.viewmodel.AccountTurnoverPushViewModel;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.Country;

public class TurnoverPushAlertFragment extends PushAlertSettingsFragment {
    public TransferFormBinding binding;

    static {
        LoggerFactory.getLogger(TurnoverPushAlertFragment.class);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModelFactory = ((AppComponent2) getComponent()).providerMap();
        this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(AccountTurnoverPushViewModel.class);
        // A null saved state means a first creation, so onCancel runs once and is not repeated
        // when a configuration change restores the view model.
        if (savedInstanceState == null) {
            viewModel.onCancel();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_account_turnover_push_alert, container, false);
        this.binding.setVariable(BR.viewModel, this.viewModel);

        // On gaining focus the text goes through formatAccountLabel with false, and on losing it
        // with true. The text watcher is switched off around setText so it does not react to the
        // reformatting.
        binding.ibanInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.ibanInput.setTextWatcherEnabled(false);
                binding.ibanInput.setText(viewModel.formatAccountLabel(binding.ibanInput.getText().toString(), false));
                binding.ibanInput.setTextWatcherEnabled(true);
            } else {
                binding.ibanInput.setTextWatcherEnabled(false);
                binding.ibanInput.setText(viewModel.formatAccountLabel(binding.ibanInput.getText().toString(), true));
                binding.ibanInput.setTextWatcherEnabled(true);
            }
        });
        // The amount field gets the same formatAccountLabel round trip as the IBAN field.
        binding.amountInput.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                binding.amountInput.setTextWatcherEnabled(false);
                binding.amountInput.setText(viewModel.formatAccountLabel(binding.amountInput.getText().toString(), false));
                binding.amountInput.setTextWatcherEnabled(true);
            } else {
                binding.amountInput.setTextWatcherEnabled(false);
                binding.amountInput.setText(viewModel.formatAccountLabel(binding.amountInput.getText().toString(), true));
                binding.amountInput.setTextWatcherEnabled(true);
            }
        });

        // Enter moves focus to the amount field when the switch is on, and otherwise just turns
        // the switch on. Returning true consumes the key.
        binding.ibanInput.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                if (binding.feeSwitch.isChecked()) {
                    binding.amountInput.requestFocus();
                } else {
                    binding.feeSwitch.setChecked(!binding.feeSwitch.isChecked());
                }

                return true;
            }
            return false;
        });

        binding.amountInput.setOnKeyListener((v, keyCode, event) -> {
            // Enter (key down) calls the view model's onPause and consumes the key.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                viewModel.onPause();
                return true;
            }
            return false;
        });

        return binding.getRoot();
    }

    @Override
    public void onAccountSelected(@NonNull AAccount account) {
        binding.accountSelection.setShowArrow(viewModel.getEnabledFlag().get());
        binding.accountSelection.setAccount(account);
        binding.ibanInput.setNumberOfDecimalDigits(Country.findByCode(account.getCountry()).getAmountDecimalDigits());
        binding.amountInput.setNumberOfDecimalDigits(Country.findByCode(account.getCountry()).getAmountDecimalDigits());
    }
}
