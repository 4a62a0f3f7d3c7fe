/*
 * Abstract view model for choosing a source account, with an optional filter to accounts that
 * support balance or turnover push notifications. onCancel loads all accounts into accounts.
 * filterPushAccounts then fetches the push configuration and fills balanceAccounts and
 * turnoverAccounts from that loaded list. setAccountName selects from whichever list matches the
 * active filter, updates the currency and fires selectedAccountEvent. The country of the selected
 * account sets the amount precision for parsing and formatting. saveNotificationSetting stores a
 * push setting and, on success, clears the accounts cached in the app state. All requests are held
 * in one CompositeDisposable, which onCleared disposes.
 */
package app.viewmodel;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.BasicAccount;
import at.melnemex.mbanking.models.Country;
import at.melnemex.mbanking.models.PushNotificationAccount;
import at.melnemex.mbanking.models.PushNotificationSettingType;
import at.melnemex.mbanking.models.pushnotification.AbstractPushNotificationSetting;

import com.j256.ormlite.logger.Logger;
import com.j256.ormlite.logger.LoggerFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import accounts.AccountFinder;

import app.repository.BankingService;

import formatting.AmountFormatter;

import app.livedata.EventLiveData;
import app.resource.Resource;

public abstract class SourceAccountViewModel extends ViewModel implements AccountContract {

    public EventLiveData<Boolean> saveSucceeded = new EventLiveData<>();
    public EventLiveData<Boolean> amountValid = new EventLiveData<>();
    public EventLiveData<Boolean> refreshRequested = new EventLiveData<>();
    public EventLiveData<AAccount> selectedAccountEvent = new EventLiveData<>();
    public EventLiveData<Boolean> noAccountsEvent = new EventLiveData<>();
    /**
     * When true, setAccountName searches balanceAccounts. This flag is checked before
     * turnoverFilterEnabled.
     */
    public ObservableField<Boolean> balanceFilterEnabled = new ObservableField<>(false);
    /**
     * When true and the balance filter is off, setAccountName searches turnoverAccounts.
     */
    public ObservableField<Boolean> turnoverFilterEnabled = new ObservableField<>(false);
    public ObservableField<Boolean> sourceEnabled = new ObservableField<>(true);
    public EventLiveData<Boolean> loadingFlag = new EventLiveData<>();
    public BankingService bankService;
    public Context context;

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * All accounts from the last successful load. onGetAccountsSucceeded replaces this list with a
     * copy.
     */
    public ArrayList<AAccount> accounts = new ArrayList<>();
    /**
     * Stays null until setAccountName finds an account. parseAmountToValidate and
     * formatAccountLabel read its country.
     */
    public AAccount selectedAccount = null;
    public AccountFinder accountRepository;
    public ObservableField<String> sourceCurrency = new ObservableField<>();
    public ObservableField<Integer> loadingVisibility = new ObservableField<>();
    public MutableLiveData<Resource<List<AAccount>>> accountsResult = new MutableLiveData<>();
    public Logger logger = LoggerFactory.getLogger(SourceAccountViewModel.class);
    /**
     * Filled by filterPushAccounts with those entries of accounts that support balance push
     * notifications.
     */
    public ArrayList<AAccount> balanceAccounts = new ArrayList<>();
    public ArrayList<AAccount> turnoverAccounts = new ArrayList<>();

    public SourceAccountViewModel(Context context, BankingService bankService, AccountFinder accountFinder) {
        new AtomicInteger(0);
        this.accountRepository = accountFinder;
        this.bankService = bankService;
        this.context = context;
    }

    @Override
    public ObservableField<Boolean> getPushEnabledState() {
        return balanceFilterEnabled;
    }

    @Override
    public EventLiveData<Boolean> getPushAvailable() {
        return amountValid;
    }

    @Override
    public ObservableField<Boolean> getSwitchChecked() {
        return sourceEnabled;
    }

    @Override
    public EventLiveData<Boolean> getLoadingFlag() {
        return loadingFlag;
    }

    @Override
    public EventLiveData<AAccount> getAccountEvent() {
        return selectedAccountEvent;
    }

