/*
 * Shows the header of one account and a paged list of the statements that match the public
 * searchForm, which this class reads but never assigns. On resume it fetches the accounts and, if
 * no statements are held yet, asks for a first page of 30. Each page arrives in
 * onStatementsLoaded, which appends it to the retained statementsData, sets hasMoreEntries and
 * calls updateView to redraw the list state and the adapter rows. When a page carries the SCA
 * limit, the next load-more opens a login screen, and a successful result clears the flag and
 * retries. All subscriptions share one CompositeDisposable, which is cleared on pause.
 */
package at.melnemex.mbanking.fragments.statementsearch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.SecureLoginActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.BasicAccount;
import at.melnemex.mbanking.models.SearchForm;
import at.melnemex.mbanking.models.Statement;
import at.melnemex.mbanking.models.StatementsData;
import at.melnemex.mbanking.services.backend.BackendErrorCode;
import at.melnemex.mbanking.services.backend.ResultType;
import at.melnemex.mbanking.uielements.ExtendedListView;
import at.melnemex.mbanking.uielements.LoadMoreWidget;

import app.adapters.StatementAdapter;
import app.core2.ErrorMessages;
import app.di.AppComponent2;
import app.repository.BankingService;
import app.screens.BaseFragment;

import accounts.AccountFinder;

import api.ApiException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

public class StatementSearchDetailFragment extends BaseFragment implements LoadMoreWidget.OnLoadMoreListener {
    public ExtendedListView listView;
    public TextView accountNameView;
    public TextView accountNumberView;
    public TextView accountHolderView;
    public TextView categoryColorView;

    /**
     * Latest result of fetchAccounts; it stays null until the first result arrives, so
     * onCreateView binds the header only when it is already set.
     */
    public ArrayList<AAccount> accounts;
    /**
     * Holds every page loaded so far in one list; it is null until the first page arrives and
     * survives configuration changes with the retained instance.
     */
    public StatementsData statementsData;

    /**
     * updateView shows LIST only when both accountsLoaded and statementsLoaded are true, and
     * LOADING otherwise.
     */
    public boolean accountsLoaded;
    public boolean statementsLoaded;
    /**
     * Passed to the list's load-more widget, except while the SCA limit is set.
     */
    public boolean hasMoreEntries;

    public StatementAdapter adapter;
    /**
     * Sent to the host along with each tapped statement; it is not assigned in this class.
     */
    public String accountId;

    public AccountFinder accountFinder;
    public BankingService statementService;

    public SearchForm searchForm;
    public StatementAdapter.StatementSelectionListener statementClickListener;
    public LoadMoreWidget.OnLoadMoreListener loadMoreListener;
    public MelneMexBaseActivity activity;
    public CompositeDisposable disposables = new CompositeDisposable();

    public StatementSearchDetailFragment() {
        super();
        // Retaining the instance keeps accounts and statementsData across configuration changes,
        // so onResume does not reload statements that are already held.
        setRetainInstance(true);
    }

    /**
     * Starts a search with no earlier statements and resets the flags, so the list shows LOADING
     * until onStatementsLoaded runs; statementsData is not cleared, so the page is appended to
     * whatever is held.
     */
    public final void loadStatements() {
        statementsLoaded = false;
        hasMoreEntries = true;
        // The 30 here is the same count that onStatementsLoaded compares a later page against to
        // decide whether more entries exist.
        disposables.add(statementService.searchStatements(searchForm, 30, null, false)
                .subscribe(
                        this::onStatementsLoaded,
                        this::handleError,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                ));
        updateView();
    }

