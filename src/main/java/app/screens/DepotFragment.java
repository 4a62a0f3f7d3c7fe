/*
 * Shows one depot on each resume. It first fetches the accounts, then the depot information for
 * accountNumber, and hands the result to DepotInfoListener or the error to showError. The accounts
 * and depotInformation fields are what updateDepotView reads. It needs both set, since
 * depotInformation is dereferenced without a null check. Taps on the list come back through
 * DepotDetailListener and start the settlement-account or security-detail activity for the same
 * depot. Subscriptions live in disposables and are cleared on pause, so nothing updates a paused
 * screen.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.SecurityDetailActivity;
import at.melnemex.mbanking.activities.SettlementAccountActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.DepotInformation;
import at.melnemex.mbanking.models.Security;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import accounts.AccountFinder;
import app.adapters.PortfolioAdapter;
import app.core2.ErrorMessages;
import app.di.AppComponent2;
import app.repository.BankingService;

import formatting.AmountFormatter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Depot screen: the depot's name and market value, then a row to the depot detail (its
 * settlement accounts) and one row per security. The depot is the host's "accountNumber" extra.
 */
public class DepotFragment extends BaseFragment implements DepotDetailListener {

    public BankingService depotService;
    public AccountFinder accountFinder;
    /**
     * Holds the onResume subscription. onPause uses clear() rather than dispose(), so the
     * container still accepts the next onResume's subscription.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public PortfolioAdapter adapter;
    public DepotInformation depotInformation;
    /**
     * A copy of the last fetched account list, used by updateDepotView to look up the depot's
     * display name.
     */
    public List<AAccount> accounts;
    /**
     * Stays null when the fragment has no arguments. It is passed to the depot lookup and to both
     * click intents.
     */
    public String accountNumber;
    public TextView nameView;
    public TextView valueView;
    public TextView messageView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 component = (AppComponent2) getComponent();
        depotService = component.dependencies.getBankingDataRepository();
        accountFinder = component.dependencies.getAccountFinder();
        accountNumber = getArguments() != null ? getArguments().getString("accountNumber") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.depot_fragment, container, false);
        nameView = view.findViewById(R.id.name);
        valueView = view.findViewById(R.id.text);
        messageView = view.findViewById(R.id.message);
        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView list = view.findViewById(R.id.security_list);
        adapter = new PortfolioAdapter(getActivity());
        // Routes the adapter's row taps to onDepotDetailClicked and onSecurityClicked.
        adapter.clickListener = this;
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden again by doFinally, which runs on success, on error and also when onPause
        // disposes the subscription mid-flight.
        progressBar.setVisibility(View.VISIBLE);
        // The depot lookup needs the account list, so the accounts are fetched first.
        disposables.add(depotService.fetchAccounts(false)
                .flatMap(list -> {
                    // Keeps its own ArrayList copy so later changes to the fetched list do not
                    // reach this field.
                    accounts = new ArrayList<>(list);
                    // The same copied list is what updateDepotView later searches for the depot's
                    // name.
                    return depotService.fetchDepotInformation(accounts, accountNumber);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> progressBar.setVisibility(View.GONE))
                .subscribe(new DepotInfoListener(this), this::showError));
    }

    @Override
    public void onPause() {
        super.onPause();
        disposables.clear();
    }

    public void updateDepotView() {
        // Clears any message left from an earlier failed load.
        messageView.setText("");
        // If no account matches, the name view keeps whatever text it had.
        AAccount account = accountFinder.findByAccountNumber(accounts, accountNumber);
        if (account != null) {
            nameView.setText(account.getDisplayName());
        }
        // Both the portfolio details and their sum must be present; otherwise the previous value
        // text stays.
        if (depotInformation.getPortfolioDetails() != null && depotInformation.getPortfolioDetails().getMarketValueSum() != null) {
            AmountFormatter.getInstance().setAmountText(valueView, depotInformation.getPortfolioDetails().getMarketValueSum());
        }
        // Rebuilt from scratch on each call. With three securities the list gets four rows: the
        // detail title first, then the securities in array order.
        adapter.items.clear();
        // the String row is the depot detail row (the adapter shows a fixed title for it)
        adapter.items.add(getString(R.string.portfoliodetail_detail_depot_detail));
        if (depotInformation.getSecurities() != null) {
            adapter.items.addAll(Arrays.asList(depotInformation.getSecurities()));
        }
        adapter.notifyDataSetChanged();
    }

    public void showError(Throwable error) {
        messageView.setText(ErrorMessages.getGenericErrorMessage(getContext(), error));
    }

    @Override
    public void onDepotDetailClicked() {
        Intent intent = new Intent(getActivity(), SettlementAccountActivity.class);
        // The settlement screen receives the depot under "accountNumber", while the security
        // screen below gets the same value under "accountId".
        intent.putExtra("accountNumber", accountNumber);
        startActivity(intent);
    }

    @Override
    public void onSecurityClicked(Security security) {
        Intent intent = new Intent(getActivity(), SecurityDetailActivity.class);
        intent.putExtra("accountId", accountNumber);
        intent.putExtra("securityId", security.getSecurityId());
        startActivity(intent);
    }
}
