/*
 * Drives a bank transfer form for two kinds of transfer: between the user's own accounts
 * (TransferType.SELF) and to outside recipients (TransferType.SEPA). The form's state lives in
 * observable fields and one-shot event streams that the view binds to. Choosing a source account
 * (selectDefaultAccount, then selectAccount) sets up the form for that account's country: IBAN or
 * national account-number entry, field lengths, visible rows, symbols and instant-payment options.
 * Text-change and focus callbacks check single fields as the user types. onConfirm runs every
 * check, may make a repository pre-request, and then executeTransfer sends a check-only
 * TransferData whose success onCheckResult turns into a Form. Most logic reads selectedAccount
 * (through getCountry), transferType, ibanSelected and secondaryIdType, so an account must be
 * selected before the validators and builders run; subscriptions are collected in disposables and
 * disposed in onCleared.
 */
package app.transfer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import accounts.AccountFinder;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.BasicAccount;
import at.melnemex.mbanking.models.Country;
import at.melnemex.mbanking.models.ExecutionType;
import at.melnemex.mbanking.models.Form;
import at.melnemex.mbanking.models.KycStateData;
import at.melnemex.mbanking.models.KycStateType;
import at.melnemex.mbanking.models.OrderRecipient;
import at.melnemex.mbanking.models.SecondaryIdType;
import at.melnemex.mbanking.models.TransferData;

import app.validation2.BankCodeLookup;

import formatting.AmountFormatter;
import app.core2.ErrorMessages;

import formatting.DateFormatter;

import io.reactivex.internal.functions.Functions;

import app.iban.IbanValidator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.BooleanUtils;

import app.livedata.EventLiveData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.repository.BankingService;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;

import app.util.StringHelper;

import text.StringUtils;

import app.lzma.JsonUtil;

/**
 * The FormState getters return the same field instances the view binds to, so setting a field here
 * updates the bound view directly.
 */
public class SepaTransferViewModel extends ViewModel implements FormState {
    public static final Logger LOG = LoggerFactory.getLogger(SepaTransferViewModel.class);

    /**
     * Source and target accounts are looked up in this list by identifier, so it must be loaded
     * (onAccountsLoaded) before any selection.
     */
    public ArrayList<AAccount> accounts;
    /**
     * Three states: null while undecided, true when the recipient is entered as an IBAN, false
     * when entered as a national account number. Several methods unbox it, so it must be decided
     * before they run; selectAccount decides it for AT, DE, SK, CZ and HU.
     */
    public Boolean ibanSelected;
    /**
     * Selects the branch taken in selectAccount, onConfirm, executeTransfer, onCheckResult and
     * buildDateRange; no method here assigns it.
     */
    public TransferType transferType;
    public SecondaryIdType secondaryIdType;
    /**
     * Holds a constant symbol only after updateConstantSymbol found a matching string resource for
     * it; otherwise it stays null even when text was entered.
     */
    public String constantSymbol;
    public KycStateData kycState;
    public KycStateType kycStateType;
    public ObservableField<String> currency = new ObservableField<>();
    public ObservableField<Boolean> accountNumberError = new ObservableField<>(false);
    public ObservableField<String> secondaryIdErrorMessage = new ObservableField<>();
    public ObservableField<Boolean> secondaryIdError = new ObservableField<>(false);
    public MutableLiveData<Boolean> ibanSelectedLive = new MutableLiveData<>();
    /**
     * The Integer visibility fields hold Android View constants: 0 is VISIBLE and 8 is GONE.
     */
    public ObservableField<Integer> feeVisibility = new ObservableField<>(0);
    public ObservableField<String> referenceError = new ObservableField<>();
    public ObservableField<Boolean> referenceErrorVisible = new ObservableField<>(false);
    public ObservableField<Integer> referenceMaxLength = new ObservableField<>();
    public ObservableField<String> recipientIdentifier = new ObservableField<>();
    public EventLiveData<String> accountNumberEvents = new EventLiveData<>();
    public EventLiveData<SecondaryIdTypeOptions> secondaryIdTypesLive = new EventLiveData<>();
    public EventLiveData<String> messageEvents = new EventLiveData<>();
    public EventLiveData<String> selectedAccountEvents = new EventLiveData<>();
    public EventLiveData<AAccount> accountSelectedEvents = new EventLiveData<>();
    public AAccount selectedAccount = null;
    public AAccount targetAccount = null;
    public ObservableField<Integer> selectedTab = new ObservableField<>(1);
    public CompositeDisposable disposables = new CompositeDisposable();
    public ObservableField<Boolean> instantAllowed = new ObservableField<>(true);
    public ObservableField<Boolean> instantPayment = new ObservableField<>(false);
    public ObservableField<Boolean> instantPaymentAvailable = new ObservableField<>(true);
    public ObservableField<Boolean> loading = new ObservableField<>(false);
    public ObservableField<String> recipientName = new ObservableField<>();
    public ObservableField<Boolean> recipientNameError = new ObservableField<>(false);
    public ObservableField<String> recipientNameErrorMessage = new ObservableField<>();
    public ObservableField<String> ibanErrorMessage = new ObservableField<>();
    public ObservableField<String> bankIdentifier = new ObservableField<>();
    public ObservableField<String> bankIdentifierLabel = new ObservableField<>();
    public ObservableField<Boolean> bankIdentifierEnabled = new ObservableField<>(true);
    public ObservableField<String> bicErrorMessage = new ObservableField<>();
    public ObservableField<Boolean> bicError = new ObservableField<>(false);
    public ObservableField<Integer> accountVisibility = new ObservableField<>(0);
    public ObservableField<Boolean> saveRecipient = new ObservableField<>(true);
    public ObservableField<String> amountError = new ObservableField<>();
    public ObservableField<String> amount = new ObservableField<>();
    public ObservableField<Boolean> amountErrorVisible = new ObservableField<>(false);
    public EventLiveData<List<OrderRecipient>> recipientsLive = new EventLiveData<>();
    public ObservableField<String> allowedChars = new ObservableField<>();
    public ObservableField<String> referenceHint = new ObservableField<>();
    /**
     * Null until updateExecutionDate or onDateSet runs; both request builders and validateDate
     * dereference it.
     */
    public Date executionDate = null;
    public boolean bookingFlag = false;
    public ObservableField<String> paymentReference = new ObservableField<>();
    public EventLiveData<Form> formLive = new EventLiveData<>();
    public ObservableField<String> ibanLabel = new ObservableField<>();
    public ObservableField<String> specificSymbol = new ObservableField<>();
    public ObservableField<Boolean> specificSymbolError = new ObservableField<>(false);
    public ObservableField<Integer> specificSymbolVisibility = new ObservableField<>();
    public ObservableField<Integer> variableSymbolVisibility = new ObservableField<>();
    public ObservableField<String> variableSymbol = new ObservableField<>();
    public ObservableField<Boolean> variableSymbolError = new ObservableField<>(false);
    public ObservableField<Integer> constantSymbolVisibility = new ObservableField<>();
    public ObservableField<String> constantSymbolLabel = new ObservableField<>();
    public EventLiveData refreshLive = new EventLiveData();
    public ObservableField<String> dateLabel = new ObservableField<>("");
    public ObservableField<String> accountPrefix = new ObservableField<>();
    public ObservableField<Integer> accountPrefixVisibility = new ObservableField<>(8);
    public ObservableField<Boolean> accountPrefixError = new ObservableField<>(false);
    public ObservableField<String> accountPrefixErrorMessage = new ObservableField<>();
    public ObservableField<Integer> accountPrefixMaxLength = new ObservableField<>();
    public ObservableField<String> variableSymbolHint = new ObservableField<>();
    public ObservableField<String> specificSymbolHint = new ObservableField<>();
    public ObservableField<Integer> variableSymbolMaxLength = new ObservableField<>();
    public ObservableField<Integer> specificSymbolMaxLength = new ObservableField<>();
    public ObservableField<String> specificSymbolErrorMessage = new ObservableField<>();
    public ObservableField<String> variableSymbolErrorMessage = new ObservableField<>();
    public ObservableField<Integer> accountNumberMaxLength = new ObservableField<>();
    public ObservableField<Integer> bankCodeMaxLength = new ObservableField<>();
    public ObservableField<Boolean> instantPaymentShown = new ObservableField<>();
    public ObservableField<Integer> secondaryIdLabelVisibility = new ObservableField<>();
    public ObservableField<String> secondaryIdLabel = new ObservableField<>();
    public ObservableField<String> secondaryIdHint = new ObservableField<>();
    public ObservableField<String> secondaryIdValue = new ObservableField<>();
    public ObservableField<Integer> secondaryIdVisibility = new ObservableField<>();
    public ObservableField<Integer> accountNumberVisibility = new ObservableField<>();
    public ObservableField<Integer> bankCodeVisibility = new ObservableField<>();
    public ObservableField<Integer> instantFeeVisibility = new ObservableField<>();
    public ObservableField<Integer> instantFlagVisibility = new ObservableField<>();
    public ObservableField<Integer> accountOwnerVisibility = new ObservableField<>();
    public ObservableField<Integer> recipientVisibility = new ObservableField<>();
    public ObservableField<Integer> recipientAddressVisibility = new ObservableField<>();
    public EventLiveData<Boolean> closeEvents = new EventLiveData<>();
    public EventLiveData<Boolean> resetEvents = new EventLiveData<>();
    public EventLiveData<AAccount> targetAccountLive = new EventLiveData<>();
    public EventLiveData<Boolean> noAccountEvents = new EventLiveData<>();
    public EventLiveData<Boolean> submitEvents = new EventLiveData<>();
    public ObservableField<Integer> instantVisibility = new ObservableField<>();
    public EventLiveData<Boolean> dismissEvents = new EventLiveData<>();
    public EventLiveData<Boolean> accountReadyEvents = new EventLiveData<>();
    public EventLiveData<String> messageLive = new EventLiveData<>();
    public EventLiveData<ErrorMessage> errorLive = new EventLiveData<>();
    public ObservableField<String> transferTypeLabel = new ObservableField<>();
    public EventLiveData<Boolean> instantFeeEvents = new EventLiveData<>();
    /**
     * When true, selectAccount keeps the current instantPayment flag for non-instant countries
     * instead of clearing it; resetForm turns it off again.
     */
    public boolean skipDateUpdate = false;
    public ObservableField<String> selectTemplateLabel = new ObservableField<>();
    public ObservableField<Integer> ibanLength = new ObservableField<>(8);
    public ObservableField<Boolean> dateErrorVisible = new ObservableField<>(false);
    public ObservableField<String> dateErrorMessage = new ObservableField<>();
    public BankingService repository;
    public final AccountFinder accountSelector;
    public final Context context;

    public SepaTransferViewModel(Context context, BankingService repository, AccountFinder accountSelector) {
        this.repository = repository;
        this.accountSelector = accountSelector;
        this.context = context;
    }

    @Override
    public ObservableField<String> getBankIdentifier() {
        return bankIdentifier;
    }

    /**
     * Error path of the confirmAction pre-request in onConfirm: it stops the spinner and posts a
     * generic message with isError false.
     */
    public final void onSelfTransferError(Throwable t) {
        loading.set(false);
        errorLive.postValue(new ErrorMessage(context.getString(R.string.alert_generic_unknown_error), false));
    }

    @Override
    public ObservableField<String> getSecondaryIdLabel() {
        return secondaryIdLabel;
    }

    /**
     * Success path of the confirmAction pre-request; the emitted value is ignored and the
     * check-only transfer is sent next.
     */
    public final void onSelfCheckSuccess(Object obj) {
        executeTransfer();
    }

    @Override
    public ObservableField<Boolean> getSaveRecipient() {
        return saveRecipient;
    }

    /**
     * Error path of the cancelOrder pre-request used in IBAN mode; handled the same way as the
     * other pre-request failure.
     */
    public final void onSepaTransferError(Throwable t) {
        loading.set(false);
        errorLive.postValue(new ErrorMessage(context.getString(R.string.alert_generic_unknown_error), false));
    }

