/*
 * Edits one account-turnover push notification, which has separate incoming and outgoing limit
 * amounts that the user switches on and types in. A setting comes either fresh from onSaveClicked
 * or existing through applyPushSetting. The switch handlers show or hide rows and wipe a direction
 * that is turned off. onPause validates the enabled amounts and saves only when both pass, while
 * onRefresh deletes the setting through the banking service.
 */
package app.viewmodel;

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
import at.melnemex.mbanking.models.pushnotification.AccountTurnoverPushNotificationSetting;

import java.math.BigDecimal;

import app.repository.BankingService;

import accounts.AccountFinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import formatting.AmountFormatter;

import io.reactivex.internal.functions.Functions;

public class AccountTurnoverPushViewModel extends SourceAccountViewModel implements AccountSettingsContract {

	public static final Logger logger3 = LoggerFactory.getLogger(AccountTurnoverPushViewModel.class);
	/**
	 * The setting under edit stays null until onSaveClicked or applyPushSetting assigns it.
	 * onPause and onRefresh both read it, so one of those must run first.
	 */
	public AccountTurnoverPushNotificationSetting turnoverSetting;

	/**
	 * Holds View.VISIBLE or View.GONE. The shared rows area stays visible while either direction
	 * is on.
	 */
	public ObservableField<Integer> rowsVisibility;
	public ObservableField<Integer> incomingVisibility;
	public ObservableField<Integer> outgoingVisibility;
	public ObservableField<Boolean> incomingEnabled;
	public ObservableField<Boolean> outgoingEnabled;
	public ObservableField<String> outgoingAmountText = new ObservableField<>();
	public ObservableField<String> incomingAmountText = new ObservableField<>();

	/**
	 * These contract getters map onto the turnover fields. Title and subtitle carry the outgoing
	 * and incoming error texts, and the return-link and name texts carry the amount texts. The
	 * enabled, visibility and error getters below keep the same outgoing/incoming split.
	 */
	@Override
	public ObservableField<String> getTitleText() {
		return outgoingErrorText; // outgoing
	}

	@Override
	public ObservableField<String> getReturnLinkText() {
		return outgoingAmountText; // out
	}

	@Override
	public ObservableField<String> getSubtitleText() {
		return incomingErrorText; // in
	}

	@Override
	public ObservableField<String> getNameText() {
		return incomingAmountText;
	}

	@Override
	public ObservableField<Boolean> getPushChecked() {
		return outgoingErrorVisible;
	}

	@Override
	public ObservableField<Boolean> getVisibilityFlag() {
		return incomingErrorVisible;
	}

	@Override
	public ObservableField<Boolean> getDeleteEnabled() {
		return outgoingEnabled;
	}

	@Override
	public ObservableField<Boolean> getSaveEnabled() {
		return incomingEnabled;
	}

	@Override
	public ObservableField<Integer> getEmptyVisibility() {
		return rowsVisibility;
	}

	@Override
	public ObservableField<Integer> getSpinnerVisibility() {
		return outgoingVisibility;
	}

	@Override
	public ObservableField<Integer> getProgressVisibility() {
		return incomingVisibility; //incoming
	}

	/**
	 * Error flags start false and error texts start null. onPause sets them, and the switch
	 * handlers, onConfirm and onDelete clear them.
	 */
	public ObservableField<Boolean>  outgoingErrorVisible = new ObservableField<>(false), incomingErrorVisible = new ObservableField<>(false);
	public ObservableField<String> outgoingErrorText = new ObservableField<>(), incomingErrorText = new ObservableField<>();

	public AccountTurnoverPushViewModel(Context context, BankingService repository, AccountFinder finder) {
		super(context, repository, finder);
		// Every row starts hidden and both directions start disabled. The non-null false defaults
		// let the switch handlers unbox the enabled flags without a NullPointerException.
		rowsVisibility = new ObservableField<>(View.GONE);
		incomingVisibility = new ObservableField<>(View.GONE);
		outgoingVisibility = new ObservableField<>(View.GONE);
		incomingEnabled = new ObservableField<>(false);
		outgoingEnabled = new ObservableField<>(false);
	}

	@Override
	public void onPushCheckedChanged(CompoundButton Button, boolean isChecked){
		// Switching outgoing off while incoming is enabled keeps rowsVisibility VISIBLE and hides
		// only the outgoing row.
		boolean isIncomingEnabled = incomingEnabled.get();
		rowsVisibility.set((isChecked || isIncomingEnabled) ?  View.VISIBLE : View.GONE);
		outgoingVisibility.set(isChecked ? View.VISIBLE : View.GONE);
		// Turning a direction off discards its amount and error, so re-enabling it starts empty.
		if(!isChecked){
			outgoingErrorVisible.set(false);
			outgoingErrorText.set(null);
			outgoingAmountText.set("");
		}
	}

	@Override
	public void onSwitchCheckedChanged(CompoundButton Button, boolean isChecked){
		boolean isOutgoingEnabled = outgoingEnabled.get();
		rowsVisibility.set((isChecked|| isOutgoingEnabled) ?  View.VISIBLE : View.GONE);
		incomingVisibility.set(isChecked ? View.VISIBLE : View.GONE);
		if(!isChecked){
			incomingErrorVisible.set(false);
			incomingErrorText.set(null);
			incomingAmountText.set("");
		}
	}

