/*
 * Shows one depot account: a header with its name, number, owner and three sums, and a list of its
 * visible settlement accounts. Each onResume calls refresh, which fetches the accounts;
 * onAccountsReceived then fetches the depot information for the account number from the host
 * intent, and bindDepotInformation fills the header and the adapter. The flags listShown and
 * dataLoaded are set by the completion callbacks of the two streams and decide between LOADING and
 * LIST. Either error switches the list to ERROR with a retry button that calls refresh.
 * Subscriptions go into one CompositeDisposable that is cleared on pause.
 */
package at.melnemex.mbanking.fragments;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.TextView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AccountActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.DepotInformation;
import at.melnemex.mbanking.models.PortfolioSettlementAccount;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.ResultType;
import at.melnemex.mbanking.uielements.ExtendedListView;

import com.google.android.material.snackbar.Snackbar;

import app.di.AppComponent2;

import accounts.AccountFinder;

import java.util.ArrayList;
import java.util.List;

import app.adapters.SettlementAccountAdapter;

import app.repository.BankingService;

import app.screens.BaseFragment;

import app.core2.ErrorMessages;

import api.ApiException;

import formatting.AmountFormatter;

public class SettlementAccountFragment extends BaseFragment {
    public SettlementAccountAdapter settlementAdapter;
    public AccountFinder accountRepository;
    public BankingService depotService;
    public View.OnClickListener retryClickListener;
    public ExtendedListView accountListView;
    /**
     * Set when the account stream completes; the depot stream's completion reads it, and refresh
     * clears both flags.
     */
    public boolean listShown;
    /**
     * Set when the depot stream completes; the account stream's completion reads it to decide
     * whether loading is finished.
     */
    public boolean dataLoaded;
    public ArrayList<AAccount> accounts;
    public DepotInformation depotInformation;
    public String accountNumber;
    public TextView accountNameView;
    public TextView accountDescriptionView;
    public TextView totalSumView;
    public TextView marketValueSumView;
    public TextView availableSumView;
    public MelneMexBaseActivity baseActivity;
    /**
     * Cleared rather than disposed in onPause, so the same container keeps accepting the
     * subscriptions refresh adds after onResume.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public SettlementAccountFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The account number comes from the host activity's intent extra; it is used both for the
        // depot fetch and for the header lookup.
        accountNumber = baseActivity.getIntent().getStringExtra("accountNumber");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        baseActivity = (MelneMexBaseActivity) activity;
        // A new adapter is made on each attach; onCreateView installs whichever instance is
        // current.
        settlementAdapter = new SettlementAccountAdapter(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent2 component = (AppComponent2) getComponent();
        depotService = component.dependencies.getBankingDataRepository();
        accountRepository = component.dependencies.getAccountFinder();

        // With a retained instance, the dependencies and the retry listener survive configuration
        // changes, while onCreateView still rebuilds every view.
        setRetainInstance(true);

        retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.settlement_account_fragment, container, false);

        ViewStub headerStub = view.findViewById(R.id.header_stub);
        accountListView = view.findViewById(R.id.settlement_account_list);

        accountListView.errorButton.setText(getString(R.string.list_button_retry));
        accountListView.errorButton.setOnClickListener(retryClickListener);
        accountListView.errorButton.setVisibility(View.VISIBLE);
        accountListView.setLoadingProgressLabelText(getString(R.string.loading_data_progress_label));
        accountListView.setEmptyListText(getString(R.string.no_settlement_accounts_for_this_depot_available));

        View headerView;
        // In portrait the header fills a fixed stub above the list; in landscape it is added as a
        // non-selectable list header, so it scrolls with the rows.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            headerView = headerStub.inflate();
        } else {
            headerView = inflater.inflate(R.layout.settlement_account_header, null);
            accountListView.getListView().addHeaderView(headerView, null, false);
        }
        accountNameView = headerView.findViewById(R.id.account_name);
        accountDescriptionView = headerView.findViewById(R.id.account_description);
        totalSumView = headerView.findViewById(R.id.totalsum_value);
        marketValueSumView = headerView.findViewById(R.id.marketvaluesum_value);
        availableSumView = headerView.findViewById(R.id.amountavailablesum_value);

        accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reading the item through parent.getAdapter() lets the header wrapper apply the
                // landscape header offset to position.
                PortfolioSettlementAccount settlementAccount = (PortfolioSettlementAccount) (parent.getAdapter()).getItem(position);
                // The row opens AccountActivity only when the matching account has details and is
                // not unavailable; otherwise a snackbar explains. The lookup must find the account
                // in accounts, since its result is dereferenced.
                if (accountRepository.findByAccountNumber(accounts, settlementAccount.getAccountNumber()).isDetails() &&
                        !accountRepository.findByAccountNumber(accounts, settlementAccount.getAccountNumber()).isUnavailable()) {
                    Intent i = new Intent(baseActivity, AccountActivity.class);
                    i.putExtra("accountNumber", settlementAccount.getAccountNumber());
                    baseActivity.startActivity(i);
                } else {
                    Snackbar.make(view, R.string.account_no_details, Snackbar.LENGTH_LONG).show();
                }
            }
        });
        accountListView.setListAdapter(settlementAdapter);
        settlementAdapter.notifyDataSetChanged();

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing disposes pending fetches, so their callbacks cannot update views while paused;
        // onResume starts a fresh refresh.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Declared with throws Exception to fit the RxJava Consumer signature. The list shows a
     * generic message, and only errors whose backend status code maps to the BREAK result type are
     * passed to the host activity.
     */
    public void onDepotLoadError(Throwable error) throws Exception {
        accountListView.setState(ExtendedListView.ListState.ERROR);
        accountListView.setErrorMessageText(ErrorMessages.getGenericErrorMessage(getContext(), error));
        ApiException backendException = ErrorMessages.asBackendException(error);

        if (backendException != null && ResultType.BREAK.equals(BackendErrorCode.getByStatusCode(backendException.error.getCode()).getResultType())) {
            baseActivity.handleResultError(backendException);
        }
    }