    /**
     * Success path of the cancelOrder pre-request; like onSelfCheckSuccess, it only continues with
     * executeTransfer.
     */
    public final void onSepaCheckSuccess(Object obj) {
        executeTransfer();
    }

    /**
     * Keeps only the saved recipients that fit the current entry mode and posts them to
     * recipientsLive. The identifier is the trimmed IBAN, or the trimmed account number when there
     * is no IBAN. In IBAN mode a recipient stays when JsonUtil.isValidCountryCode accepts the
     * identifier and BankCodeLookup knows its upper-cased first two characters. In account-number
     * mode it stays only when isValidCountryCode rejects the identifier, so the two modes split
     * the list between them.
     */
    public final void filterRecipients(List<OrderRecipient> recipients) {

        // Unboxing needs ibanSelected to be non-null here; a null value throws before any
        // filtering.
        boolean ibanResult = ibanSelected;

        final ArrayList<OrderRecipient> out = new ArrayList<>();

        for (OrderRecipient tc : recipients) {

            String recipientIdentifier = StringUtils.trimToNull(tc.getRecipientIBAN());

            if (recipientIdentifier == null) {
                recipientIdentifier = StringUtils.trimToNull(tc.getRecipientAccountNumber());
            }

            if (ibanResult) {
                // only IBANs of countries known to the bank code lookup
                if (JsonUtil.isValidCountryCode(recipientIdentifier) && BankCodeLookup.findByCode(StringUtils.toUpperCase(StringUtils.substring(recipientIdentifier, 0, 2))) != null) {
                    out.add(tc);
                }
                continue;
            }
            if (!JsonUtil.isValidCountryCode(recipientIdentifier)) {
                out.add(tc);
            }
        }

        recipientsLive.postValue(out);
    }

    /**
     * Full reset: it also forgets the source account, the execution date and the entry mode, so a
     * default account is picked and set up again.
     */
    @Override
    public void clearForm() {
        resetForm(true);
    }

    @Override
    public ObservableField<Boolean> getInstantPaymentShown() {
        return instantPaymentShown;
    }

    /**
     * Error path of submitTransfer in executeTransfer. Unlike the pre-request handlers, it maps
     * the throwable to a specific message through ErrorMessages.
     */
    public final void onTransferDataError(Throwable t) {
        loading.set(false);

        String message = ErrorMessages.getErrorMessage(context, t);
        errorLive.postValue(new ErrorMessage(message, false));
    }

    @Override
    public ObservableField<String> getVariableSymbolHint() {
        return variableSymbolHint;
    }

    @Override
    public void submit() {
        messageEvents.postValue("bla");
    }

    @Override
    public ObservableField<String> getSelectTemplateLabel() {
        return selectTemplateLabel;
    }

    /**
     * Success path of the check-only submitTransfer. The TransferData is rebuilt from the current
     * form fields rather than taken from the response. For SEPA, only the three conversions the
     * response carries are copied over: secondary ID, account identifier and bank identifier as
     * IBAN/BIC. The resulting Form is posted for confirmation; for any transferType other than
     * SELF or SEPA, null is posted.
     */
    public final void onCheckResult(TransferData data) {

        loading.set(false);

        Form form = null;

        if (TransferType.SELF.equals(transferType)) {
            TransferData orig = buildSelfTransferData();
            form = AmountFormatter.createForm(orig);
        } else if (TransferType.SEPA.equals(transferType)) {
            TransferData orig = buildSepaTransferData();

            orig.setSecondaryIdAsIban(data.getSecondaryIdAsIban());
            orig.setAccountIdentifierAsIban(data.getAccountIdentifierAsIban());
            orig.setBankIdentifierAsBic(data.getBankIdentifierAsBic());
            form = AmountFormatter.createForm(orig);
        }

        formLive.postValue(form);
    }

    @Override
    public ObservableField<String> getIbanErrorMessage() {
        return ibanErrorMessage;
    }

    /**
     * Resets the field error flags and messages but leaves the entered values as they are.
     * selectAccount calls it when the country changes, and onConfirm calls it before checking
     * again, so errors from an earlier round are not mixed with new ones.
     */
    public final void clearFieldErrors() {
        recipientNameErrorMessage.set(null);
        recipientNameError.set(false);

        ibanErrorMessage.set(null);
        accountNumberError.set(false);

        bicErrorMessage.set(null);
        bicError.set(false);

        referenceError.set(null);
        referenceErrorVisible.set(false);

        variableSymbolError.set(false);
        variableSymbolErrorMessage.set(null);

        specificSymbolError.set(false);
        specificSymbolErrorMessage.set(null);

        accountPrefixError.set(false);
        amountError.set(null);
        amountErrorVisible.set(false);

        secondaryIdErrorMessage.set(null);
        secondaryIdError.set(false);

        dateErrorMessage.set(null);
        dateErrorVisible.set(false);
    }

    @Override
    public void showDatePicker() {
        resetEvents.postValue(true);
    }

    @Override
    public ObservableField<Integer> getIbanLength() {
        return ibanLength;
    }

    /**
     * Clears the entered values and errors and restores the defaults (saveRecipient true, instant
     * off). With ad true it also forgets the source account, the date and the entry mode, so
     * selectDefaultAccount picks a default account and selectAccount works out the mode again from
     * its country. With ad false the source account stays; because targetAccount was cleared,
     * selectDefaultAccount then only picks a new target for SELF transfers.
     */
    public final void resetForm(boolean ad) {

        // Clearing this lets the next selectAccount reset instantPayment again.
        skipDateUpdate = false;
        clearFieldErrors();

        if (ad) {
            selectedAccount = null;
            executionDate = null;
            dateLabel.set(null);
            ibanSelected = null;
        }

        targetAccount = null;
        currency.set(null);

        recipientIdentifier.set(null);

        instantPayment.set(false);

        recipientName.set(null);
        bankIdentifier.set(null);
        saveRecipient.set(true);

        amount.set(null);

        secondaryIdType = null;
        bookingFlag = false;
        paymentReference.set(null);
        specificSymbol.set(null);
        variableSymbol.set(null);
        constantSymbolLabel.set(null);
        constantSymbol = null;

        accountPrefix.set(null);
        secondaryIdLabel.set(null);
        secondaryIdValue.set(null);

        // Reads the accounts field, so it needs the account list to be loaded already.
        selectDefaultAccount(transferType, accounts);
    }

    @Override
    public ObservableField<String> getConstantSymbolLabel() {
        return constantSymbolLabel;
    }

    /**
     * Picks a source account only when none is selected: SEPA uses findDefaultSepaAccount, every
     * other type uses findDefaultAccount. If nothing fits, noAccountEvents fires and the method
     * returns without choosing a target. For SELF transfers without a target, findFallbackAccount
     * chooses one. It gets the source just picked, or null when the source was already set, and
     * its result is dereferenced, so it must return an account.
     */
    public final void selectDefaultAccount(TransferType transferType, List<AAccount> accounts) {
        AAccount account;

        if (selectedAccount == null) {

            if (TransferType.SEPA.equals(transferType)) {
                account = accountSelector.findDefaultSepaAccount(accounts);
            } else {
                account = accountSelector.findDefaultAccount(accounts);
            }

            if (account == null) {
                noAccountEvents.postValue(true);
                return;
            }

            // selectAccount looks the account up again by identifier in the accounts field, not in
            // the list parameter.
            selectAccount(account.getAccountIdentifier());
        } else {
            account = null;
        }

        if (TransferType.SELF.equals(transferType) && targetAccount == null) {
            selectTargetAccount(accountSelector.findFallbackAccount(accounts, account).getAccountIdentifier());
        }
    }

    @Override
    public ObservableField<Boolean> getReferenceErrorVisible() {
        return referenceErrorVisible;
    }

    /**
     * Fills the recipient fields from a saved recipient: the IBAN if one is stored, else the
     * national account number, and the BIC if one is stored, else the bank code. When the stored
     * prefix is empty, the current accountPrefix is left as it is. Symbol visibility is worked out
     * again because for SK it depends on the identifier's country prefix.
     */
    public void applyRecipient(OrderRecipient recipient) {

        recipient.getRecipientName();
        recipientIdentifier.set(StringUtils.isNotEmpty(recipient.getRecipientIBAN()) ? recipient.getRecipientIBAN() : recipient.getRecipientAccountNumber());
        bankIdentifier.set(StringUtils.isNotEmpty(recipient.getRecipientBIC()) ? recipient.getRecipientBIC() : recipient.getRecipientBankCodeNumber());

        if (StringUtils.isNotEmpty(recipient.getAccountPrefix())) {
            accountPrefix.set(recipient.getAccountPrefix());
        }

        variableSymbolVisibility.set(computeSymbolVisibility(getCountry()));
        specificSymbolVisibility.set(computeSymbolVisibility(getCountry()));
        constantSymbolVisibility.set(computeSymbolVisibility(getCountry()));
    }

    /**
     * Clears the account error and hands the typed text to updateBankIdentifier as the recipient
     * identifier. A valid IBAN from a known country therefore disables and empties the BIC field
     * while the user types. ibanSelected is unboxed here.
     */
    @Override
    public void onAmountTextChanged(CharSequence s, int start, int before, int count) {
        accountNumberError.set(false);
        ibanErrorMessage.set(null);
        updateBankIdentifier(ibanSelected, s.toString(), getCountry());
    }

    /**
     * Switches how an HU recipient is identified and updates everything that depends on it. A null
     * type clears the label and hint and returns without touching ibanSelected. IBAN turns on IBAN
     * mode and ACCOUNT_NUMBER turns on account-number mode. The other kinds (phone, e-mail, tax
     * number) also set account-number mode but skip the new checks, because in HU their account
     * and bank rows are hidden. Account and bank errors are cleared first, then values already
     * entered are checked under the new mode.
     */
    public void selectSecondaryIdType(SecondaryIdType idType) {

        secondaryIdType = idType;

        secondaryIdLabel.set(idType != null ? context.getString(idType.getNameResourceId()) : null);
        secondaryIdHint.set(idType != null ? context.getString(secondaryIdType.getNameResourceId()) : null);

        if (idType == null) {
            return;
        }

        boolean recheck = true;
        if (SecondaryIdType.IBAN.equals(idType)) {
            ibanSelected = true;
        } else if (SecondaryIdType.ACCOUNT_NUMBER.equals(idType)) {
            ibanSelected = false;
        } else {
            ibanSelected = false;
            recheck = false;
        }

        Country country = getCountry();

        // Runs before the labels and bank field are updated, because it decides whether the
        // account number row or the secondary ID row is shown.
        updateAccountFields(country, idType);

        ibanSelectedLive.postValue(ibanSelected);

        updateAccountLabels(ibanSelected, getCountry());

        updateBankIdentifier(ibanSelected, recipientIdentifier.get(), getCountry());

        ibanErrorMessage.set(null);
        accountNumberError.set(false);
        bicErrorMessage.set(null);
        bicError.set(false);

        updateFeeVisibility(ibanSelected, idType, getCountry());

        if (recheck) {
            if (StringUtils.isNotEmpty(recipientIdentifier.get())) {
                validateAccountNumber(recipientIdentifier.get(), ibanSelected, getCountry());
            }

            if (StringUtils.isNotEmpty(bankIdentifier.get())) {
                validateBankIdentifier(bankIdentifier.get(), ibanSelected, getCountry());
            }
        }

    }

