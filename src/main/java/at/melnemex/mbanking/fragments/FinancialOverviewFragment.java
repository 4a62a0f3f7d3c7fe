/*
 * Shows the login's accounts as one flat list of header and account rows. onCreate creates the
 * view model and an adapter whose icon provider is the banking data repository and whose listener
 * opens a detail screen. onCreateView attaches the adapter and passes every account-groups
 * emission to showAccountGroups. That method flattens the TreeMap into rows and also fills
 * accountAliasMap, which maps each group key to its account numbers in row order.
 */
package at.melnemex.mbanking.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.AccountActivity;
import at.melnemex.mbanking.activities.DepotActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AccountGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.adapters.AccountItem;
import app.adapters.FinancialOverviewAdapter;
import app.adapters.TextItem;
import app.di.AppComponent;
import app.di.AppComponent2;
import app.resource.Resource;
import app.resource.ResultStatus;
import app.screens.BaseFragment;
import app.screens.ConfirmDialogFragment;
import app.screens.FinishActivityCallback;
import app.viewmodel.AccountGroupsView;
import app.viewmodel.AccountGroupsViewModel;

/**
 * Accounts overview: the accounts of the login, grouped by category. A failed load asks whether
 * to leave the screen (FinishActivityCallback).
 */
public class FinancialOverviewFragment extends BaseFragment {

    public AccountGroupsView viewModel;
    public FinancialOverviewAdapter adapter;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = getComponent();
        viewModel = new ViewModelProvider(this, component.providerMap()).get(AccountGroupsViewModel.class);
        // The adapter is built in onCreate, so it survives a recreated view; only its context is
        // set again in onCreateView.
        adapter = new FinancialOverviewAdapter();
        // Uses the same AppComponent2 cast as the other banking screens; the repository also acts
        // as the adapter's icon provider.
        adapter.iconProvider = ((AppComponent2) component).dependencies.getBankingDataRepository();
        adapter.listener = (account, accounts) -> {
            // a depot opens the depot screen, other accounts their statements; both find the
            // account by its number (a card account has no account identifier)
            Intent intent = new Intent(getActivity(),
                    account.getDisplayType() == AAccount.DisplayType.DEPOT ? DepotActivity.class : AccountActivity.class);
            intent.putExtra("accountNumber", account.getNumber());
            // Missing values are sent as null extras rather than skipped. For example, an account
            // with no balance still sends "accountCurrency", with null as its value.
            intent.putExtra("displayType", account.getDisplayType() != null ? account.getDisplayType().getCode() : null);
            intent.putExtra("accountCurrency", account.getBalance() != null ? account.getBalance().getCurrencyCode() : null);
            startActivity(intent);
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.financial_overview_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        adapter.context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        viewModel.getAccountGroups().observe(getViewLifecycleOwner(), this::showAccountGroups);
        return view;
    }

    public void showAccountGroups(Resource<TreeMap<Integer, AccountGroup>> resource) {
        // The spinner follows the view model's loading flag, not this resource's status.
        progressBar.setVisibility(viewModel.getLoadingVisibility().get());
        if (resource.status == ResultStatus.SUCCESS) {
            // Rows and alias map are both cleared so each success rebuilds them entirely, with
            // nothing left from the previous emission.
            adapter.items.clear();
            adapter.accountAliasMap.clear();
            // A TreeMap iterates by ascending key, so groups keyed 3, 1 and 2 are shown in the
            // order 1, 2, 3.
            for (Map.Entry<Integer, AccountGroup> group : resource.data.entrySet()) {
                List<String> numbers = new ArrayList<>();
                // An empty group gets no header row but still gets an empty list in the alias map.
                if (!group.getValue().getAccounts().isEmpty()) {
                    // group header: the category's name and colour, as the adapter's text rows show them
                    TextItem header = new TextItem();
                    // The header takes the category from the group's first account. For example, a
                    // group of two accounts yields three rows: the header and two account rows.
                    header.title = group.getValue().getAccounts().get(0).getCategoryName();
                    header.subtitle = group.getValue().getAccounts().get(0).getCategoryColor();
                    adapter.items.add(header);
                }
                for (AAccount account : group.getValue().getAccounts()) {
                    AccountItem item = new AccountItem();
                    item.account = account;
                    adapter.items.add(item);
                    numbers.add(account.getNumber());
                }
                // The list keeps the order of the rows just added, under the same key as the
                // group.
                adapter.accountAliasMap.put(group.getKey(), numbers);
            }
            adapter.notifyDataSetChanged();
        } else {
            // On any non-success status the previous rows stay in place, and the dialog offers to
            // leave the screen.
            ConfirmDialogFragment dialog = ConfirmDialogFragment.newInstance(R.string.app_alert_header_error, R.string.app_alert_noaccount, R.string.alert_button_ok, R.string.app_button_cancel);
            dialog.listener = new FinishActivityCallback(this);
            dialog.show(getParentFragmentManager(), "error");
        }
    }
}
