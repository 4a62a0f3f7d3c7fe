/*
 * Lists the settlement accounts of a portfolio. Each row joins a PortfolioSettlementAccount with
 * the matching account from the accounts list, found by account number. The row shows both
 * balances, the exchange rate and the amount available in portfolio currency, all formatted by
 * AmountFormatter. Both data fields start null, so the list is empty until portfolioAccounts is
 * assigned. accounts must also be set before rows are drawn.
 */
package app.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.PortfolioSettlementAccount;

import app.di.AppContainer;

import formatting.AmountFormatter;

import accounts.AccountFinder;

import java.util.List;

public class SettlementAccountAdapter extends BaseAdapter {

    /**
     * This class never assigns it, and getView dereferences it, so it must be set before the first
     * row is drawn.
     */
    public AccountFinder accountLookup;

    public final Activity activity;

    public final AmountFormatter moneyFormatter;

    public PortfolioSettlementAccount[] portfolioAccounts;
    public List<AAccount> accounts;

    public SettlementAccountAdapter(Activity activity) {
        AppContainer.component.injectActivityHelper(this);
        portfolioAccounts = null;
        accounts = null;
        this.activity = activity;
        this.moneyFormatter = AmountFormatter.getInstance();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Only portfolioAccounts sets the row count. The accounts list is used only to look up
        // details.
        return portfolioAccounts != null ? portfolioAccounts.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return portfolioAccounts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater userInflater = activity.getLayoutInflater();
        // A new row view is inflated on every call, and convertView is not reused.
        View itemView = userInflater.inflate(R.layout.settlement_account_listitem, parent, false);
        PortfolioSettlementAccount portfolio = portfolioAccounts[position];
        // The lookup result is dereferenced below, so accounts must hold an entry for every
        // portfolio account number.
        AAccount account = accountLookup.findAccount(accounts, portfolio.getAccountNumber());

        TextView balanceInPortfolioCurrencyView =  itemView.findViewById(R.id.balance_in_portfolio_currency);
        TextView accountNameView = itemView.findViewById(R.id.account_name);
        TextView balanceView = itemView.findViewById(R.id.balance);
        TextView ownerNameView = itemView.findViewById(R.id.owner_name);
        TextView accountNumberView = itemView.findViewById(R.id.account_number);
        TextView exchangeRateView = itemView.findViewById(R.id.exchangeratetoportfoliocurrency_value);
        TextView amountAvailableView = itemView.findViewById(R.id.amountavailableinportfoliocurrency_value);

        this.moneyFormatter.bindAmount(balanceInPortfolioCurrencyView, portfolio.getBalanceInPortfolioCurrency());
        accountNameView.setText(account.getDisplayName());
        this.moneyFormatter.bindAmount(balanceView, portfolio.getBalance());
        // This is true when the portfolio-currency balance and the account's own balance share a
        // currency. Example: with a EUR portfolio and a EUR account, the second balance would
        // repeat the first, so it is hidden. With a USD account it stays visible.
        boolean hasPortfolioAmount = portfolio.getBalanceInPortfolioCurrency().getCurrencyCode().equals(account.getBalance().getCurrencyCode());
        balanceView.setVisibility(hasPortfolioAmount ? View.GONE : View.VISIBLE);
        ownerNameView.setText(account.getAccountOwner());
        accountNumberView.setText(account.getFormattedAccountNumberDisplay());
        this.moneyFormatter.bindExchangeRate(exchangeRateView, portfolio.getExchangeRateToPortfolioCurrency());
        this.moneyFormatter.bindAmount(amountAvailableView, portfolio.getAmountAvailableInPortfolioCurrency());

        return itemView;
    }

}
