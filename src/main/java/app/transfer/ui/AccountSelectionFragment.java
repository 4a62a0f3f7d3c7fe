/*
 * Lets the user pick one of their accounts and reports the chosen account's display number to the
 * host activity through AccountSelectionListener. Filter flags are read from the host intent's
 * extras in onActivityCreated. Whenever a list arrives, those flags and a fixed currency list go
 * to AccountFinder.filterAccounts. loadAccounts runs on every resume and picks its source by
 * intent extra: accounts cached in the app state, push-notification accounts fetched and matched
 * against the push configuration, or a plain fetch. Fetch subscriptions share one
 * CompositeDisposable that onPause clears, so a result arriving after pause is dropped, and the
 * list's retry button reloads.
 */
package app.transfer.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.PushNotificationAccount;
import at.melnemex.mbanking.models.PushNotificationSettingType;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.ResultType;
import at.melnemex.mbanking.uielements.ExtendedListView;

import accounts.AccountFinder;

import app.adapters.AccountSelectionAdapter;

import api.ApiException;

import app.di.AppComponent2;

import java.util.ArrayList;
import java.util.List;

import app.repository.BankingService;

import app.screens.BaseFragment;

import app.core2.ErrorMessages;

import io.reactivex.disposables.CompositeDisposable;

public class AccountSelectionFragment extends BaseFragment {

    /**
     * Implemented by the host activity; it receives the account number as returned by
     * getAccountNumberDisplay, not the AAccount itself.
     */
    public interface AccountSelectionListener {
        void onAccountSelected(String accountNumber);
    }

    public AccountSelectionListener listener;

    /**
     * These flags go unchanged to AccountFinder.filterAccounts in updateAccountList.
     * accountNumberFilter, sepaOnly, selfAccountsOnly, noSelfAccounts, excludeLocked and
     * includeForeign are set here from intent extras. hideUnavailable and hideZeroBalance keep
     * their false defaults unless set from outside.
     */
    public String accountNumberFilter = null;
    public boolean sepaOnly = false;
    public boolean selfAccountsOnly = false;
    public boolean noSelfAccounts = false;
    public boolean excludeLocked = false;
    public boolean hideUnavailable = false;
    public boolean hideZeroBalance = false;
    public boolean includeForeign = false;

    public AccountSelectionAdapter accountAdapter;
    public ExtendedListView accountList;
    public View.OnClickListener retryClickListener;
    public MelneMexBaseActivity hostActivity;

    public BankingService accountRepository;
    public AccountFinder accountRouter;

