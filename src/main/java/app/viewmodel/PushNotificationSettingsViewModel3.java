/*
 * Edits an account-balance push notification with an optional upper and lower limit, built on the
 * account selection of SourceAccountViewModel. A setting enters either through applyPushSetting,
 * which fills the fields from an existing one and locks the account, or through onSaveClicked,
 * which starts a blank one on the first balance account. onPause validates both limits and saves
 * through the inherited saveNotificationSetting. onRefresh deletes the setting, and onSaved or
 * onSaveError then report through amountValid. The checkbox handlers keep the visibility fields in
 * step with the two limits.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableField;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.Country;
import at.melnemex.mbanking.models.PushNotificationSettingType;
import at.melnemex.mbanking.models.pushnotification.AbstractAccountPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;
import at.melnemex.mbanking.models.pushnotification.AccountBalancePushNotificationSetting;

import java.math.BigDecimal;

import app.repository.BankingService;

import accounts.AccountFinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import formatting.AmountFormatter;

public class PushNotificationSettingsViewModel3 extends SourceAccountViewModel implements PushNotificationActions {
    public static final Logger log = LoggerFactory.getLogger(PushNotificationSettingsViewModel3.class);

    public ObservableField<String> upperLimitText = new ObservableField<>();
    public ObservableField<String> lowerLimitText = new ObservableField<>();
    public ObservableField<String> upperLimitErrorText = new ObservableField<>();
    public ObservableField<String> lowerLimitErrorText = new ObservableField<>();
    public ObservableField<Boolean> upperLimitError = new ObservableField<>(false);
    public ObservableField<Boolean> lowerLimitError = new ObservableField<>(false);
    public ObservableField<Integer> limitsVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> upperLimitVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> lowerLimitVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Boolean> upperLimitEnabled = new ObservableField<>(false);
    public ObservableField<Boolean> lowerLimitEnabled = new ObservableField<>(false);
    /**
     * The setting being edited; null until onSaveClicked or applyPushSetting assigns it, and
     * onPause and onRefresh both need it set.
     */
    public AccountBalancePushNotificationSetting setting;

    public PushNotificationSettingsViewModel3(Context context, BankingService repository, AccountFinder sessionStore) {
        super(context, repository, sessionStore);
    }

    /**
     * Both limits are checked before anything is saved, so errors for both can show at once; an
     * enabled limit whose text parses to null counts as missing, and nothing is saved while either
     * is invalid.
     */
    @Override
    public void onPause() {
        // Errors from an earlier pass are cleared first so that a corrected field does not keep
        // its message.
        upperLimitError.set(false);
        upperLimitErrorText.set(null);
        BigDecimal upperLimitAmount = this.parseAmountToValidate(upperLimitText.get());
        boolean valid = true;
        if (upperLimitEnabled.get() && upperLimitAmount == null) {
            valid = false;
            upperLimitError.set(true);
            upperLimitErrorText.set(context.getString(R.string.pushnotifications_edit_error_empty_amount));
        }
        lowerLimitError.set(false);
        lowerLimitErrorText.set(null);
        BigDecimal lowerLimitAmount = this.parseAmountToValidate(lowerLimitText.get());
        if (lowerLimitEnabled.get() && lowerLimitAmount == null) {
            valid = false;
            lowerLimitError.set(true);
            lowerLimitErrorText.set(context.getString(R.string.pushnotifications_edit_error_empty_amount));
        }

        // A disabled limit is stored as null, and an enabled one is parsed again and paired with
        // the currency of the selected account's available amount; the account number comes from
        // the current selection.
        if (valid) {
            setting.setAccountNumber(selectedAccount.getNumber());
            setting.setUpperLimitAmount(upperLimitEnabled.get() ? new Amount(this.parseAmountToValidate(upperLimitText.get()), selectedAccount.getAmountAvailable().getCurrencyCode()) : null);
            setting.setLowerLimitAmount(lowerLimitEnabled.get() ? new Amount(this.parseAmountToValidate(lowerLimitText.get()), selectedAccount.getAmountAvailable().getCurrencyCode()) : null);
            this.saveNotificationSetting(setting);
        }
    }

    /**
     * Starts a new empty setting: the balance filter is switched on before filterPushAccounts
     * runs, and the first entry of balanceAccounts becomes the account. With no balance accounts
     * the setting gets no account number.
     */
    @Override
    public void onSaveClicked() {
        balanceFilterEnabled.set(true);
        setting = new AccountBalancePushNotificationSetting();
        this.filterPushAccounts();

        setting.setNotificationType(PushNotificationSettingType.ACCOUNT_BALANCE);
        if (balanceAccounts.size() > 0) {
            setting.setAccountNumber(balanceAccounts.get(0).getNumber());
            setAccountName(setting.getAccountNumber());
        }

        // Posts false here, where applyPushSetting posts true.
        loadingFlag.postValue(false);
    }

    /**
     * Sends the current setting to deletePushSetting, and the reply goes to onSaved or
     * onSaveError.
     */
    @Override
    public void onRefresh() {
        disposables.add(bankService.deletePushSetting(setting)
            .subscribe(this::onSaved, this::onSaveError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * The limits block stays visible while either limit is on, so this reads the other flag,
     * lowerLimitEnabled; this handler does not change upperLimitEnabled itself. Unchecking empties
     * the text and clears its error.
     */
    @Override
    public void onUpperLimitChecked(CompoundButton buttonView, boolean isChecked) {
        limitsVisibility.set(isChecked || lowerLimitEnabled.get() ? View.VISIBLE : View.GONE);
        upperLimitVisibility.set(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            upperLimitText.set("");
            upperLimitError.set(false);
            upperLimitErrorText.set(null);
        }
    }

    /**
     * Mirror of onUpperLimitChecked, reading upperLimitEnabled for the shared block.
     */
    @Override
    public void onLowerLimitChecked(CompoundButton buttonView, boolean isChecked) {
        limitsVisibility.set(isChecked || upperLimitEnabled.get() ? View.VISIBLE : View.GONE);
        lowerLimitVisibility.set(isChecked ? View.VISIBLE : View.GONE);
        if (!isChecked) {
            lowerLimitText.set("");
            lowerLimitError.set(false);
            lowerLimitErrorText.set(null);
        }
    }

    @Override
    public ObservableField<String> getUpperLimitErrorText() {
        return upperLimitErrorText;
    }

    @Override
    public ObservableField<String> getLowerLimitErrorText() {
        return lowerLimitErrorText;
    }

    @Override
    public ObservableField<Integer> getLimitsVisibility() {
        return limitsVisibility;
    }

    @Override
    public ObservableField<Integer> getUpperLimitVisibility() {
        return upperLimitVisibility;
    }

    @Override
    public ObservableField<Integer> getLowerLimitVisibility() {
        return lowerLimitVisibility;
    }

    @Override
    public ObservableField<String> getUpperLimitText() {
        return upperLimitText;
    }

    @Override
    public ObservableField<Boolean> getUpperLimitEnabled() {
        return upperLimitEnabled;
    }

    @Override
    public ObservableField<Boolean> getUpperLimitError() {
        return upperLimitError;
    }

    @Override
    public void clearUpperLimitError() {
        upperLimitError.set(false);
        upperLimitErrorText.set(null);
    }

    @Override
    public ObservableField<String> getLowerLimitText() {
        return lowerLimitText;
    }

    @Override
    public ObservableField<Boolean> getLowerLimitEnabled() {
        return lowerLimitEnabled;
    }

    @Override
    public ObservableField<Boolean> getLowerLimitError() {
        return lowerLimitError;
    }

    @Override
    public void clearLowerLimitError() {
        lowerLimitError.set(false);
        lowerLimitErrorText.set(null);
    }

    /**
     * Loads an existing setting for editing. If its account number is not found among accounts,
     * noAccountsEvent fires and nothing else changes. The cast needs an
     * AccountBalancePushNotificationSetting; any other subtype throws ClassCastException.
     */
    @Override
    public void applyPushSetting(AbstractAccountPushNotificationSetting abstractPush) {
        if (accountRepository.findAccount(accounts, abstractPush.getAccountNumber()) == null) {
            noAccountsEvent.postValue(true);
            return;
        }

        this.setting = (AccountBalancePushNotificationSetting) abstractPush;
        this.setAccountName(setting.getAccountNumber());

        // Amounts are formatted with 0 decimals when the selected account's country resolves to
        // Country.HU and with 2 otherwise, so a stored 1500 on such an account is passed with 0
        // places. Each limit that exists is also switched on and shown.
        if (this.setting.getUpperLimitAmount() != null) {
            upperLimitText.set(AmountFormatter.formatAmount(setting.getUpperLimitAmount().getAmount().toString(), Country.HU.equals(Country.findByCode(selectedAccount.getCountry())) ? 0 : 2));
            upperLimitEnabled.set(true);
            upperLimitVisibility.set(View.VISIBLE);
        }
        if (setting.getLowerLimitAmount() != null) {
            lowerLimitText.set(AmountFormatter.formatAmount(setting.getLowerLimitAmount().getAmount().toString(), Country.HU.equals(Country.findByCode(selectedAccount.getCountry())) ? 0 : 2));
            lowerLimitEnabled.set(true);
            lowerLimitVisibility.set(View.VISIBLE);
        }
        // The limits block is made visible even when neither limit is set.
        limitsVisibility.set(View.VISIBLE);

        this.setAccountName(setting.getAccountNumber());
        // The account cannot be changed while an existing setting is being edited.
        sourceEnabled.set(false);
        loadingFlag.postValue(true);
    }

    /**
     * Sets the app state's cached push settings to null and reports success through amountValid.
     */
    public final void onSaved(AbstractPushNotificationSetting setting) {
        bankService.getAppState().pushSettings = null;
        amountValid.postValue(true);
    }

    /**
     * Failure is reported only as amountValid false; the error itself is not kept.
     */
    public final void onSaveError(Throwable error) {
        amountValid.postValue(false);
    }

}