	@Override public void onConfirm(){
		outgoingErrorVisible.set(false);
		outgoingErrorText.set(null);
	}

	@Override public void onDelete(){
		incomingErrorVisible.set(false);
		incomingErrorText.set(null);
	}

	@Override
	public void onRefresh() {
		// Deletes the current setting. Success and failure go to the same handlers a save uses, so
		// the screen sees the outcome through amountValid.
		disposables.add(bankService.deletePushSetting(turnoverSetting)
				.subscribe(this::onSaveSuccess, this::onSaveError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
	}

	@Override
	public void onSaveClicked() {
		// Starts a new ACCOUNT_TURNOVER setting. Its account defaults to the first entry left in
		// turnoverAccounts after filtering, and stays unset if that list is empty.
		turnoverFilterEnabled.set(true);
		turnoverSetting = new AccountTurnoverPushNotificationSetting();
		turnoverSetting.setNotificationType(PushNotificationSettingType.ACCOUNT_TURNOVER);
		filterPushAccounts();
		if(turnoverAccounts.size() > 0) {
			turnoverSetting.setAccountNumber(turnoverAccounts.get(0).getNumber());
			setAccountName(turnoverSetting.getAccountNumber());
		}
		loadingFlag.postValue(false);
	}

	public final void onSaveSuccess(AbstractPushNotificationSetting setting){
		bankService.getAppState().pushSettings = null;
		amountValid.postValue(true);
	}

	public final void onSaveError(Throwable cause) {
		amountValid.postValue(false);
	}

	@Override
	public void onPause(){
		incomingErrorVisible.set(false);
		incomingErrorText.set(null);
		// An enabled direction fails with the empty-amount message when parseAmountToValidate
		// returns null. A disabled direction always passes.
		BigDecimal incoming = parseAmountToValidate(incomingAmountText.get());
		boolean incomingValid = true;
		if(incomingEnabled.get() && incoming == null){
			incomingErrorVisible.set(true);
			incomingErrorText.set(context.getString(R.string.pushnotifications_edit_error_empty_amount));
			incomingValid = false;
		}
		outgoingErrorVisible.set(false);
		outgoingErrorText.set(null);
		BigDecimal outgoing = parseAmountToValidate(outgoingAmountText.get());
		boolean outgoingValid = true;
		if(outgoingEnabled.get() && outgoing == null){
			outgoingErrorVisible.set(true);
			outgoingErrorText.set(context.getString(R.string.pushnotifications_edit_error_empty_amount));
			outgoingValid = false;
		}

		// Nothing is saved unless both sides pass. Limits use the currency of the selected
		// account's available amount, and a disabled direction is stored as null. For example,
		// incoming on with 50 and outgoing off gives an incoming limit of 50 and no outgoing
		// limit.
		boolean inputValid = incomingValid && outgoingValid;
		if(inputValid) {
			turnoverSetting.setAccountNumber(selectedAccount.getNumber());
			turnoverSetting.setIncomingLimitAmount(incomingEnabled.get() ? new Amount(parseAmountToValidate(incomingAmountText.get()), selectedAccount.getAmountAvailable().getCurrencyCode())   : null);
			turnoverSetting.setOutgoingLimitAmount(outgoingEnabled.get() ? new Amount(parseAmountToValidate(outgoingAmountText.get()), selectedAccount.getAmountAvailable().getCurrencyCode())   : null);
			saveNotificationSetting(turnoverSetting);
		}
	}

	@Override
	public void applyPushSetting(AbstractAccountPushNotificationSetting result) {
		// The setting is applied only if its account is among the loaded accounts; otherwise
		// noAccountsEvent fires. Any setting that is not a turnover setting fails the cast.
		if(accountRepository.findAccount(accounts, result.getAccountNumber()) != null) {
			turnoverSetting = (AccountTurnoverPushNotificationSetting)result;
			setAccountName(turnoverSetting.getAccountNumber());
			if(turnoverSetting.getIncomingLimitAmount() != null) {
				// formatAmount gets 0 decimals when the selected account's country is HU, and 2
				// decimals otherwise.
				incomingAmountText.set(AmountFormatter.formatAmount(turnoverSetting.getIncomingLimitAmount().getAmount().toString(), Country.HU.equals(Country.findByCode(selectedAccount.getCountry())) ? 0 : 2));
				incomingEnabled.set(true);
				incomingVisibility.set(View.VISIBLE);
			}
			if(turnoverSetting.getOutgoingLimitAmount() != null) {
				outgoingAmountText.set(AmountFormatter.formatAmount(turnoverSetting.getOutgoingLimitAmount().getAmount().toString(), Country.HU.equals(Country.findByCode(selectedAccount.getCountry())) ? 0 : 2));
				outgoingEnabled.set(true);
				outgoingVisibility.set(View.VISIBLE);
			}
			// Only directions that have a limit are switched on. The rows area is shown
			// regardless, and source selection is disabled.
			rowsVisibility.set(View.VISIBLE);
			setAccountName(turnoverSetting.getAccountNumber());
			sourceEnabled.set(false);
			loadingFlag.postValue(true);
		}else{
			noAccountsEvent.postValue(true);
		}
	}

}