    @Override
    public void setAccountName(String accountName) {
        logger.debug("setSelectedSourceAccount, selecting new source account {}", accountName);
        AAccount selectedAccountNew = null;

        // Both filter flags start as false, so by default the search covers every loaded account.
        if (balanceFilterEnabled.get()) {
            // The lookup result is cast to BasicAccount, so an account of any other AAccount
            // subtype fails the cast here.
            selectedAccountNew = (BasicAccount) accountRepository.findByNumber(balanceAccounts, accountName);
        } else if (turnoverFilterEnabled.get()) {
            selectedAccountNew = (BasicAccount) accountRepository.findByNumber(turnoverAccounts, accountName);
        } else {
            selectedAccountNew = (BasicAccount) accountRepository.findByNumber(accounts, accountName);
        }

        // A name that matches nothing clears the selection and fires the event with null. The
        // previous value stays in sourceCurrency, because the currency is only set for a match.
        selectedAccount = selectedAccountNew;
        if (selectedAccountNew != null)
            sourceCurrency.set(AmountFormatter.currencyOf(Country.findByCode(selectedAccountNew.getCountry())));
        selectedAccountEvent.setValue(selectedAccountNew);
    }

    @Override
    public ObservableField<Integer> getBalanceVisibility() {
        return loadingVisibility;
    }

    @Override
    public AAccount getSelectedAccount() {
        return selectedAccount;
    }