    /**
     * Has three outcomes: with the SCA limit set, it opens the login screen under request code 1;
     * with an expired session, it does nothing; otherwise it fetches the next page or falls back
     * to a first load.
     */
    public void loadMoreStatements() {
        if (statementsData.isScaLimit()) {
            Intent intent = new Intent(getContext(), SecureLoginActivity.class);
            intent.putExtra("ORIGIN", "UPGRADE");
            startActivityForResult(intent, 1);
        } else if (!statementService.isSessionExpired()) {
            // Passing the held statements and true asks the service for the page that follows
            // them; without any held statements it starts over with loadStatements.
            if (statementsData != null && statementsData.getStatements() != null) {
                disposables.add(statementService.searchStatements(searchForm, 30, statementsData.getStatements(), true)
                        .subscribe(
                                this::onStatementsLoaded,
                                this::handleError,
                                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                                io.reactivex.internal.functions.Functions.emptyConsumer()
                        ));
            } else {
                loadStatements();
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 1 is the SCA upgrade login started in loadMoreStatements()
        if (requestCode == 1 && resultCode == 1) {
            // The flag must be cleared before the retry, otherwise loadMoreStatements would open
            // the login screen again instead of searching.
            statementsData.setScaLimit(false);
            statementService.clearCaches();
            // coming back after SCA login -> load more entries
            loadMoreStatements();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The adapter is created here, before onCreateView attaches it to the list.
        this.adapter = new StatementAdapter(activity);
        this.activity = (MelneMexBaseActivity) activity;
        // The hosting activity must implement StatementSelectionListener and extend
        // MelneMexBaseActivity, or these casts throw ClassCastException.
        this.statementClickListener = (StatementAdapter.StatementSelectionListener) activity;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Gets AccountFinder and BankingService from AppComponent2; checkNotNull throws a
        // NullPointerException with this message if either is null.
        AppComponent2 appComponent = (AppComponent2) getComponent();
        AccountFinder accountFinder = appComponent.dependencies.getAccountFinder();
        dagger.internal.Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        this.accountFinder = accountFinder;
        BankingService statementService = appComponent.dependencies.getBankingDataRepository();
        dagger.internal.Preconditions.checkNotNull(statementService, "Cannot return null from a non-@Nullable component method");
        this.statementService = statementService;
        this.hasMoreEntries = true;
        // This must be set before onCreateView, which hands it to the list as the load-more
        // listener.
        this.loadMoreListener = this;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the layout root's layout params are not resolved against the
        // container.
        ViewGroup content = (ViewGroup) inflater.inflate(R.layout.statement_search_detail_fragment, null);
        this.accountNameView = content.findViewById(R.id.account_name);
        this.accountNumberView = content.findViewById(R.id.account_number);
        this.accountHolderView = content.findViewById(R.id.account_holder_name);
        this.categoryColorView = content.findViewById(R.id.line);

        listView = content.findViewById(R.id.statement_list);
        listView.setLoadingProgressLabelText(getString(R.string.loading_data_progress_label));
        listView.setEmptyListText(getString(R.string.statement_list_zero_statements));
        listView.setOnLoadMoreListener(loadMoreListener);
        listView.setListAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Casts the tapped row's adapter item to Statement and forwards it with accountId
                // to the host activity.
                Statement statement = (Statement) ((ListAdapter) adapterView.getAdapter()).getItem(position);
                statementClickListener.onStatementSelected(accountId, statement);
            }
        });

        // On a retained instance the accounts may already be known, so the header is filled before
        // the new fetch in onResume returns.
        if (accounts != null) {
            bindAccount();
        }
        return content;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposing the subscriptions drops any response that arrives after the pause; onResume
        // subscribes again, and it reloads statements if no page had arrived.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // doOnSubscribe resets accountsLoaded, so the list shows LOADING until this fetch
        // delivers.
        disposables.add(statementService.fetchAccounts(false)
                .doOnSubscribe((disposable) -> accountsLoaded = false)
                .subscribe(accounts -> {
                            accountsLoaded = true;
                            this.accounts = new ArrayList<>(accounts);
                            if (accounts != null) {
                                bindAccount();
                            }
                            updateView();
                        },
                        (error) -> {
                            // An account fetch failure shows the ERROR state with a generic
                            // message; unlike handleError, it does not pass backend errors on to
                            // the activity.
                            listView.setState(ExtendedListView.ListState.ERROR);
                            listView.setErrorMessageText(ErrorMessages.getGenericErrorMessage(getContext(), error));
                        },
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()));


        // Only a missing list triggers a load, so the pages gathered before a pause or rotation
        // stay in place.
        if (statementsData == null || statementsData.getStatements() == null) {
            loadStatements();
        }

        updateView();
    }