    /**
     * Makes the given account the source and sets up the whole form for it. The local
     * mTransferType is always SELF, so the comparisons below test for an own-account transfer. The
     * SELF branch hides the recipient, bank, prefix, symbol and instant rows. The other branch
     * works out the entry mode, field lengths, symbols, instant options and labels from the
     * account's country, and starts loading saved recipients. Both branches end by posting
     * accountReadyEvents, setting the currency symbol and limiting which amount characters may be
     * typed.
     */
    public void selectAccount(String accountIdentifier) {
        TransferType mTransferType = TransferType.SELF;

        // The cast needs the lookup to return a BasicAccount; if no account matches, account is
        // null and the dereferences below throw.
        BasicAccount account = (BasicAccount) accountSelector.findAccountByNumber(accounts, accountIdentifier);

        // pick another target account if it equals the new source account or has another country
        if (targetAccount != null && mTransferType.equals(transferType) && (StringUtils.equalsSafe(targetAccount.getAccountNumberDisplay(), account.getAccountNumberDisplay()) || !StringUtils.equalsSafe(targetAccount.getCountry(), account.getCountry()))) {
            // With exactly one matching account it becomes the target; with several,
            // findFallbackAccount chooses one; with none, the old target stays.
            List<AAccount> matchingAccounts = accountSelector.findMatchingAccounts(accounts, account);

            if (matchingAccounts.size() == 1) {
                selectTargetAccount(((BasicAccount) matchingAccounts.get(0)).getAccountNumberDisplay());
            } else if (matchingAccounts.size() > 1) {
                selectTargetAccount(accountSelector.findFallbackAccount(accounts, account).getAccountNumberDisplay());
            }
        }

        // Errors are cleared only when the new account's country differs from the previous one:
        // switching from an AT to a DE account clears them, switching between two AT accounts
        // keeps them.
        boolean clear = !StringUtils.equalsIgnoreCase(account.getCountry(), this.selectedAccount != null ? this.selectedAccount.getCountry() : "");

        if (clear) {
            clearFieldErrors();
        }

        this.selectedAccount = account;
        Country countryType = Country.findByCode(account.getCountry());

        if (mTransferType.equals(transferType)) {

            transferTypeLabel.set(context.getString(R.string.transfer_bank_selftransfer_label));

            updateExecutionDate(selectedAccount, executionDate);

            // Own-account transfers never offer instant payment: the flag row is hidden and
            // instantAllowed is false, so computeVisibility gives 8.
            instantFlagVisibility.set(8);
            instantAllowed.set(false);
            instantVisibility.set(computeVisibility(instantAllowed.get(), instantFlagVisibility.get()));
            accountOwnerVisibility.set(0);
            instantPaymentAvailable.set(false);
            recipientVisibility.set(8);
            secondaryIdVisibility.set(8);
            secondaryIdLabelVisibility.set(8);
            feeVisibility.set(8);
            recipientAddressVisibility.set(8);
            instantFeeVisibility.set(8);
            accountPrefixVisibility.set(8);
            bankCodeVisibility.set(8);
            accountVisibility.set(8);

            updateReferenceLength();

            constantSymbolVisibility.set(8);
            specificSymbolVisibility.set(8);
            variableSymbolVisibility.set(8);

            ibanLength.set(8);

        } else {
            transferTypeLabel.set(context.getString(R.string.transfer_bank_transfer_label));

            instantFlagVisibility.set(0);
            accountOwnerVisibility.set(8);
            recipientVisibility.set(0);
            recipientAddressVisibility.set(0);

            // An HU account with instant payment pre-ticks the instant flag. Otherwise the flag is
            // cleared, unless enableSkipDateUpdate asked to keep it.
            if (Country.HU.equals(countryType) && isInstantAvailable(selectedAccount, transferType)) {
                instantPayment.set(true);
            } else {

                if (!skipDateUpdate) {
                    instantPayment.set(false);
                }
            }

            updateReferenceLength();

            // Default entry mode when none is set yet: AT, DE and SK use IBAN, CZ and HU use the
            // national account number, and other countries leave it null.
            if (ibanSelected == null) {
                if (Country.AT.equals(countryType) || Country.DE.equals(countryType) || Country.SK.equals(countryType)) {
                    ibanSelected = true;
                } else if (Country.CZ.equals(countryType) || Country.HU.equals(countryType)) {
                    ibanSelected = false;
                }

            } else {
                // An existing choice is corrected where the country requires it: CZ always uses
                // the account number and AT, DE and SK always use IBAN. HU switches only when the
                // secondary ID type is ACCOUNT_NUMBER or IBAN, so any other mix keeps the old
                // mode.
                if (ibanSelected) {

                    if (Country.CZ.equals(countryType)) {
                        ibanSelected = false;
                    } else if (Country.HU.equals(countryType) && SecondaryIdType.ACCOUNT_NUMBER.equals(secondaryIdType)) {
                        ibanSelected = false;
                    }

                } else {
                    if (Country.AT.equals(countryType) || Country.DE.equals(countryType) || Country.SK.equals(countryType)) {
                        ibanSelected = true;
                    } else if (Country.HU.equals(countryType) && SecondaryIdType.IBAN.equals(secondaryIdType)) {
                        ibanSelected = true;
                    }
                }
            }

            // Runs after instantPayment is settled, because in HU an active instant flag fixes the
            // date to today.
            updateExecutionDate(selectedAccount, executionDate);

            updateAccountLabels(ibanSelected, getCountry());

            updateBankIdentifier(ibanSelected, recipientIdentifier.get(), getCountry());

            ibanSelectedLive.postValue(ibanSelected);

            // The save-recipient row is shown only to logged-in users, and buildSepaTransferData
            // sends saveRecipient only while that row is visible.
            accountVisibility.set(repository.isLoggedIn() ? 0 : 8);

            // Saved recipients load in the background and are filtered for the entry mode just
            // decided; the subscription is added to disposables so onCleared can stop it.
            disposables
                    .add(repository
                            .fetchRecipientsCached(false)
                            .subscribe(this::filterRecipients, new ThrowableConsumer(this), Functions.EMPTY_ACTION, Functions.emptyConsumer()));

            instantAllowed.set(isInstantSupported(countryType));
            instantVisibility.set(computeVisibility(instantAllowed.get(), instantFlagVisibility.get()));

            feeVisibility.set(getHiddenVisibility());

            // The account prefix row appears only for CZ in account-number mode.
            accountPrefixVisibility.set(ibanSelected ? 8 : (Country.CZ.equals(countryType) ? 0 : 8));

            if (Country.CZ.equals(countryType)) {
                // Limited to CZ because computeAccountPrefixLength throws for every other country.
                accountPrefixMaxLength.set(computeAccountPrefixLength(countryType));
            }

            updateReferenceLength();

            specificSymbolVisibility.set(computeSymbolVisibility(countryType));
            // The hints embed the per-country maximum length; for countries without symbols this
            // is 0.
            specificSymbolHint.set(context.getString(R.string.transfer_symbol_specific_hint, computeSpecificSymbolMaxLength(countryType)));
            specificSymbolMaxLength.set(computeSpecificSymbolMaxLength(countryType));

            variableSymbolVisibility.set(computeSymbolVisibility(countryType));
            variableSymbolHint.set(context.getString(R.string.transfer_symbol_variable_hint, computeVariableSymbolMaxLength(countryType)));
            variableSymbolMaxLength.set(computeVariableSymbolMaxLength(countryType));
            constantSymbolVisibility.set(computeSymbolVisibility(countryType));
            // Looks up the stored constant symbol again for the new country; if that country has
            // no resource for it, the symbol is dropped.
            updateConstantSymbol(constantSymbol);

            // HU defaults the secondary ID type to ACCOUNT_NUMBER. Other countries reset it to
            // null, which returns early and leaves ibanSelected as decided above.
            if (Country.HU.equals(getCountry())) {
                selectSecondaryIdType(secondaryIdType == null ? SecondaryIdType.ACCOUNT_NUMBER : secondaryIdType);
            } else {
                selectSecondaryIdType(null);
            }

            updateFeeVisibility(ibanSelected, secondaryIdType, getCountry());

            secondaryIdLabelVisibility.set(Country.HU.equals(getCountry()) ? 0 : 8);

            updateAccountFields(getCountry(), secondaryIdType);

            instantPaymentAvailable.set(isInstantAvailable(selectedAccount, transferType));

            instantPaymentShown.set(Country.HU.equals(getCountry()) ? false : true);

            // Checks the HU instant flag again against the current amount and date now that the
            // account, and with it the upper limit, has changed.
            updateInstantFlag(parseAmount(amount.get()), getCountry());

            if (StringUtils.length(context.getString(R.string.sepa_qr_reader)) >= StringUtils.length(context.getString(R.string.sepa_select_template)) && isInstantSupported(getCountry())) {
                selectTemplateLabel.set(context.getString(R.string.sepa_qr_reader));
            }

            // The QR-reader label is used only when its text is at least as long as the template
            // label's text and the country supports instant; otherwise the template label is used.
            selectTemplateLabel.set(StringUtils.length(context.getString(R.string.sepa_qr_reader)) >= StringUtils.length(context.getString(R.string.sepa_select_template)) && isInstantSupported(getCountry()) ? context.getString(R.string.sepa_qr_reader) : context.getString(R.string.sepa_select_template));

            if (!isInstantSupported(getCountry()) && instantFlagVisibility.get() != 0) {
                ibanLength.set(8);
            } else {
                ibanLength.set(4);
            }
        }

        accountReadyEvents.postValue(true);

        currency.set(AmountFormatter.currencySymbolOf(Country.findByCode(account.getCountry())));

        // Checks the prefix of the identifier that was passed in, not the account's country field.
        // For example "1234,56" is first turned into "1234.56" and then cut to "1234", after which
        // only digits may be typed.
        if (StringUtils.startsWith(accountIdentifier, "HU")) {
            // HUF amounts have no fraction digits
            String normalized = StringUtils.replace(amount.get(), ",", ".");
            // If there is no separator, indexOf returns -1, and the whole amount is kept.
            amount.set(StringUtils.substring(normalized, 0, normalized != null && normalized.indexOf(".", 0) >= 0 ? normalized.indexOf(".", 0) : StringUtils.length(normalized)));
            allowedChars.set("0123456789");
        } else {
            // Outside that case, digits plus the default locale's decimal separator are allowed,
            // the same locale that parseAmount reads.
            allowedChars.set(StringHelper.stringToBuilder("0123456789").append(DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator()).toString());
        }

        accountSelectedEvents.setValue(account);
    }

    @Override
    public ObservableField<Integer> getSpecificSymbolMaxLength() {
        return specificSymbolMaxLength;
    }

    @Override
    public ObservableField<Integer> getSpecificSymbolVisibility() {
        return specificSymbolVisibility;
    }