    public void onAccountsReceived(List<AAccount> accounts) throws Exception {
        // The received list is copied into a new ArrayList, which the item click handler and
        // bindDepotInformation read.
        this.accounts = new ArrayList<AAccount>(accounts);

        // If the depot stream completes first, listShown is still false and LOADING is kept; the
        // account stream's later completion sees dataLoaded true and switches to LIST. The reverse
        // order ends in LIST at the depot completion.
        disposables.add(depotService.fetchDepotInformation(accounts, accountNumber)
                .doOnComplete(() -> {
                    dataLoaded = true;
                    accountListView.setState(listShown ? ExtendedListView.ListState.LIST : ExtendedListView.ListState.LOADING);
                })
                .subscribe(this::bindDepotInformation, this::onDepotLoadError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }

    /**
     * Same handling as onDepotLoadError, applied to the account fetch.
     */
    public void onAccountListError(Throwable error) throws Exception {
        accountListView.setState(ExtendedListView.ListState.ERROR);
        accountListView.setErrorMessageText(ErrorMessages.getGenericErrorMessage(getContext(), error));
        ApiException backendException = ErrorMessages.asBackendException(error);

        if (backendException != null && ResultType.BREAK.equals(BackendErrorCode.getByStatusCode(backendException.error.getCode()).getResultType())) {
            baseActivity.handleResultError(backendException);
        }
    }

    public void bindDepotInformation(DepotInformation depotInformation) throws Exception {
        // The value is stored first and nothing is drawn until both accounts and depot information
        // are present.
        this.depotInformation = depotInformation;

        if (accounts == null || depotInformation == null)
            return;

        AmountFormatter amountFormatter = AmountFormatter.getInstance();
        // The depot account must be in the list, because its fields are read without a null check.
        AAccount account = accountRepository.findByAccountNumber(accounts, accountNumber);

        accountNameView.setText(account.getDisplayName());
        accountDescriptionView.setText(String.format("%s\n%s", account.getFormattedAccountNumberDisplay(), account.getAccountOwner()));

        // Folgende Felder anzeigen:
        // TotalSum = MarketvalueSum + Amountavailablesum aus portfolioDetails
        // MarketvalueSum
        // Amountavailablesum
        // Wenn nur ein Feld vorhanden, dann wird dessen Wert als TotalSum angezeigt.
        // Wenn nichts vorhanden, dann mach alles leer.
        if (this.depotInformation.getPortfolioDetails().getMarketValueSum() != null && this.depotInformation.getPortfolioDetails().getAmountAvailableSum() != null) {
            // Example: a market value of 100 and an available amount of 20 show 120 as the total,
            // with 100 and 20 in their own fields.
            Amount totalAmount = this.depotInformation.getPortfolioDetails().getMarketValueSum().add(this.depotInformation.getPortfolioDetails().getAmountAvailableSum());
            amountFormatter.setAmountText(totalSumView, totalAmount);
            marketValueSumView.setText(amountFormatter.format(this.depotInformation.getPortfolioDetails().getMarketValueSum()));
            availableSumView.setText(amountFormatter.format(this.depotInformation.getPortfolioDetails().getAmountAvailableSum()));
        } else if (this.depotInformation.getPortfolioDetails().getMarketValueSum() == null && this.depotInformation.getPortfolioDetails().getAmountAvailableSum() != null) {
            amountFormatter.setAmountText(totalSumView, this.depotInformation.getPortfolioDetails().getAmountAvailableSum());
            marketValueSumView.setText("");
            availableSumView.setText(amountFormatter.format(this.depotInformation.getPortfolioDetails().getAmountAvailableSum()));
        } else if (this.depotInformation.getPortfolioDetails().getMarketValueSum() != null && this.depotInformation.getPortfolioDetails().getAmountAvailableSum() == null) {
            amountFormatter.setAmountText(totalSumView, this.depotInformation.getPortfolioDetails().getMarketValueSum());
            marketValueSumView.setText(amountFormatter.format(this.depotInformation.getPortfolioDetails().getMarketValueSum()));
            availableSumView.setText("");
        } else {
            totalSumView.setText("");
            marketValueSumView.setText("");
            availableSumView.setText("");
        }

        // Settlement accounts are filtered against the loaded account list; the adapter receives
        // both the array and that list before it is notified.
        List<PortfolioSettlementAccount> settlementAccounts = this.depotInformation.getPortfolioDetails().getVisiblePortfolioSettlementAccounts(accounts);

        settlementAdapter.portfolioAccounts = settlementAccounts.toArray(new PortfolioSettlementAccount[settlementAccounts.size()]);
        settlementAdapter.accounts = accounts;
        settlementAdapter.notifyDataSetChanged();
    }

    public void refresh() {
        // When not logged in, nothing is fetched and the list keeps its current state.
        if (!depotService.isLoggedIn()) {
            return;
        }
        // Both flags and both data fields are reset so the completion logic and
        // bindDepotInformation start from an empty state.
        listShown = false;
        dataLoaded = false;
        accounts = null;
        depotInformation = null;

        disposables.add(depotService.fetchAccounts(false)
                .doOnComplete(() -> {
                    listShown = true;
                    // At this point the account list has arrived, but the list shows LIST only if
                    // the depot stream has already completed.
                    accountListView.setState(!dataLoaded ? ExtendedListView.ListState.LOADING : ExtendedListView.ListState.LIST);
                })
                .subscribe(this::onAccountsReceived, this::onAccountListError,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
    }
}