    /**
     * Call {@link #onStart()} of its superclass.
     */
    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * Looks up the account whose number matches searchForm among the fetched accounts, casts it to
     * BasicAccount and fills the header views; the color line keeps its current background when
     * the account has no category color.
     */
    public final void bindAccount() {
        AAccount account = (BasicAccount) accountFinder.find(accounts, searchForm.getAccountNumber());
        accountNameView.setText(account.getDisplayName());
        accountNumberView.setText(account.getFormattedAccountNumberDisplay());
        accountHolderView.setText(account.getAccountOwner());
        if (account.getCategoryColor() != null)
            categoryColorView.setBackgroundColor(Color.parseColor(account.getCategoryColor()));
    }

    /**
     * Rebuilds the adapter rows from statementsData on every call (clear, then addAll), so the
     * rows always match the accumulated list, and picks LIST or LOADING from the two load flags.
     */
    public void updateView() {
        listView.setState((accountsLoaded && statementsLoaded) ? ExtendedListView.ListState.LIST : ExtendedListView.ListState.LOADING);
        List<Statement> statements = statementsData != null ? statementsData.getStatements() : null;
        adapter.statements.clear();
        if (statements != null) {
            adapter.statements.addAll(statements);
        }
        adapter.notifyDataSetChanged();

        // While the SCA limit is set, the widget's button text is replaced and its spinner hidden
        // by hand, and setHasMoreEntries is skipped.
        if (statementsData != null && statementsData.isScaLimit()) {
            // Button in load more widget has to be updated manually
            this.listView.loadMoreWidget.loadMoreButton.setText(R.string.load_more_sca_required);
            this.listView.loadMoreWidget.progressBar.setVisibility(View.GONE);
        } else {
            this.listView.setHasMoreEntries(hasMoreEntries);
        }
    }

    /**
     * Shows the ERROR state with a generic message; when the error is a backend ApiException whose
     * status code maps to ResultType.BREAK, it also calls the host activity's handleResultError.
     */
    public final void handleError(Throwable e) {
        listView.setState(ExtendedListView.ListState.ERROR);
        listView.setErrorMessageText(ErrorMessages.getGenericErrorMessage(getContext(), e));

        ApiException apiException = ErrorMessages.asBackendException(e);
        if (apiException != null) {
            BackendErrorCode backendError = BackendErrorCode.getByStatusCode(apiException.error.getCode());
            if (ResultType.BREAK.equals(backendError.getResultType())) {
                activity.handleResultError(apiException);
            }
        }
    }

    /**
     * Appends a page to the stored statements; hasMoreEntries ends false for an empty page or a
     * later page shorter than the 30 entries asked for.
     */
    public final void onStatementsLoaded(StatementsData statementsData) {
        statementsLoaded = true;
        hasMoreEntries = true;

        // Example: with nothing held, a first page of 12 keeps hasMoreEntries true; a later page
        // of 12 sets it false, a later page of 30 keeps it true, and an empty page sets it false
        // in every case.
        if (statementsData == null || statementsData.getStatements() == null || statementsData.getStatements().size() == 0) {
            hasMoreEntries = false;
        }
        if (this.statementsData != null && statementsData.getStatements() != null
                && statementsData.getStatements().size() < 30) {
            hasMoreEntries = false;
        }

        // The holder is created lazily with an empty mutable list and no limit; after the append,
        // the SCA flag is overwritten by the newest page's value.
        if (this.statementsData == null) {
            this.statementsData = new StatementsData(new ArrayList<>(), false);
        }
        this.statementsData.getStatements().addAll(statementsData.getStatements());
        this.statementsData.setScaLimit(statementsData.isScaLimit());
        updateView();
    }
}