    /**
     * Sends the check-only transfer for the current type: SELF uses buildSelfTransferData and
     * every other type uses buildSepaTransferData. onRequestStarted turns the spinner on when the
     * request is subscribed; onCheckResult or onTransferDataError turn it off.
     */
    public final void executeTransfer() {
        if (TransferType.SELF.equals(transferType)) {
            TransferData data = buildSelfTransferData();
            disposables
                    .add(repository
                            .submitTransfer(data)
                            .doOnSubscribe(this::onRequestStarted)
                            .subscribe(this::onCheckResult, this::onTransferDataError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        } else {
            TransferData sepaTransfer = buildSepaTransferData();
            disposables
                    .add(repository
                            .submitTransfer(sepaTransfer)
                            .doOnSubscribe(this::onRequestStarted)
                            .subscribe(this::onCheckResult, this::onTransferDataError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        }
    }

    @Override
    public ObservableField<Boolean> getRecipientNameError() {
        return recipientNameError;
    }

    @Override
    public ObservableField<Boolean> getDateErrorVisible() {
        return dateErrorVisible;
    }

    /**
     * Disabling the field also empties its value and error, so a stale BIC and its error do not
     * stay in a disabled field.
     */
    public final void setBankIdentifierState(boolean enabled, String label) {
        bankIdentifierLabel.set(label);
        bankIdentifierEnabled.set(enabled);
        if (!enabled) {
            bankIdentifier.set(null);
            bicErrorMessage.set(null);
            bicError.set(false);
        }

    }

    @Override
    public ObservableField<Integer> getReferenceMaxLength() {
        return referenceMaxLength;
    }

    @Override
    public ObservableField<Boolean> getInstantPayment() {
        return instantPayment;
    }

    @Override
    public ObservableField<Boolean> getAmountErrorVisible() {
        return amountErrorVisible;
    }

    /**
     * Turns a constant symbol into its display label. The stored symbol is reset first, so it
     * stays null unless a resource matches; the label falls back to the generic caption, and a
     * blank value stops there. getCountry must not be null here.
     */
    public void updateConstantSymbol(String value) {
        this.constantSymbol = null;
        constantSymbolLabel.set(context.getString(R.string.transfer_state_symbol_constant));

        if (StringUtils.trimToNull(value) != null) {

            // the constant symbol text is a string resource named "<country>_<symbol>"
            String key = StringUtils.toLowerCase(getCountry().getCode()) + "_" + value;
            // getIdentifier returns 0 when no such string resource exists, so an unknown symbol
            // for this country leaves constantSymbol null and keeps the generic caption.
            final int id = context.getResources().getIdentifier(key, "string", context.getPackageName());

            if (id != 0) {
                // For example, value V with resource text T gives the label "V - T".
                constantSymbolLabel.set(StringHelper.concatStrStrBuilder(value, " - ").append(context.getString(id)).toString());
                constantSymbol = value;
            }
        }
    }

    @Override
    public ObservableField<Boolean> getVariableSymbolError() {
        return variableSymbolError;
    }

    @Override
    public ObservableField<Integer> getAccountVisibility() {
        return accountVisibility;
    }

    /**
     * Looks the target up in accounts and publishes it at once; if nothing matches, null is stored
     * and published.
     */
    public void selectTargetAccount(String accountIdentifier) {
        targetAccount = (BasicAccount) accountSelector.findAccountByNumber(accounts, accountIdentifier);
        targetAccountLive.setValue(targetAccount);
    }

    @Override
    public ObservableField<String> getSpecificSymbolErrorMessage() {
        return specificSymbolErrorMessage;
    }

    /**
     * Ticking or unticking instant changes which date rule applies (today only, or not before the
     * next booking date), so the date is checked again right away; selectedAccount must be set.
     */
    public void onInstantChanged(boolean isChecked) {
        instantPayment.set(isChecked);

        dateErrorMessage.set(null);
        dateErrorVisible.set(false);

        validateDate(executionDate, selectedAccount.getNextBookingDate(), isInstantAvailable(selectedAccount, transferType), isChecked);
    }

    /**
     * The instant-fee row is shown only in IBAN mode: always for AT, DE, CZ and SK, and for HU
     * only with the IBAN secondary ID type. Account-number mode always hides it.
     */
    public final void updateFeeVisibility(boolean ibanSelected, SecondaryIdType idType, Country country) {
        if (!ibanSelected) {
            instantFeeVisibility.set(8);
        } else if (Country.AT.equals(country) || Country.DE.equals(country) || Country.CZ.equals(country) || Country.SK.equals(country)) {
            instantFeeVisibility.set(0);
        } else if (Country.HU.equals(country) && SecondaryIdType.IBAN.equals(idType)) {
            instantFeeVisibility.set(0);
        } else {
            instantFeeVisibility.set(8);
        }
    }

    @Override
    public ObservableField<String> getIbanLabel() {
        return ibanLabel;
    }

    /**
     * Field 5 is Calendar.DATE, so maxDate is 99 days after baseDate at the same time of day.
     * minDate is the current moment for HU own-account transfers and whenever the account offers
     * instant payment; otherwise it is baseDate. bookingDate is stored as given and does not
     * affect the bounds.
     */
    public final DateRange buildDateRange(Date baseDate, Date bookingDate) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(baseDate);
        calendar.add(5, 99);

        DateRange dateRange = new DateRange();
        dateRange.bookingDate = bookingDate;
        Date minDate;
        if (TransferType.SELF.equals(transferType) && Country.HU.equals(getCountry())) {
            minDate = new Date();
        } else if (isInstantAvailable(selectedAccount, transferType)) {
            minDate = new Date();
        } else {
            minDate = baseDate;
        }
        dateRange.minDate = minDate;
        dateRange.maxDate = calendar.getTime();

        return dateRange;
    }

    /**
     * IBAN mode caps input at 38 characters; account-number mode reads the cap from a per-country
     * integer resource. DE gets its own account-number label.
     */
    public final void updateAccountLabels(boolean ibanSelected, Country country) {
        if (ibanSelected) {
            accountNumberMaxLength.set(38);
            ibanLabel.set(context.getString(R.string.sepa_iban));
        } else {
            accountNumberMaxLength.set(computeAccountNumberLength(country));
            if (Country.DE.equals(country)) {
                ibanLabel.set(context.getString(R.string.sepa_accountnumber_de));
            } else {
                ibanLabel.set(context.getString(R.string.sepa_accountnumber));
            }
        }
    }

    /**
     * Builds the own-account request: source and target numbers, the amount in the source
     * country's currency, standard execution, IBAN mode and no recipient saving. Bank, prefix,
     * symbol and secondary ID fields are sent as null. Needs selectedAccount, targetAccount and
     * executionDate to be set.
     */
    public final TransferData buildSelfTransferData() {
        TransferData self = new TransferData();

        self.setSettlementAccount(selectedAccount.getNumber());
        self.setAmount(new Amount(parseAmount(amount.get()), getCurrencyCode(Country.findByCode(selectedAccount.getCountry()))));
        self.setRecipient(targetAccount.getAccountOwner());
        self.setAccountIdentifierPrefix(null);
        self.setAccountIdentifier(targetAccount.getAccountIdentifier());
        self.setBankIdentifier(null);
        self.setVariableSymbol(null);
        self.setSpecificSymbol(null);
        self.setConstantSymbol(null);
        self.setExecutionDate(JsonUtil.toCalendar(executionDate.getTime()));
        self.setIbanMode(true);
        self.setSaveRecipient(false);
        self.setExecutionType(ExecutionType.STANDARD.getCode());
        self.setSecondaryId(null);
        self.setSecondaryIdType(null);
        // A blank reference is replaced with a default text, and that text is written back to
        // paymentReference.
        if (StringUtils.isBlank(paymentReference.get())) {
            paymentReference.set(context.getString(R.string.transfer_balance));
        }
        // Short single-line text goes into the payment reference slot, anything else into the
        // reason of payment slot.
        if (isShortReference(paymentReference.get(), getCountry())) {
            self.setPaymentReference(paymentReference.get());
        } else {
            self.setReasonOfPayment(paymentReference.get());
        }

        self.setAuthenticationMethodName(repository.getAuthenticationMethod().getMethodName());
        self.setCheckOnly(true);

        return self;
    }

    /**
     * Sets up the bank identifier field from the entry mode and the recipient text. In IBAN mode
     * the bank code row is hidden with an 11-character cap. A valid IBAN whose first two
     * characters BankCodeLookup knows needs no BIC, so the field is disabled and emptied; an
     * incomplete or unknown IBAN keeps BIC entry on. HU with a phone, e-mail or tax number type
     * only hides the row. Every other case shows a bank code field sized for the country.
     */
    public final void updateBankIdentifier(boolean ibanSelected, String recipientIBAN, Country country) {
        if (ibanSelected) {
            bankCodeVisibility.set(8);

            bankCodeMaxLength.set(11);

            if (isValidIban(recipientIBAN)) {
                if (isSepaCountry(recipientIBAN)) {
                    setBankIdentifierState(false, context.getString(R.string.sepa_bic_not_necessary));
                } else {
                    setBankIdentifierState(true, context.getString(R.string.sepa_bic));
                }
            } else {
                setBankIdentifierState(true, context.getString(R.string.sepa_bic));
            }
        } else if (Country.HU.equals(country)) {
            if (!SecondaryIdType.ACCOUNT_NUMBER.equals(secondaryIdType) && !SecondaryIdType.IBAN.equals(secondaryIdType)) {
                bankCodeVisibility.set(8);
            } else {
                // ibanSelected is false in this branch, so this always chooses the bank code label
                // and shows the row.
                setBankIdentifierState(true, context.getString(ibanSelected ? R.string.sepa_bic : R.string.sepa_bankcode));
                bankCodeVisibility.set(ibanSelected ? 8 : 0);
                bankCodeMaxLength.set(computeBankCodeLength(country));
            }
        } else {
            bankCodeVisibility.set(0);
            bankCodeMaxLength.set(computeBankCodeLength(country));
            setBankIdentifierState(true, Country.DE.equals(country) ? context.getString(R.string.sepa_bankcode_de) : context.getString(R.string.sepa_bankcode));
        }
    }

    /**
     * Edits bound to this callback only clear the reference error; the reference is checked again
     * in onConfirm.
     */
    @Override
    public void onIbanTextChanged(CharSequence s, int start, int before, int count) {
        referenceError.set(null);
        referenceErrorVisible.set(false);
    }

    /**
     * Builds the outside-recipient request from the form. Optional parts are copied only while
     * their row is visible (visibility 0), so values left in hidden fields after a country or mode
     * change are not sent. Spaces are removed from the account identifier, e.g. "DE12 3456"
     * becomes "DE123456". Instant execution needs both availability and the user's tick.
     */
    public final TransferData buildSepaTransferData() {
        TransferData da = new TransferData();

        da.setAuthenticationMethodName(repository.getAuthenticationMethod().getMethodName());
        da.setCheckOnly(true);

        da.setSettlementAccount(selectedAccount.getNumber());
        da.setAccountOwner(selectedAccount.getAccountOwner());
        da.setAmount(new Amount(parseAmount(amount.get()), getCurrencyCode(Country.findByCode(selectedAccount.getCountry()))));

        // isZero takes an int, so each visibility read here is unboxed and must already be set;
        // the SEPA branch of selectAccount sets these.
        if (isZero(recipientVisibility.get())) {
            da.setRecipient(recipientName.get());
        }

        if (isZero(accountPrefixVisibility.get())) {
            da.setAccountIdentifierPrefix(accountPrefix.get());
        }

        if (isZero(accountNumberVisibility.get())) {
            da.setAccountIdentifier(StringUtils.removeAll(recipientIdentifier.get(), " "));
        }

        if (isZero(bankCodeVisibility.get())) {
            da.setBankIdentifier(bankIdentifier.get());
        }

        if (isZero(accountVisibility.get())) {
            da.setSaveRecipient(saveRecipient.get());
        }

        if (isShortReference(paymentReference.get(), getCountry())) {
            da.setPaymentReference(paymentReference.get());
        } else {
            da.setReasonOfPayment(paymentReference.get());
        }
        if (isZero(variableSymbolVisibility.get())) {
            da.setVariableSymbol(variableSymbol.get());
        }
        if (isZero(specificSymbolVisibility.get())) {
            da.setSpecificSymbol(specificSymbol.get());
        }
        if (isZero(constantSymbolVisibility.get())) {
            da.setConstantSymbol(constantSymbol);
            da.setConstantSymbolText(constantSymbolLabel.get());
        }

        // executionDate must be set by now, which updateExecutionDate ensures during
        // selectAccount.
        da.setExecutionDate(JsonUtil.toCalendar(executionDate.getTime()));

        if (instantPaymentAvailable.get() && instantPayment.get()) {
            da.setExecutionType(ExecutionType.INSTANT.getCode());
        } else {
            da.setExecutionType(ExecutionType.STANDARD.getCode());
        }

        if (isZero(secondaryIdVisibility.get())) {
            da.setSecondaryId(secondaryIdValue.get());
            da.setSecondaryIdType(secondaryIdType != null ? secondaryIdType.getCode() : null);
        }

        return da;
    }

    /**
     * For HU only, sets the instant flag to whether instant payment is possible right now. The
     * amount must not exceed the account's upper limit (a null amount or limit counts as within
     * it), the date must be today, and the account must offer instant for SEPA transfers. Example:
     * with a limit of 100000 and an amount of 150000 the flag is cleared. Other countries keep the
     * user's choice.
     */
    public final void updateInstantFlag(BigDecimal amount, Country country) {
        if (Country.HU.equals(country)) {

            BigDecimal upperLimit = selectedAccount.getInstantPaymentUpperLimit().getAmount();
            boolean amountValidInstant = !(amount != null && upperLimit != null && amount.compareTo(upperLimit) > 0);
            boolean validDate = executionDate != null && JsonUtil.isSameDay(executionDate.getTime(), System.currentTimeMillis());

            boolean checked = amountValidInstant && validDate && isInstantAvailable(selectedAccount, transferType);
            instantPayment.set(checked);
        }
    }

    /**
     * The month is zero-based, as Calendar.MONTH expects, and the time of day stays the current
     * time from Calendar.getInstance. A new date can switch the HU instant flag, which changes the
     * amount limit, so the amount is checked again after updateInstantFlag and the date is checked
     * last.
     */
    public void onDateSet(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        executionDate = calendar.getTime();
        dateLabel.set(formatDate(executionDate));

        updateInstantFlag(parseAmount(amount.get()), getCountry());

        if (StringUtils.isNotEmpty(amount.get())) {
            amountErrorVisible.set(false);
            amountError.set(null);
            validateAmount(amount.get());
        }

        dateErrorMessage.set(null);
        dateErrorVisible.set(false);

        validateDate(executionDate, selectedAccount.getNextBookingDate(), isInstantAvailable(selectedAccount, transferType), instantPayment.get());
    }

    /**
     * Keeps the execution date within bounds after account or instant changes. In HU, an instant
     * transfer or an own-account transfer is always dated today. Otherwise the base is the
     * account's next booking date, or now if there is none; a null date starts at the base. The
     * date is then clamped: at or before minDate it becomes minDate, and after maxDate (base plus
     * 99 days) it becomes maxDate. Example: next booking Tuesday, stored Monday, no instant gives
     * Tuesday.
     */
    public final void updateExecutionDate(AAccount da, Date executionDate) {

        if (Country.HU.equals(getCountry())) {
            if (isInstantAvailable(da, transferType) && instantPayment.get()) {
                this.executionDate = new Date();
                this.dateLabel.set(formatDate(this.executionDate));
                return;
            }
            if (TransferType.SELF.equals(transferType)) {
                this.executionDate = new Date();
                this.dateLabel.set(formatDate(this.executionDate));
                return;
            }
        }

        Date baseDate = da != null && da.getNextBookingDate() != null ? da.getNextBookingDate() : new Date();

        if (executionDate == null) {
            this.executionDate = baseDate;
            this.dateLabel.set(formatDate(baseDate));
        }

        Date bookingDate = this.executionDate;
        DateRange dateRange = buildDateRange(baseDate, bookingDate);
        Date minDate = dateRange.minDate;

        // The <= also replaces a date equal to minDate; when minDate is the current moment, an
        // earlier time on today's date moves forward to now.
        if (this.executionDate.getTime() <= minDate.getTime()) {
            this.executionDate = minDate;
            this.dateLabel.set(formatDate(this.executionDate));
        }

        DateRange dai = buildDateRange(baseDate, this.executionDate);
        Date maxDate = dai.maxDate;

        if (this.executionDate.getTime() > maxDate.getTime()) {
            this.executionDate = maxDate;
            this.dateLabel.set(formatDate(this.executionDate));
        }
    }

    @Override
    public ObservableField<Integer> getConstantSymbolVisibility() {
        return constantSymbolVisibility;
    }

    @Override
    public ObservableField<Integer> getAccountPrefixVisibility() {
        return accountPrefixVisibility;
    }

    /**
     * HU accounts format with grouping 0 and all others with 2, passed straight to
     * AmountFormatter.
     */
    public String formatAccount(String account, boolean iban) {
        int grouping = Country.HU.equals(getCountry()) ? 0 : 2;
        return AmountFormatter.formatAccountNumber(account, iban, grouping);
    }

    /**
     * Uses the full date style in DateFormatter's locale; this is the text shown in dateLabel.
     */
    public final String formatDate(Date date) {
        return SimpleDateFormat.getDateInstance(SimpleDateFormat.FULL, DateFormatter.getInstance().locale).format(date);
    }

    /**
     * CZ and HU use the reason-of-payment limit, because isShortReference never treats their text
     * as a short reference. Other countries allow the larger of the two limits, so text of either
     * kind fits.
     */
    public final void updateReferenceLength() {
        referenceHint.set(context.getString(R.string.sepa_payment_reference_reason_of_payment));
        if (Country.CZ.equals(getCountry()) || Country.HU.equals(getCountry())) {
            referenceMaxLength.set(computeReasonMaxLength(getCountry()));
        } else {
            int defaultMaxReferenceLength = context.getResources().getInteger(R.integer.paymentReferenceLength);
            referenceMaxLength.set(Math.max(defaultMaxReferenceLength, computeReasonMaxLength(getCountry())));
        }
    }

    @Override
    public ObservableField<String> getRecipientName() {
        return recipientName;
    }

    @Override
    public ObservableField<String> getBankIdentifierLabel() {
        return bankIdentifierLabel;
    }

    @Override
    public ObservableField<Integer> getInstantVisibility() {
        return instantVisibility;
    }

    @Override
    public ObservableField<Integer> getAccountOwnerVisibility() {
        return accountOwnerVisibility;
    }

    /**
     * Reads the integer resource "maxAccountNumber<code>Length", e.g. maxAccountNumberCZLength for
     * CZ. getIdentifier returns 0 for a missing resource, and getInteger then throws
     * Resources.NotFoundException; a null country throws even earlier.
     */
    public final int computeAccountNumberLength(Country country) {
        String name = StringHelper.stringToBuilder("maxAccountNumber").append(country.getCode()).append("Length").toString();
        final int id = context.getResources().getIdentifier(name, "integer", context.getPackageName());

        return context.getResources().getInteger(id);
    }

    /**
     * Exactly one of the account number row and the secondary ID row is visible. HU with a phone,
     * e-mail or tax number type, or with no type, shows the secondary ID row. Every other case
     * shows the account number row and clears the secondary ID error.
     */
    public final void updateAccountFields(Country country, SecondaryIdType idType) {
        if (Country.HU.equals(country)) {
            if (!SecondaryIdType.ACCOUNT_NUMBER.equals(idType) && !SecondaryIdType.IBAN.equals(idType)) {
                accountNumberVisibility.set(8);
                secondaryIdVisibility.set(0);
            } else {
                accountNumberVisibility.set(0);
                secondaryIdVisibility.set(8);
                secondaryIdError.set(false);
                secondaryIdErrorMessage.set(null);
            }
        } else {
            accountNumberVisibility.set(0);
            secondaryIdVisibility.set(8);
            secondaryIdError.set(false);
            secondaryIdErrorMessage.set(null);
        }
    }

    @Override
    public ObservableField<Integer> getSecondaryIdLabelVisibility() {
        return secondaryIdLabelVisibility;
    }

    @Override
    public ObservableField<Integer> getInstantFeeVisibility() {
        return instantFeeVisibility;
    }

    @Override
    public void openHelp() {
        refreshLive.postValue(new Object());
    }

    @Override
    public ObservableField<Boolean> getInstantPaymentAvailable() {
        return instantPaymentAvailable;
    }

    @Override
    public ObservableField<String> getAccountPrefix() {
        return accountPrefix;
    }

    /**
     * Only CZ has an account prefix; any other country throws, so callers must call this for CZ
     * only.
     */
    public final int computeAccountPrefixLength(@NonNull Country country) {
        if (Country.CZ.equals(country)) {
            return context.getResources().getInteger(R.integer.accountidentifierPrefixCZLength);
        } else {
            throw new RuntimeException("Cannot get account prefix max length for " + country);
        }
    }

    /**
     * Checks the recipient identifier for the current mode and returns whether it passed. Rules
     * are checked in order and the first failure sets the account error flag and message, then
     * returns. This method only sets errors and never clears them; callers clear them first.
     */
    public final boolean validateAccountNumber(String accountIdentifier, boolean ibanSelected, Country country) {
        if (ibanSelected) {

            String iban = StringUtils.removeAll(accountIdentifier, " ");
            // In HU, an IBAN as the secondary ID type is accepted only for instant transfers. This
            // check comes before the empty check, so it applies even to an empty field.
            if (Country.HU.equals(getCountry()) && SecondaryIdType.IBAN.equals(secondaryIdType) && !instantPayment.get()) {
                ibanErrorMessage.set(context.getString(R.string.instant_payment_secondaryid_or_iban_not_allowed));
                accountNumberError.set(true);
                return false;
            } else if (StringUtils.isEmpty(iban)) {
                accountNumberError.set(true);
                ibanErrorMessage.set(context.getString(R.string.sepa_error_empty_iban));
                return false;
            } else if (!isValidIban(iban)) {
                accountNumberError.set(true);
                ibanErrorMessage.set(context.getString(R.string.sepa_error_invalid_iban));
                return false;
            } else if (instantPaymentAvailable.get()) {
                if (instantPayment.get()) {
                    // With instant ticked: an account without SEPA instant may not pay a
                    // non-national IBAN of a known country, and an account without national
                    // instant may not pay a national IBAN. Example: for an HU account in HUF,
                    // "HU..." is national and "AT..." is not.
                    if (!selectedAccount.getInstantPaymentSepaAvailable() && isSepaCountry(iban) && !isNationalInstant(iban)) {
                        accountNumberError.set(true);
                        ibanErrorMessage.set(context.getString(R.string.instant_payment_international_not_enabled));
                        return false;
                    } else if (!selectedAccount.getInstantPaymentNationalAvailable() && isNationalInstant(iban)) {
                        accountNumberError.set(true);
                        ibanErrorMessage.set(context.getString(R.string.instant_payment_national_not_enabled));
                        return false;
                    }
                }
            }
        } else {
            if (StringUtils.isEmpty(accountIdentifier)) {
                ibanErrorMessage.set(context.getString(R.string.sepa_error_empty_kntnr));
                accountNumberError.set(true);
                return false;
            } else {

                if (Country.HU.equals(country)) {

                    int MAX_LENGTH = context.getResources().getInteger(R.integer.maxAccountNumberHULength);
                    int MIN_LENGTH = context.getResources().getInteger(R.integer.minAccountNumberHULength);

                    // An HU account number must have exactly the minimum or exactly the maximum
                    // resource length, nothing in between.
                    if (StringUtils.length(accountIdentifier) != MAX_LENGTH && StringUtils.length(accountIdentifier) != MIN_LENGTH) {
                        ibanErrorMessage.set(context.getString(R.string.sepa_error_invalid_kntnr));
                        accountNumberError.set(true);
                        return false;
                    }

                } else if (StringUtils.length(accountIdentifier) > computeAccountNumberLength(country)) {
                    ibanErrorMessage.set(context.getString(R.string.sepa_error_invalid_kntnr));
                    accountNumberError.set(true);
                    return false;
                }

                if (Country.CZ.equals(country)) {
                    // The CZ check runs the weighted checksum over the whole identifier as typed.
                    if (!new CzechAccountValidator().isValid(accountIdentifier)) {
                        ibanErrorMessage.set(context.getString(R.string.sepa_error_invalid_kntnr));
                        accountNumberError.set(true);
                        return false;
                    }
                } else if (Country.HU.equals(country)) {
                    final int MAX_LENGTH = context.getResources().getInteger(R.integer.maxAccountNumberHULength);
                    final int MIN_LENGTH = context.getResources().getInteger(R.integer.minAccountNumberHULength);

                    // The HU check repeats the length rule and also needs a valid weighted check
                    // digit.
                    if (!new ChecksumLengthValidator(new int[]{MIN_LENGTH, MAX_LENGTH}).isValid(accountIdentifier)) {
                        ibanErrorMessage.set(context.getString(R.string.sepa_error_invalid_kntnr));
                        accountNumberError.set(true);
                        return false;
                    }
                }

                // instant payments to plain account numbers are only possible nationally
                if (instantPaymentAvailable.get()) {
                    if (instantPayment.get()) {
                        if (!isNationalInstant(accountIdentifier)) {
                            accountNumberError.set(true);
                            ibanErrorMessage.set(context.getString(R.string.instant_payment_national_not_enabled));
                            return false;
                        }
                    }
                }
            }

        }

        return true;
    }

    /**
     * Phone, e-mail and tax number are offered only while instant is ticked; otherwise
     * ACCOUNT_NUMBER is the only choice. The current type is sent along with the list.
     */
    @Override
    public void showSecondaryIdTypes() {
        SecondaryIdTypeOptions options = new SecondaryIdTypeOptions();
        options.selectedType = secondaryIdType;
        if (instantPayment.get()) {
            options.types = new SecondaryIdType[]{SecondaryIdType.ACCOUNT_NUMBER, SecondaryIdType.IBAN, SecondaryIdType.PHONE,
                    SecondaryIdType.EMAIL, SecondaryIdType.TAX_NUMBER};
        } else {
            options.types = new SecondaryIdType[]{SecondaryIdType.ACCOUNT_NUMBER};
        }
        secondaryIdTypesLive.postValue(options);
    }

    /**
     * Account loading failures are posted with isError true, unlike the transfer error handlers.
     */
    public final void onAccountsLoadError(Throwable t) {
        loading.set(false);
        errorLive.postValue(new ErrorMessage(context.getString(R.string.alert_generic_unknown_error), true));
    }

    /**
     * Checks an amount string; the first rule that fails sets the amount error. The rules are:
     * empty; unparsable or not positive (both give the zero-amount message); above the account
     * limit for SEPA; above the instant upper limit while instant is available and ticked.
     * compareTo(...) == 1 means strictly greater, so with a limit of 5000, 5000 passes and 5000.01
     * fails.
     */
    public final boolean validateAmount(String value) {
        if (StringUtils.isEmpty(value)) {
            amountError.set(context.getString(R.string.transfer_error_empty_amount));
            amountErrorVisible.set(true);
            return false;
        }
        BigDecimal decimal = parseAmount(value);
        if (decimal == null) {
            amountError.set(context.getString(R.string.transfer_error_zero_amount));
            amountErrorVisible.set(true);
            return false;
        }
        if (decimal.compareTo(BigDecimal.ZERO) != 1) {
            amountError.set(context.getString(R.string.transfer_error_zero_amount));
            amountErrorVisible.set(true);
            return false;
        }
        if (TransferType.SEPA.equals(transferType) && decimal.compareTo(selectedAccount.getLimit().getAmount()) == 1) {
            String limit = AmountFormatter.getInstance().format(selectedAccount.getLimit());
            amountError.set(String.format(context.getString(R.string.transfer_error_amountlimit), limit));
            amountErrorVisible.set(true);
            return false;
        }
        if (isInstantAvailable(selectedAccount, transferType) && instantPayment.get()
                && decimal.compareTo(selectedAccount.getInstantPaymentUpperLimit().getAmount()) == 1) {
            String limit = AmountFormatter.getInstance().format(selectedAccount.getInstantPaymentUpperLimit());
            amountError.set(String.format(context.getString(R.string.instant_payment_amount_higher_than_limit), limit));
            amountErrorVisible.set(true);
            return false;
        }
        return true;
    }

    @Override
    public ObservableField<String> getVariableSymbol() {
        return variableSymbol;
    }

    /**
     * Stores the delivered list and selects a default account from it at once. A separate
     * fetchAccounts subscription replaces accounts again whenever it emits; its errors are
     * ignored.
     */
    public final void onAccountsLoaded(List<AAccount> list) {
        loading.set(false);
        disposables.add(repository.fetchAccounts(false).subscribe(loaded -> accounts = new ArrayList<>(loaded), error -> {
        }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
        accounts = new ArrayList<>(list);
        selectDefaultAccount(transferType, list);
    }

    /**
     * Checks the bank field for the current mode and returns whether it passed. In IBAN mode an
     * empty field is fine when the recipient IBAN is valid and its country is known, because no
     * BIC is needed then. In account-number mode an empty field or one longer than the country's
     * bank code cap fails. Like validateAccountNumber, it only sets errors.
     */
    public final boolean validateBankIdentifier(String preferred, boolean ibanSelected, Country country) {
        if (ibanSelected) {
            if (StringUtils.isEmpty(preferred)) {
                // no BIC needed for valid IBANs of known countries
                if (isValidIban(StringUtils.removeAll(recipientIdentifier.get(), " ")) && isSepaCountry(recipientIdentifier.get())) {
                    return true;
                }
                bicErrorMessage.set(context.getString(R.string.sepa_error_empty_bic));
                bicError.set(true);
            } else {
                // String.matches needs the whole input to match one alternative, so exactly 8 or
                // 11 letters or digits pass; a 10-character code fails.
                if (preferred != null && preferred.matches("^([a-zA-Z0-9]{8})|([a-zA-Z0-9]{11})$")) {
                    return true;
                }
                bicErrorMessage.set(context.getString(R.string.sepa_error_invalid_bic));
                bicError.set(true);
            }
            return false;
        }
        if (StringUtils.isEmpty(preferred)) {
            bicErrorMessage.set(context.getString(R.string.sepa_error_empty_blz));
            bicError.set(true);
        } else if (StringUtils.length(preferred) > computeBankCodeLength(country)) {
            bicErrorMessage.set(context.getString(R.string.sepa_error_invalid_blz));
            bicError.set(true);
        } else {
            // Outside HU any value within the cap passes; an HU bank code must also have exactly
            // the maximum length and a valid weighted check digit.
            if (!Country.HU.equals(country) || new ChecksumLengthValidator(new int[]{computeBankCodeLength(country)}).isValid(preferred)) {
                return true;
            }
            bicErrorMessage.set(context.getString(R.string.sepa_error_invalid_blz));
            bicError.set(true);
        }
        return false;
    }

    @Override
    public void enableSkipDateUpdate() {
        skipDateUpdate = true;
    }

    @Override
    public ObservableField<String> getAmountError() {
        return amountError;
    }

    /**
     * Parses with the default locale's number format into a BigDecimal. Every exception is caught,
     * so null or unparsable input returns null. NumberFormat.parse reads from the start of the
     * text and may stop early, so "12x" gives 12.
     */
    public final BigDecimal parseAmount(String value) {
        try {
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
            format.setParseBigDecimal(true);
            if (Country.HU.equals(getCountry())) {
                format.setMaximumFractionDigits(0);
                format.setMinimumFractionDigits(0);
            } else {
                format.setMaximumFractionDigits(2);
                format.setMinimumFractionDigits(2);
            }
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.getDefault());
            symbols.setDecimalSeparator(DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator());
            symbols.getDecimalSeparator();
            format.setDecimalFormatSymbols(symbols);
            return (BigDecimal) format.parse(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns false and sets the date error in two cases. First, instant is available but not
     * chosen, and the date's day is before the next booking day (startOfDay ignores the time of
     * day). Second, instant is chosen and the date is not today. Without instant availability
     * every date passes. The Boolean parameters are unboxed, so null throws.
     */
    public final boolean validateDate(Date executionDate, Date nextBookingDate, Boolean instantAvailable, Boolean instant) {
        if (instantAvailable && !instant) {
            long time = executionDate.getTime();
            long nextTime = nextBookingDate.getTime();
            if (JsonUtil.startOfDay(time).before(JsonUtil.startOfDay(nextTime))) {
                dateErrorMessage.set(context.getString(R.string.sepa_payment_not_before_next_bookingdate,
                        SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, DateFormatter.getInstance().locale).format(nextBookingDate)));
                dateErrorVisible.set(true);
                return false;
            }
        } else if (instantAvailable && instant && !JsonUtil.isSameDay(executionDate.getTime(), new Date().getTime())) {
            dateErrorMessage.set(context.getString(R.string.instant_payment_only_at_current_day));
            dateErrorVisible.set(true);
            return false;
        }
        return true;
    }

    @Override
    public ObservableField<String> getRecipientIdentifier() {
        return recipientIdentifier;
    }

    @Override
    public ObservableField<String> getSecondaryIdHint() {
        return secondaryIdHint;
    }

    /**
     * Reads the integer resource "maxBlz<code>Length", e.g. maxBlzHULength; a missing resource or
     * a null country throws, as in computeAccountNumberLength.
     */
    public final int computeBankCodeLength(Country country) {
        String name = StringHelper.stringToBuilder("maxBlz").append(country.getCode()).append("Length").toString();
        final int id = context.getResources().getIdentifier(name, "integer", context.getPackageName());

        return context.getResources().getInteger(id);
    }

    /**
     * A short reference (single line, not HU or CZ, within paymentReferenceLength) is checked
     * against that length. Anything else is a reason of payment, capped by the HU limit when the
     * source account identifier has an HU prefix and by the general limit otherwise. Errors are
     * only set here.
     */
    public final boolean validateReason(String reference) {
        boolean shortReference = isShortReference(reference, getCountry());
        boolean valid = false;
        if (shortReference) {
            int maxLength = context.getResources().getInteger(R.integer.paymentReferenceLength);
            if (StringUtils.length(reference) > maxLength) {
                referenceError.set(context.getString(R.string.sepa_error_toolong_payment_reference, maxLength));
                referenceErrorVisible.set(true);
            } else {
                valid = true;
            }
            return valid;
        }
        AAccount account = this.selectedAccount;
        int maxLength;
        if (account != null && StringUtils.hasCountryPrefix(account.getAccountIdentifier(), "HU")) {
            maxLength = context.getResources().getInteger(R.integer.reasonOfPaymentHULength);
        } else {
            maxLength = context.getResources().getInteger(R.integer.reasonOfPaymentLength);
        }
        if (StringUtils.length(reference) > maxLength) {
            referenceError.set(context.getString(R.string.sepa_error_toolong_reason_of_payment, maxLength));
            referenceErrorVisible.set(true);
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public ObservableField<Integer> getAccountNumberVisibility() {
        return accountNumberVisibility;
    }

    /**
     * Returns null when no source account is selected; many callers compare with it or dereference
     * it, so they depend on a prior selection.
     */
    public Country getCountry() {
        AAccount account = this.selectedAccount;
        return account != null ? Country.findByCode(account.getCountry()) : null;
    }

    @Override
    public void onBankIdentifierTextChanged(CharSequence s, int start, int before, int count) {
        bicError.set(false);
        bicErrorMessage.set(null);
    }

    /**
     * Maps the source country to the currency sent with the amount; for null or any other country
     * the Amount gets a null currency.
     */
    public final String getCurrencyCode(Country country) {
        if (Country.AT.equals(country)) {
            return "EUR";
        }
        if (Country.DE.equals(country)) {
            return "EUR";
        }
        if (Country.CZ.equals(country)) {
            return "CZK";
        }
        if (Country.HU.equals(country)) {
            return "HUF";
        }
        if (Country.SK.equals(country)) {
            return "EUR";
        }
        return null;
    }

    @Override
    public ObservableField<String> getVariableSymbolErrorMessage() {
        return variableSymbolErrorMessage;
    }

    @Override
    public ObservableField<Boolean> getBicError() {
        return bicError;
    }

    @Override
    public ObservableField<Integer> getBankCodeMaxLength() {
        return bankCodeMaxLength;
    }

    /**
     * Always 8, View.GONE.
     */
    public final Integer getHiddenVisibility() {
        return 8;
    }

    /**
     * Instant is supported only for AT, CZ, SK and DE; HU handles instant through its own flag
     * logic, so it returns false here.
     */
    public final Boolean isInstantSupported(Country country) {
        if (!Country.AT.equals(country) && !Country.CZ.equals(country) && !Country.SK.equals(country)
                && !Country.DE.equals(country)) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public void close() {
        closeEvents.postValue(true);
    }

    @Override
    public ObservableField<Boolean> getLoading() {
        return loading;
    }

    @Override
    public ObservableField<Boolean> getAccountPrefixError() {
        return accountPrefixError;
    }

    @Override
    public ObservableField<String> getAccountPrefixErrorMessage() {
        return accountPrefixErrorMessage;
    }

    @Override
    public ObservableField<String> getReferenceError() {
        return referenceError;
    }

    /**
     * Only HU has a separate reason-of-payment limit; every other country shares the general one.
     */
    public final int computeReasonMaxLength(Country country) {
        if (Country.HU.equals(country)) {
            return context.getResources().getInteger(R.integer.reasonOfPaymentHULength);
        }
        return context.getResources().getInteger(R.integer.reasonOfPaymentLength);
    }

    @Override
    public ObservableField<String> getAmount() {
        return amount;
    }

    @Override
    public ObservableField<String> getCurrency() {
        return currency;
    }

    @Override
    public ObservableField<String> getDateErrorMessage() {
        return dateErrorMessage;
    }

    @Override
    public ObservableField<Integer> getRecipientAddressVisibility() {
        return recipientAddressVisibility;
    }

    @Override
    public ObservableField<Integer> getAccountNumberMaxLength() {
        return accountNumberMaxLength;
    }

    @Override
    public ObservableField<String> getBicErrorMessage() {
        return bicErrorMessage;
    }

    /**
     * CZ always shows the symbol rows. SK shows them when the recipient identifier is empty,
     * shorter than 2 characters or starts with the account country's code. Everything else hides
     * them. Example: for an SK account, recipient "SK31..." shows them and "AT61..." hides them.
     */
    public Integer computeSymbolVisibility(Country country) {
        if (Country.CZ.equals(country)) {
            return 0;
        }
        if (Country.SK.equals(country)) {
            String identifier = recipientIdentifier.get();
            if (StringUtils.hasCountryPrefix(identifier, country.getCode()) || StringUtils.isEmpty(identifier) || StringUtils.length(identifier) < 2) {
                return 0;
            }
        }
        return 8;
    }

    @Override
    public ObservableField<Integer> getSelectedTab() {
        return selectedTab;
    }

    @Override
    public ObservableField<Integer> getVariableSymbolMaxLength() {
        return variableSymbolMaxLength;
    }

    @Override
    public ObservableField<String> getTransferTypeLabel() {
        return transferTypeLabel;
    }

    /**
     * Only CZ and SK have specific symbols; for other countries 0 is returned, so any non-empty
     * symbol fails the length check in onConfirm.
     */
    public final int computeSpecificSymbolMaxLength(Country country) {
        if (Country.CZ.equals(country)) {
            return context.getResources().getInteger(R.integer.maxSpecificSymbolCZLength);
        }
        if (Country.SK.equals(country)) {
            return context.getResources().getInteger(R.integer.maxSpecificSymbolSKLength);
        }
        return 0;
    }

    /**
     * Checks the whole form and starts the transfer if everything passes. Each validator is called
     * on the left of &&, so it always runs and shows its error even after an earlier failure; the
     * running flag (named ...Error but true when valid) just carries the result forward. SELF
     * checks amount, reason and date and then calls executeTransfer directly. SEPA also checks
     * recipient, account, bank, prefix and symbols, and goes through a repository pre-request
     * first.
     */
    @Override
    public void onConfirm() {
        if (TransferType.SELF.equals(transferType)) {
            clearFieldErrors();
            boolean amountError = validateAmount(amount.get());

            boolean purposeError = validateReason(paymentReference.get()) && amountError;

            boolean dateError = validateDate(executionDate, selectedAccount.getNextBookingDate(), isInstantAvailable(selectedAccount, transferType), instantPayment.get());

            if (dateError && purposeError) {
                executeTransfer();
            }
        } else if (TransferType.SEPA.equals(transferType)) {

            clearFieldErrors();

            // 1. validate recipient, the name is always mandatory
            boolean recipientError;
            String name = recipientName.get();

            // The name must be non-blank and no longer than the recipientNameLength resource;
            // recipientError true means the name is valid.
            if (StringUtils.length(name) > context.getResources().getInteger(R.integer.recipientNameLength)) {
                recipientNameErrorMessage.set(context.getString(R.string.sepa_error_toolong_recipient_name, context.getResources().getInteger(R.integer.recipientNameLength)));
                recipientNameError.set(true);
                recipientError = false;
            } else if (StringUtils.trimToNull(name) != null) {
                recipientError = true;
            } else {
                recipientNameErrorMessage.set(context.getString(R.string.sepa_error_empty_recipientname));
                recipientNameError.set(true);
                recipientError = false;
            }

            // account number/bank code must be present unless it's HU and using a secondary ID
            if (Country.HU.equals(getCountry()) && !SecondaryIdType.ACCOUNT_NUMBER.equals(secondaryIdType) && !SecondaryIdType.IBAN.equals(secondaryIdType)) {
                // Only these three kinds are checked here; an HU form with no secondary ID type
                // skips the recipient identifier checks entirely.
                if (Country.HU.equals(getCountry()) && (SecondaryIdType.TAX_NUMBER.equals(secondaryIdType) || SecondaryIdType.EMAIL.equals(secondaryIdType) || SecondaryIdType.PHONE.equals(secondaryIdType))) {
                    String secondaryId = secondaryIdValue.get();
                    boolean secondaryIdValid = true;

                    // In this branch the type is never ACCOUNT_NUMBER or IBAN, so this reduces to:
                    // a secondary ID is accepted only with instant ticked.
                    if (!SecondaryIdType.ACCOUNT_NUMBER.equals(secondaryIdType) && !SecondaryIdType.IBAN.equals(secondaryIdType) && !instantPayment.get()) {
                        secondaryIdErrorMessage.set(context.getString(R.string.instant_payment_secondaryid_or_iban_not_allowed));
                        secondaryIdError.set(true);
                        secondaryIdValid = false;
                    } else if (StringUtils.isEmpty(secondaryId)) {
                        secondaryIdErrorMessage.set(context.getString(R.string.sepa_error_empty_secondary_id));
                        secondaryIdError.set(true);
                        secondaryIdValid = false;
                    } else {
                        int length = context.getResources().getInteger(R.integer.maxSecondaryIdLength);
                        if (StringUtils.length(secondaryId) > length) {
                            secondaryIdErrorMessage.set(String.format("Die Secondary ID darf maximal %1$d Zeichen lang sein.", length));
                            secondaryIdError.set(true);
                            secondaryIdValid = false;
                        }
                    }
                    recipientError = secondaryIdValid && recipientError;
                }
            } else {
                // The account number is checked before the bank identifier, and both always run,
                // so both errors can show together.
                boolean accountValid = validateAccountNumber(recipientIdentifier.get(), ibanSelected, getCountry()) && recipientError;
                recipientError = validateBankIdentifier(bankIdentifier.get(), ibanSelected, getCountry()) && accountValid;
            }

            // 2. validate amount

            boolean amountError = validateAmount(amount.get()) && recipientError;

            // 3. validate remittance

            boolean reasonForPaymentError = validateReason(paymentReference.get()) && amountError;

            // 4. validate account prefix

            boolean accountPrefixValid = true;

            String prefix = accountPrefix.get();
            final Country mCountry = getCountry();

            if (!StringUtils.isEmpty(prefix)) {

                // computeAccountPrefixLength throws outside CZ, so a non-empty prefix is expected
                // only for Czech source accounts.
                int length = computeAccountPrefixLength(mCountry);

                if (StringUtils.length(prefix) > length) {
                    accountPrefixErrorMessage.set(context.getString(R.string.sepa_error_invalid_preaccount));
                    accountPrefixError.set(true);
                    accountPrefixValid = false;
                } else {
                    if (Country.CZ.equals(mCountry) && !new CzechAccountValidator().isValid(prefix)) {
                        accountPrefixErrorMessage.set(context.getString(R.string.sepa_error_invalid_preaccount));
                        accountPrefixError.set(true);

                        accountPrefixValid = false;
                    }
                }
            }

            accountPrefixValid = accountPrefixValid && reasonForPaymentError;

            // 5. validate variable symbol

            boolean vSymbolError = true;

            String variable = variableSymbol.get();
            final Country sCountry = getCountry();

            if (!StringUtils.isEmpty(variable)) {

                // Outside CZ and SK both bounds are 0, so any non-empty variable symbol fails
                // there.
                final int maxLength = computeVariableSymbolMaxLength(sCountry);
                int minLength = 0;

                if (Country.CZ.equals(sCountry)) {
                    minLength = context.getResources().getInteger(R.integer.minVariableSymbolCZLength);
                } else if (Country.SK.equals(sCountry)) {
                    minLength = context.getResources().getInteger(R.integer.minVariableSymbolSKLength);
                }

                if (StringUtils.length(variable) < minLength || StringUtils.length(variable) > maxLength) {
                    variableSymbolErrorMessage.set(context.getString(R.string.sepa_error_invalid_varsymbol));
                    variableSymbolError.set(true);
                    vSymbolError = false;
                }
            }

            vSymbolError = vSymbolError && accountPrefixValid;

            // 6. validate specific symbol

            boolean sSymbolError = true;

            String specific = specificSymbol.get();
            final Country fCountry = getCountry();

            if (!StringUtils.isEmpty(specific)) {

                final int maxLength = computeSpecificSymbolMaxLength(fCountry);
                int minLength = 0;

                if (Country.CZ.equals(fCountry)) {
                    minLength = context.getResources().getInteger(R.integer.minSpecificSymbolCZLength);
                } else if (Country.SK.equals(fCountry)) {
                    minLength = context.getResources().getInteger(R.integer.minSpecificSymbolSKLength);
                }

                if (StringUtils.length(specific) < minLength || StringUtils.length(specific) > maxLength) {
                    specificSymbolErrorMessage.set(context.getString(R.string.sepa_error_invalid_varsymbol));
                    specificSymbolError.set(true);
                    sSymbolError = false;
                }
            }

            sSymbolError = sSymbolError && vSymbolError;

            // The date is checked last, and its result is combined only in the final condition.
            boolean dateError = validateDate(executionDate, selectedAccount.getNextBookingDate(), isInstantAvailable(selectedAccount, transferType), instantPayment.get());

            if (dateError && sSymbolError) {
                // IBAN mode first needs the cancelOrder request with the recipient identifier to
                // succeed. Account-number mode, or no secondary type, needs confirmAction with the
                // bank identifier and source number. Other HU secondary IDs go straight to
                // executeTransfer. Both requests turn loading on when subscribed and continue with
                // executeTransfer on success.
                if (BooleanUtils.isTrue(ibanSelected)) {
                    disposables
                            .add(repository
                                    .cancelOrder(recipientIdentifier.get())
                                    .doOnSubscribe(disposable -> loading.set(true))
                                    .subscribe(this::onSepaCheckSuccess, this::onSepaTransferError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                } else {
                    if (secondaryIdType == null || SecondaryIdType.ACCOUNT_NUMBER.equals(secondaryIdType) || SecondaryIdType.IBAN.equals(secondaryIdType)) {
                        disposables.add(repository.confirmAction(bankIdentifier.get(), selectedAccount.getNumber())
                                .doOnSubscribe(disposable -> loading.set(true))
                                .subscribe(this::onSelfCheckSuccess, this::onSelfTransferError, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
                    } else {
                        executeTransfer();
                    }
                }
            }
        }
    }

    @Override
    public ObservableField<Boolean> getAccountNumberError() {
        return accountNumberError;
    }

    /**
     * Gives 0 only when the flag row is visible and instant is allowed; e.g. a visible row with
     * allowed false gives 8. instantAllowed is unboxed, so null throws.
     */
    public final Integer computeVisibility(Boolean instantAllowed, Integer instantFlagVisibility) {
        return instantFlagVisibility == 0 && instantAllowed ? 0 : 8;
    }

    public final int computeVariableSymbolMaxLength(Country country) {
        if (Country.CZ.equals(country)) {
            return context.getResources().getInteger(R.integer.maxVariableSymbolCZLength);
        } else if (Country.SK.equals(country)) {
            return context.getResources().getInteger(R.integer.maxVariableSymbolSKLength);
        } else {
            return 0;
        }
    }

    @Override
    public void onCancel() {
        dismissEvents.postValue(true);
    }

    @Override
    public ObservableField<Integer> getRecipientVisibility() {
        return recipientVisibility;
    }

    /**
     * The quick pattern (two letters, two digits, then letters or digits) screens the input before
     * IbanValidator runs its own check; null is rejected first.
     */
    public final boolean isValidIban(String aux1) {
        IbanValidator ibanValidator = new IbanValidator();
        return aux1 != null && aux1.matches("[a-zA-Z]{2}[0-9]{2}[a-zA-Z0-9]*") && ibanValidator.isValid(aux1);
    }

    /**
     * Only SEPA transfers can be instant, and only if the account offers national or SEPA instant;
     * BooleanUtils.isTrue treats a null flag as false. The account must not be null.
     */
    public final Boolean isInstantAvailable(AAccount selectedAccount, TransferType mTransferType) {
        return TransferType.SEPA.equals(mTransferType) && (BooleanUtils.isTrue(selectedAccount.getInstantPaymentNationalAvailable()) || BooleanUtils.isTrue(selectedAccount.getInstantPaymentSepaAvailable()));
    }

    @Override
    public ObservableField<Integer> getVariableSymbolVisibility() {
        return variableSymbolVisibility;
    }

    @Override
    public ObservableField<String> getRecipientNameErrorMessage() {
        return recipientNameErrorMessage;
    }

    /**
     * Clears the amount error and, for non-empty text, checks the amount and updates the HU
     * instant flag from it, so the limit check follows the value as it is typed.
     */
    @Override
    public void onDescriptionTextChanged(CharSequence s, int start, int before, int count) {
        amountErrorVisible.set(false);
        amountError.set(null);

        if (StringUtils.isNotEmpty(s)) {
            validateAmount(s.toString());
            updateInstantFlag(parseAmount(s.toString()), getCountry());
        }
    }

    /**
     * Text whose first two characters are not letters is a plain account number and always counts
     * as national. An IBAN is national only if the source account is HU with currency HUF, or CZ
     * with currency CZK, and the IBAN starts with that country's code.
     */
    public boolean isNationalInstant(String iban) {
        String countryCode = StringUtils.substring(iban, 0, 2);

        if (StringUtils.isAlphabetic(countryCode)) {
            return (
                    (Country.HU.equals(getCountry()) && StringUtils.equalsIgnoreCase("HUF", currency.get()))
                            ||
                            (Country.CZ.equals(getCountry()) && StringUtils.equalsIgnoreCase("CZK", currency.get()))
            ) && StringUtils.hasCountryPrefix(iban, getCountry().getCode());
        } else {
            return true;
        }
    }

    /**
     * Re-sends the selected account number when it is not blank, so observers can set the form up
     * again for it.
     */
    @Override
    public void reset() {
        if (selectedAccount != null && StringUtils.trimToNull(selectedAccount.getNumber()) != null) {
            selectedAccountEvents.setValue(selectedAccount.getNumber());
        }
    }

    /**
     * Edits bound to this callback only clear the secondary ID error.
     */
    @Override
    public void onPurposeTextChanged(CharSequence s, int start, int before, int count) {
        secondaryIdError.set(false);
        secondaryIdErrorMessage.set(null);
    }

    /**
     * Text with a newline, or any text for HU or CZ, is never short. Otherwise it is short when it
     * fits within the paymentReferenceLength resource.
     */
    public final boolean isShortReference(String s, Country country) {
        if (StringUtils.contains(s, "\n")) {
            return false;
        } else if (Country.HU.equals(country) || Country.CZ.equals(country)) {
            return false;
        } else {
            final int refLength = context.getResources().getInteger(R.integer.paymentReferenceLength);
            return StringUtils.length(s) <= refLength;
        }
    }

    /**
     * Disposing the pending subscriptions stops request callbacks from updating this view model
     * after it is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        disposables.dispose();
    }

    @Override
    public ObservableField<Integer> getBankCodeVisibility() {
        return bankCodeVisibility;
    }

    @Override
    public ObservableField<String> getReferenceHint() {
        return referenceHint;
    }

    /**
     * Uses the first two characters as given, without upper-casing, so the lookup is only as
     * case-tolerant as BankCodeLookup itself.
     */
    public final boolean isSepaCountry(String s) {
        return BankCodeLookup.findByCode(StringUtils.substring(s, 0, 2)) != null;
    }

    @Override
    public ObservableField<String> getSpecificSymbol() {
        return specificSymbol;
    }

    @Override
    public ObservableField<Boolean> getSecondaryIdError() {
        return secondaryIdError;
    }

    @Override
    public ObservableField<Boolean> getSpecificSymbolError() {
        return specificSymbolError;
    }

    /**
     * Edits bound to this callback only clear the recipient name error.
     */
    @Override
    public void onCurrencyTextChanged(CharSequence s, int start, int before, int count) {
        recipientNameErrorMessage.set(null);
        recipientNameError.set(false);
    }

    @Override
    public ObservableField<String> getPaymentReference() {
        return paymentReference;
    }

    @Override
    public ObservableField<Boolean> getInstantAllowed() {
        return instantAllowed;
    }

    /**
     * kycState is not assigned in this class, so it must be set before this is called.
     */
    public boolean isBlocked() {
        return kycState.isTransactionBlocked();
    }

    @Override
    public ObservableField<String> getSecondaryIdErrorMessage() {
        return secondaryIdErrorMessage;
    }

    @Override
    public ObservableField<Boolean> getBankIdentifierEnabled() {
        return bankIdentifierEnabled;
    }

    /**
     * Subscribe hook for submitTransfer; it turns the spinner on before the request runs.
     */
    public void onRequestStarted(Disposable disposable) throws Exception {
        loading.set(true);
    }

    @Override
    public ObservableField<String> getDateLabel() {
        return dateLabel;
    }

    /**
     * Sends the selected account number, if it is not blank, to accountNumberEvents.
     */
    @Override
    public void showSummary() {
        if (selectedAccount != null && StringUtils.trimToNull(selectedAccount.getNumber()) != null) {
            accountNumberEvents.setValue(selectedAccount.getNumber());
        }
    }

    @Override
    public ObservableField<Integer> getSecondaryIdVisibility() {
        return secondaryIdVisibility;
    }

    @Override
    public ObservableField<Integer> getInstantFlagVisibility() {
        return instantFlagVisibility;
    }

    @Override
    public ObservableField<String> getSpecificSymbolHint() {
        return specificSymbolHint;
    }

    /**
     * When submitting with an account that charges an extra instant fee, outside HU, observers are
     * asked to show that fee. In every other case the date error is cleared and the date is
     * checked again, using forSubmit as the instant flag; with an extra fee on submit, that check
     * does not run here.
     */
    @Override
    public void setSubmitting(boolean forSubmit) {

        if (forSubmit && selectedAccount.isAdditionalInstantPaymentFee() && !Country.HU.equals(getCountry())) {
            instantFeeEvents.postValue(true);
        }

        if ((forSubmit && !selectedAccount.isAdditionalInstantPaymentFee()) || !forSubmit) {

            dateErrorMessage.set(null);
            dateErrorVisible.set(false);

            validateDate(executionDate, selectedAccount.getNextBookingDate(), isInstantAvailable(selectedAccount, transferType), forSubmit);
        }
    }

    @Override
    public ObservableField<String> getSecondaryIdValue() {
        return secondaryIdValue;
    }

    @Override
    public ObservableField<Integer> getAccountPrefixMaxLength() {
        return accountPrefixMaxLength;
    }

    /**
     * When the recipient field loses focus, a non-empty identifier is checked again, but only in
     * account or IBAN mode. The symbol rows are updated afterwards because for SK they depend on
     * the identifier's prefix.
     */
    public void onRecipientFocusChanged(boolean focused) {
        if (!focused) {

            if (StringUtils.isNotEmpty(recipientIdentifier.get())) {
                if (secondaryIdType == null || SecondaryIdType.IBAN.equals(secondaryIdType) || SecondaryIdType.ACCOUNT_NUMBER.equals(secondaryIdType)) {
                    ibanErrorMessage.set(null);
                    accountNumberError.set(false);

                    validateAccountNumber(recipientIdentifier.get(), ibanSelected, getCountry());
                }
            }

            specificSymbolVisibility.set(computeSymbolVisibility(getCountry()));
            variableSymbolVisibility.set(computeSymbolVisibility(getCountry()));
            constantSymbolVisibility.set(computeSymbolVisibility(getCountry()));
        }
    }

    /**
     * When the bank field loses focus, a non-empty value is checked again, but only in account or
     * IBAN mode.
     */
    public void onBankIdentifierFocusChanged(boolean focused) {
        if (!focused) {

            if (StringUtils.isNotEmpty(bankIdentifier.get())) {
                if (secondaryIdType == null || SecondaryIdType.IBAN.equals(secondaryIdType) || SecondaryIdType.ACCOUNT_NUMBER.equals(secondaryIdType)) {
                    validateBankIdentifier(bankIdentifier.get(), ibanSelected, getCountry());
                }
            }
        }
    }

    /**
     * Takes an int, so an Integer argument is unboxed and a null value throws.
     */
    public final boolean isZero(int value) {
        return value == 0;
    }

    // weighted checksum, the last digit is the check digit
    public class ChecksumLengthValidator {
        /**
         * One weight per digit except the check digit, applied from the left; with 15 weights,
         * strings up to 16 digits can be checked.
         */
        public final int[] weights = {9, 7, 3, 1, 9, 7, 3, 1, 9, 7, 3, 1, 9, 7, 3};

        public final int[] allowedLengths;

        public ChecksumLengthValidator(int[] allowedLengths) {
            this.allowedLengths = allowedLengths;
        }

        /**
         * Needs digits only and a length from allowedLengths. Each digit except the last is
         * multiplied by its weight and the products are summed; the last digit must equal the
         * distance from that sum up to the next multiple of 10. Example "12345678":
         * 9+14+9+4+45+42+21 = 144, expected 6, actual 8, so invalid.
         */
        public boolean isValid(String s) {

            if (!StringUtils.isDigits(s)) {
                return false;
            }

            boolean found = false;
            for (int length : allowedLengths) {
                if (s.length() == length) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                return false;
            }

            int sum = 0;
            for (int i = 0; i < s.length() - 1; i++) {
                sum += Integer.valueOf(s.substring(i, i + 1)) * weights[i];
            }

            int checkNumber = Integer.valueOf(s.substring(s.length() - 1));
            // (sum + 9) / 10 * 10 rounds up to a multiple of 10 in integer division, so subsum
            // lies in 0..9; e.g. 144 gives 150 - 144 = 6, and 140 gives 0.
            int subsum = (sum + 9) / 10 * 10 - sum;

            return subsum == checkNumber;
        }
    }

    // weighted digit sum must be divisible by 11
    public class CzechAccountValidator {
        /**
         * Weights are aligned from the right: the last character uses weight 1 and the one before
         * it weight 2.
         */
        public final int[] weights = {6, 3, 7, 9, 10, 5, 8, 4, 2, 1};

        /**
         * Walks from the last character to the first, multiplying each digit by the weight at the
         * same position from the right. Example "19": 9*1 + 1*2 = 11, valid; "18": 8 + 2 = 10,
         * invalid. Empty input sums to 0 and passes. More than 10 characters push the index below
         * 0 and throw.
         */
        public boolean isValid(String accountNumber) {

            int[] aux = new int[10];
            char[] arr = accountNumber.toCharArray();

            int index = 9;
            int sum = 0;

            for (int i = arr.length - 1; i >= 0; i--) {
                aux[index] = Character.getNumericValue(arr[i]) * weights[index];
                sum += aux[index];
                index--;
            }

            return sum % 11 == 0;
        }
    }

    /**
     * Sent through secondaryIdTypesLive: the types the picker may offer and the type currently
     * chosen.
     */
    public class SecondaryIdTypeOptions {
        public SecondaryIdType[] types;
        public SecondaryIdType selectedType;
    }

    /**
     * Sent through errorLive. Account loading failures set isError true; transfer and pre-request
     * failures set it false.
     */
    public class ErrorMessage {
        public String message;
        public boolean isError;

        public ErrorMessage(String message, boolean isError) {
            this.message = message;
            this.isError = isError;
        }
    }

    /**
     * Result of buildDateRange: minDate and maxDate bound the execution date in
     * updateExecutionDate; bookingDate is carried along unchanged.
     */
    public static class DateRange {
        public Date bookingDate;
        public Date minDate;
        public Date maxDate;
    }
}
