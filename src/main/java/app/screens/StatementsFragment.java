/*
 * Shows the paged statement list of one account, named by the "accountNumber" and "displayType"
 * arguments. onCreate takes the repository, adapter and view model from the component.
 * onViewCreated sets up the list, observes statement results and loads again when the last row
 * becomes fully visible. handleStatementsResult works out from each result whether more pages may
 * follow and whether the SCA-limit filter is shown, and a login started by the upgrade button
 * clears that limit on success. The repository's session state decides whether the account menu
 * appears and whether loading continues or the screen closes.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.FinancialOverviewActivity;
import at.melnemex.mbanking.activities.SecureLoginActivity;
import at.melnemex.mbanking.activities.StatementDetailActivity;
import at.melnemex.mbanking.activities.StatementSearchActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.StatementsData;

import app.adapters.StatementListAdapter;
import dagger.internal.Preconditions;
import app.databinding2.RecyclerBinding;
import app.di.AppComponent2;
import androidx.recyclerview.widget.DividerItemDecoration;
import app.factory.ViewModelFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.repository.BankingService;
import app.resource.Resource;
import app.resource.ResultStatus;
import text.StringUtils;
import app.lzma.JsonUtil;
import app.viewmodel.StatementContract;
import app.viewmodel.StatementsViewModel;

import com.google.android.material.snackbar.Snackbar;

public class StatementsFragment extends BaseFragment {

    public static final Logger logger = LoggerFactory.getLogger(StatementsFragment.class);
    public ViewModelFactory viewModelFactory;
    /**
     * Parsed from the "displayType" argument; onCreateOptionsMenu treats a null value as no
     * account menu.
     */
    public AAccount.DisplayType displayType;
    public StatementContract viewModel;
    public StatementListAdapter adapter;
    public BankingService repository;
    public RecyclerBinding binding;
    public String accountNumber;
    /**
     * True while another page may be fetched; recomputed by handleStatementsResult on each
     * successful result.
     */
    public boolean hasMore;
    /**
     * Holds the last successful result and is null until the first one arrives; onResume uses this
     * to choose between a first load and a resumed one.
     */
    public StatementsData statementsData;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 component = (AppComponent2)super.getComponent();
        viewModelFactory = component.providerMap();
        final BankingService bankingService = component.dependencies.getBankingDataRepository();
        // Dagger's Preconditions.checkNotNull throws with this message when the component returns
        // null, so a missing dependency fails here during onCreate.
        Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        repository = bankingService;
        final Context context = component.dependencies.getApplicationContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        adapter = new StatementListAdapter(context);
        Preconditions.checkNotNull(component.dependencies.getBankingDataRepository(), "Cannot return null from a non-@Nullable component method");
        viewModel = new ViewModelProvider(this, viewModelFactory).get(StatementsViewModel.class);

        // get arguments
        accountNumber = getArguments().getString("accountNumber");
        displayType = AAccount.DisplayType.getByCode(getArguments().getString("displayType"));
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.account_fragment, container, false);
        binding.setVariable(BR.viewModel, viewModel);
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The account menu replaces the whole menu only for the ACCOUNT display type with an
        // active session; in every other case the menu from super stays.
        if (repository.isSessionActive() && displayType != null) {
            if (displayType == AAccount.DisplayType.ACCOUNT) {
                menu.clear();
                inflater.inflate(R.menu.account_menu, menu);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int id = item.getItemId();

        // Up navigation opens the financial overview with CLEAR_TOP, which removes the activities
        // above an existing overview instance, and then finishes this activity.
        if (id == android.R.id.home) {
            final Intent intent = new Intent(getActivity(), FinancialOverviewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            this.getActivity().finish();
            return true;
        } else if (id == R.id.menu_search) {
            // Passes on all of this fragment's arguments, so the search screen gets the same
            // account number and display type.
            final Intent i = new Intent(getActivity(), StatementSearchActivity.class);
            i.putExtras(this.getArguments());
            startActivity(i);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * call method to start data fetching.
     */
    public void loadStatements() {
        // At the SCA limit, only the filter is shown and nothing is fetched. With an active
        // session, the next request is sent with force true and the adapter's current items.
        if (statementsData.isScaLimit()) {
            viewModel.getFilterEnabled().set(true);
        } else if (repository.isSessionActive()) {
            viewModel.submitStatements(accountNumber, true, adapter.items);
        } else {
            // Without an active session the screen cannot load more, so it closes.
            getActivity().finish();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // PREVENT_WHEN_EMPTY holds back scroll restoration until the adapter has items, so a
        // restored position is not lost while the first result is still loading.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

        // observe liveData
        viewModel.getStatementsLiveData().observe(getViewLifecycleOwner(), this::handleStatementsResult);

        // setup recycler
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        final Drawable divider = ContextCompat.getDrawable(getContext(), R.drawable.listitem_divider);
        final int padding = JsonUtil.dpToPx(view.getContext().getResources().getDisplayMetrics().xdpi, 10);
        itemDecoration.setDrawable(new InsetDrawable(divider, padding, 0, padding, 0));
        binding.recyclerView.addItemDecoration(itemDecoration);

        // Starts a secure login marked with origin UPGRADE under request code 1; onActivityResult
        // clears the SCA limit when that login returns result 1.
        binding.button.setOnClickListener(view1 -> {
            final Intent intent = new Intent(getContext(), SecureLoginActivity.class);
            intent.putExtra("ORIGIN", "UPGRADE");
            startActivityForResult(intent, 1);
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // For example, with 20 rows, loading starts once row index 19 is completely
                    // visible. The last index comes from adapter.rows, while the emptiness check
                    // uses adapter.items.
                    final int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    // The next page is requested when the last row is fully visible, the list is
                    // not empty and more may come (or the SCA limit shows its filter).
                    if (lastVisiblePosition == adapter.rows.size() - 1) {
                        if (!adapter.items.isEmpty() && (hasMore || statementsData.isScaLimit())) {
                            loadStatements();
                        }
                    }
                }
            }
        });
        // Opens the tapped statement in the detail activity together with the account number.
        adapter.clickListener = s -> {
            Intent intent = new Intent(getContext(), StatementDetailActivity.class);
            intent.putExtra("accountNumber", accountNumber);
            intent.putExtra("statement", s);
            startActivity(intent);
        };
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On return to the screen: if a limited result is held and isValidAccount returns false
        // for the account, the limit and filter are cleared and loading resumes. If nothing has
        // loaded yet for a non-empty account number, the first request is sent with force false.
        if (statementsData != null & StringUtils.emptyToNull(accountNumber) != null && statementsData.isScaLimit() && !viewModel.isValidAccount(accountNumber)) {
            statementsData.setScaLimit(false);
            viewModel.getFilterEnabled().set(false);
            loadStatements();
        } else if (statementsData == null & StringUtils.emptyToNull(accountNumber) != null) {
            viewModel.submitStatements(accountNumber, false, adapter.items);
        }
    }

    /**
     * Handle statements data result.
     *
     * @param accountResource result
     */
    public final void handleStatementsResult(final Resource<StatementsData> accountResource) {
        // This local shadows the field of the same name; this.statementsData keeps the previous
        // result until it is replaced below.
        final StatementsData statementsData = accountResource.data;

        if (ResultStatus.SUCCESS.equals(accountResource.status)) {
            statementsData.getStatements().size();
            // hasMore starts as whether this result has any statements; 0 statements gives false.
            hasMore = statementsData.getStatements() != null && statementsData.getStatements().size() != 0;
            // At the SCA limit with no statements, hasMore is forced to true so scrolling still
            // reaches loadStatements, which then shows the filter.
            if (statementsData.isScaLimit() && !hasMore) {
                hasMore = true;
                adapter.clearItems();
            }
            // If the new result has as many statements as the previous one, for example 40 and 40,
            // the last request added nothing and paging stops.
            if (this.statementsData != null) {
                if (statementsData.getStatements().size() == this.statementsData.getStatements().size()) {
                    hasMore = false;
                }
            }
            // At the limit, an empty result shows the filter right away instead of waiting for a
            // scroll.
            if (statementsData.isScaLimit() && statementsData.getStatements() != null && statementsData.getStatements().size() == 0) {
                viewModel.getFilterEnabled().set(true);
            }
            this.statementsData = statementsData;
            // The adapter is cleared and refilled, so it always shows exactly the statements of
            // the latest result.
            adapter.clearItems();
            this.statementsData = accountResource.data;
            adapter.setItems(this.statementsData.getStatements());
            adapter.notifyDataSetChanged();
        } else if (ResultStatus.ERROR.equals(accountResource.status)) {
            // Any error shows a generic message and closes the activity.
            Snackbar.make(binding.getRoot(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result 1 is the upgrade login succeeding; after it, the held result
        // is no longer treated as limited and the filter is hidden.
        if (requestCode == 1 && resultCode == 1) {
            statementsData.setScaLimit(false);
            viewModel.getFilterEnabled().set(false);
        }
    }
}