    /**
     * allAccounts holds the full fetched list only in the push path. displayedAccounts is the
     * unfiltered input of updateAccountList and is replaced, never appended to, on each load.
     */
    public ArrayList<AAccount> allAccounts;
    public ArrayList<AAccount> displayedAccounts;
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Rebuilt in the push path from allAccounts. Both lists are cleared before each rebuild, so
     * repeated resumes do not pile up entries.
     */
    public ArrayList<AAccount> pushBalanceAccounts = new ArrayList<>();
    public ArrayList<AAccount> pushTurnoverAccounts = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // get filter
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        // Intent.getExtras returns null for an intent without extras, so the host must be started
        // with an extras bundle; loadAccounts reads it the same way.
        if (extras.containsKey("accountNumberExclusive")) {
            this.accountNumberFilter = extras.getString("accountNumberExclusive");
        }
        // Only the presence of this key matters; its value is never read.
        if (extras.containsKey("sepa")) {
            this.sepaOnly = true;
        }
        // The meaning of "self" depends on accountNumberExclusive, which was read just above.
        // Example: extras {self} gives noSelfAccounts=true. Extras {accountNumberExclusive, self}
        // set selfAccountsOnly, excludeLocked and includeForeign to true.
        if (extras.containsKey("self")) {
            if (this.accountNumberFilter != null) {
                this.selfAccountsOnly = true;
                this.excludeLocked = true;
                this.includeForeign = true;
            } else {
                this.noSelfAccounts = true;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement AccountSelectionListener and extend
        // MelneMexBaseActivity, or these casts throw.
        this.listener = (AccountSelectionListener) activity;
        this.hostActivity = (MelneMexBaseActivity) activity;
        // onCreate builds another adapter on hostActivity. With the retained instance, onCreate
        // runs once while onAttach runs again for each new host. After the host is recreated, the
        // list therefore gets this adapter, which the loadAccounts call in onResume fills.
        this.accountAdapter = new AccountSelectionAdapter(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each dependency is read from the component and checked. Dagger's
        // Preconditions.checkNotNull throws NullPointerException with the given message on null,
        // so a missing dependency fails here rather than later in loadAccounts.
        AppComponent2 component = (AppComponent2) getComponent();
        BankingService bankingService = component.dependencies.getBankingDataRepository();
        dagger.internal.Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        this.accountRepository = bankingService;
        AccountFinder accountFinder = component.dependencies.getAccountFinder();
        dagger.internal.Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        this.accountRouter = accountFinder;

        setHasOptionsMenu(true);
        // Retaining the instance keeps the filter flags and loaded lists across configuration
        // changes; onActivityCreated still re-reads the extras, but only ever sets flags to true.
        setRetainInstance(true);

        this.accountAdapter = new AccountSelectionAdapter(this.hostActivity);

        // The button is disabled before reloading so repeated taps do not start several fetches at
        // once.
        this.retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                loadAccounts();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.account_selection_fragment, container, false);

        this.accountList = (ExtendedListView) v.findViewById(R.id.account_list);
        this.accountList.setLoadingProgressLabelText(getString(R.string.loading_data_progress_label));
        ListView listView = this.accountList.getListView();
        listView.setDividerHeight(0);
        this.accountList.setEmptyListText(getResources().getString(R.string.account_selection_not_available));
        this.accountList.errorButton.setText(getString(R.string.list_button_retry));
        this.accountList.errorButton.setOnClickListener(this.retryClickListener);
        this.accountList.errorButton.setVisibility(View.VISIBLE);
        this.accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's item is read from the adapter bound to the list, so it comes from the
                // filtered list set in updateAccountList.
                ListAdapter adapter = (ListAdapter) parent.getAdapter();
                AAccount account = (AAccount) adapter.getItem(position);
                // call listener with return account
                AccountSelectionFragment.this.listener.onAccountSelected(account.getAccountNumberDisplay());
            }
        });
        this.accountList.setListAdapter(this.accountAdapter);

        this.accountAdapter.notifyDataSetChanged();

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // clear disposes any fetch still running but leaves the CompositeDisposable usable, so
        // onResume can add new ones.
        this.disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the list.
        loadAccounts();
    }

    /**
     * This handler and onLoadingStart do the same thing. They serve as doOnSubscribe hooks, so the
     * list shows its loading state as soon as a fetch is subscribed.
     */
    public void onRefreshStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        accountList.setState(ExtendedListView.ListState.LOADING);
    }

    public void onLoadingStart(io.reactivex.disposables.Disposable disposable) throws Exception {
        accountList.setState(ExtendedListView.ListState.LOADING);
    }

    /**
     * Error handler of both fetches: it puts the list into its error state with a generic message.
     * When the throwable maps to a backend exception whose status code has result type BREAK, the
     * host activity also handles it.
     */
    public void showError(Throwable t) throws Exception {
        this.accountList.setState(ExtendedListView.ListState.ERROR);
        this.accountList.setErrorMessageText(ErrorMessages.getGenericErrorMessage(getContext(), t));
        ApiException error = ErrorMessages.asBackendException(t);
        if (error != null) {
            BackendErrorCode code = BackendErrorCode.getByStatusCode(error.error.getCode());
            ResultType resultType = code.getResultType();

            if (ResultType.BREAK.equals(resultType)) {
                this.hostActivity.handleResultError(error);
            }
        }
    }

    public void loadAccounts() {
        // Accounts load only while the session has not expired; with an expired session nothing is loaded
        // here.
        if (!this.accountRepository.isSessionExpired()) {
            // The extras are checked in a fixed order, so an intent carrying several of these keys
            // takes the first matching branch. This first branch makes no network call and leaves
            // the list untouched while the app state has no accounts.
            if (getActivity().getIntent().getExtras().containsKey("bluecodeonboarding")) {
                if (accountRepository.getAppState().accounts != null) {

                    // The copy means later changes to the app state's list do not alter what is
                    // shown.
                    this.displayedAccounts = new ArrayList<AAccount>(accountRepository.getAppState().accounts);
                    updateAccountList();
                }


            } else if (getActivity().getIntent().getExtras().containsKey("push")) {
                // allAccounts is set in the subscription callback, and the push lists are rebuilt
                // from it there; fetch errors are shown in the list.
                this.disposables.add(
                        this.accountRepository.fetchAccounts(false)
                                .doOnSubscribe(this::onRefreshStart)
                                .doFinally(() -> {
                                })
                                .subscribe(mList -> {
                                // The fetched list is copied into allAccounts, which findAccount
                                // then searches by each push account's number.
                                allAccounts = new ArrayList<>(mList);
                                pushBalanceAccounts.clear();
                                pushTurnoverAccounts.clear();

                //loop over allaccounts to get the push ones
                for (PushNotificationAccount pa : accountRepository.getAppState().pushConfiguration.getPushNotificationAccounts()) {
                    for (String iban : pa.getSupportedPushNotificationTypes()) {
                        if (iban.equals(PushNotificationSettingType.ACCOUNT_BALANCE.getCode())) {
                            AAccount found = accountRouter.findAccount(allAccounts, pa.getNumber());
                            if(found!=null) {
                                pushBalanceAccounts.add(found);
                            }
                        }
                        if (iban.equals(PushNotificationSettingType.ACCOUNT_TURNOVER.getCode())) {
                            AAccount found = accountRouter.findAccount(allAccounts, pa.getNumber());
                            if(found!=null) {
                                pushTurnoverAccounts.add(found);
                            }
                        }
                    }
                }
                // Only the turnover or balance screen key chooses what is shown. With neither key,
                // the lists are built but displayedAccounts and the list stay as they were.
                if (getActivity().getIntent().getExtras().containsKey("pushturnoverscreen")) {
                    //add the accott with turnover checked
                    this.displayedAccounts = new ArrayList<AAccount>(pushTurnoverAccounts);
                    updateAccountList();
                } else if (getActivity().getIntent().getExtras().containsKey("pushbalancescreen")) {
                    //add the account with the balance checked
                    this.displayedAccounts = new ArrayList<AAccount>(pushBalanceAccounts);
                    updateAccountList();
                }
                                }, this::showError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                );
            } else {
                // The default path shows the fetched list, subject only to the filtering in
                // updateAccountList.
                this.disposables.add(
                        this.accountRepository.fetchAccounts(false)
                                .doOnSubscribe(this::onLoadingStart)
                                .doFinally(() -> {
                                })
                                .subscribe(mList -> {
                                    displayedAccounts = new ArrayList<AAccount>(mList);
                                    updateAccountList();
                                }, this::showError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                );
            }
        }
    }

    // gets called if accounts are loaded
    public void updateAccountList() {
        // The list state is set first, so the loading or error view is replaced even when
        // filtering leaves no rows.
        this.accountList.setState(ExtendedListView.ListState.LIST);

        // A new fixed currency list is built on each call and passed to filterAccounts along with
        // the flags.
        ArrayList<String> currencies = new ArrayList<>();
        currencies.add("EUR");
        currencies.add("CZK");
        currencies.add("HUF");
        List<AAccount> filteredAccounts = this.accountRouter.filterAccounts(displayedAccounts, this.accountNumberFilter,
                currencies, this.excludeLocked,
                this.sepaOnly, this.selfAccountsOnly, this.noSelfAccounts,
                AAccount.DisplayType.ACCOUNT, this.hideUnavailable, this.hideZeroBalance, this.includeForeign);

        // The adapter's list is replaced, not merged, and notifyDataSetChanged redraws the rows.
        this.accountAdapter.accounts = filteredAccounts;
        this.accountAdapter.notifyDataSetChanged();
    }
}