    public void filterPushAccounts() {
        // Numbers are looked up in accounts, so the push lists can only hold accounts from an
        // earlier load.
        disposables.add(bankService.fetchPushConfiguration().subscribe(pushNotificationConfiguration -> {
                    for (PushNotificationAccount pushNotificationAccount : pushNotificationConfiguration.getPushNotificationAccounts()) {
                        // Each supported type code is checked against both the balance code and
                        // the turnover code. For example, an account listing both ACCOUNT_BALANCE
                        // and ACCOUNT_TURNOVER is added once to each list.
                        for (String code : pushNotificationAccount.getSupportedPushNotificationTypes()) {
                            if (code.equals(PushNotificationSettingType.ACCOUNT_BALANCE.getCode())) {
                                AAccount account = accountRepository.findByNumber(accounts, pushNotificationAccount.getNumber());
                                if (account != null) {
                                    // Entries are appended to whatever the list already holds; the
                                    // lists are not cleared before the loop.
                                    balanceAccounts.add(account);
                                }
                            }
                            if (code.equals(PushNotificationSettingType.ACCOUNT_TURNOVER.getCode())) {
                                AAccount account = accountRepository.findByNumber(accounts, pushNotificationAccount.getNumber());
                                if (account != null) {
                                    turnoverAccounts.add(account);
                                }
                            }
                        }
                    }

                    // The turnover filter takes precedence. With it on, only an empty turnover
                    // list posts noAccountsEvent. Otherwise, an empty balance list posts it when
                    // the balance filter is on. With neither filter on, nothing is posted.
                    if (turnoverFilterEnabled.get()) {
                        if (turnoverAccounts.size() == 0) {
                            noAccountsEvent.postValue(true);
                        }
                    } else if (balanceFilterEnabled.get() && balanceAccounts.size() == 0) {
                        noAccountsEvent.postValue(true);
                    }
                },
                e -> {
                    logger.error("filterPushAccounts, failed because of {}", e);
                    // A failed fetch is reported the same way as having no matching accounts.
                    noAccountsEvent.postValue(true);
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    public void onGetAccountsFailed(Throwable ex) {
        logger.error("onGetAccountsFailed, failed because of {}", ex);
        accountsResult.postValue(Resource.error(ex));
    }

    public void onGetAccountsSucceeded(List<AAccount> accountList) {
        logger.debug("onGetAccountsSucceeded");
        // A null or empty list fires noAccountsEvent and leaves both accounts and accountsResult
        // untouched.
        if (accountList != null && accountList.size() > 0) {
            // When findFirst yields no account, the list is treated as empty and accounts keeps
            // its previous contents.
            AAccount account = accountRepository.findFirst(accountList);

            if (account == null) {
                noAccountsEvent.postValue(true);
                return;
            }

            accounts = new ArrayList<>(accountList);
            // Posts a separate copy, so the observer's list and the internal accounts list are
            // different objects.
            accountsResult.postValue(Resource.success(new ArrayList<>(accountList)));
        } else {
            noAccountsEvent.postValue(true);
        }
    }

    @Override
    public MutableLiveData<Resource<List<AAccount>>> getAccountsList() {
        return accountsResult;
    }

    @Override
    public void onCancel() {
        logger.debug("loadAccounts, loading accounts");
        // Loads accounts with fetchAccounts(false) and shows the loading indicator while the
        // request runs. Results go to onGetAccountsSucceeded or onGetAccountsFailed.
        disposables.add(bankService.fetchAccounts(false)
                .doOnSubscribe(_disposable -> loadingVisibility.set(View.VISIBLE))
                .doFinally(() -> loadingVisibility.set(View.GONE))
                .subscribe(this::onGetAccountsSucceeded, this::onGetAccountsFailed,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Returns null instead of throwing when parsing fails or no account is selected. The exception
     * from reading the selected account's country is caught as well.
     */
    public BigDecimal parseAmountToValidate(String value) {
        try {
            // If the default locale gives a NumberFormat that is not a DecimalFormat, this cast
            // fails and the method returns null.
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.getDefault());
            decimalFormat.setParseBigDecimal(true);
            // Hungarian accounts use zero fraction digits and all others use two, matching
            // formatAccountLabel.
            if (Country.HU.equals(Country.findByCode(selectedAccount.getCountry()))) {
                decimalFormat.setMaximumFractionDigits(0);
                decimalFormat.setMinimumFractionDigits(0);
            } else {
                decimalFormat.setMaximumFractionDigits(2);
                decimalFormat.setMinimumFractionDigits(2);
            }
            DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Locale.getDefault());
            symbols.setDecimalSeparator(symbols.getDecimalSeparator());
            logger.debug("getAmountToValidate, validating {} with separator {}", value, symbols.getDecimalSeparator());
            decimalFormat.setDecimalFormatSymbols(symbols);
            // setParseBigDecimal makes parse return a BigDecimal, so this cast holds. In a locale
            // with a comma decimal separator, "12,50" parses to 12.50. Parsing stops at the first
            // unusable character, so "12,50abc" also yields 12.50.
            return (BigDecimal) decimalFormat.parse(value);
        } catch (Exception e) {
            logger.error("getAmountToValidate, validation of {} failed because of {}", value, e);
            return null;
        }
    }

    @Override
    public String formatAccountLabel(String amount, boolean withCurrency) {
        // Uses 0 decimals for a selected Hungarian account and 2 otherwise, including when no
        // account is selected.
        return AmountFormatter.format(amount, withCurrency,
                selectedAccount != null && Country.HU.equals(Country.findByCode(selectedAccount.getCountry())) ? 0 : 2);
    }

    public void saveNotificationSetting(AbstractPushNotificationSetting abstractPushNotificationSetting) {
        disposables.add(bankService.savePushSetting(abstractPushNotificationSetting)
                .doOnSubscribe(disposable -> loadingVisibility.set(View.VISIBLE))
                .doFinally(() -> loadingVisibility.set(View.GONE))
                .subscribe(this::onSaveSucceeded, this::onSaveFailed,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    @Override
    public EventLiveData<Boolean> getNotificationEvent() {
        return saveSucceeded;
    }

    @Override
    public EventLiveData<Boolean> getDeleteEvent() {
        return noAccountsEvent;
    }

    public final void onSaveFailed(Throwable throwable) {
        saveSucceeded.postValue(false);
    }

    public final void onSaveSucceeded(AbstractPushNotificationSetting ignored) {
        // Drops the accounts cached in the app state before reporting success.
        bankService.getAppState().accounts = null;
        saveSucceeded.postValue(true);
    }

    @Override
    public void onResume() {
        // Only posts refreshRequested, which the view reads through getDismissEvent.
        refreshRequested.postValue(true);
    }

    @Override
    public EventLiveData<Boolean> getDismissEvent() {
        return refreshRequested;
    }

    @Override
    public ObservableField<Boolean> getEnabledFlag() {
        return turnoverFilterEnabled;
    }

    @Override
    public ObservableField<String> getAccountTitle() {
        return sourceCurrency;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing stops every request added to disposables once the view model is cleared.
        disposables.dispose();
    }

}
