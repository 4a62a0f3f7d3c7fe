/*
 * Shows the details of one security held in a depot account, picked by the account and security
 * ids that the host activity carries. onCreate takes the banking service and the account finder
 * from the component and keeps this instance across configuration changes. Each resume with a live
 * session fetches the accounts; onAccountsLoaded then fetches the depot information for the
 * account. bindSecurity writes the security's header, price, purchase and gain or loss values into
 * the views found in onCreateView. The hasLoaded and hasRefreshed flags, set as each fetch ends,
 * decide whether the progress view or the details show. onPause cancels any fetch still running.
 */
package at.melnemex.mbanking.fragments;

import app.di.AppComponent2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.SecurityDetailActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.DepotInformation;
import at.melnemex.mbanking.models.Security;

import app.di.AppComponent;

import accounts.AccountFinder;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.repository.BankingService;

import app.screens.BaseFragment;

import app.checks.NullChecks;

import io.reactivex.disposables.CompositeDisposable;

import functions.ActionConstants;

import formatting.AmountFormatter;
import formatting.DateFormatter;

public class SecurityDetailFragment extends BaseFragment {

    /**
     * Set in onAttach; used to read the ids and to report fetch errors.
     */
    public MelneMexBaseActivity baseActivity;

    public String accountId;
    public String securityId;

    public BankingService repository;
    public DepotInformation depotInformation;
    public ArrayList<AAccount> accounts;

    public AccountFinder depotService;

    /**
     * hasLoaded is set true when the accounts fetch ends, and hasRefreshed when the depot fetch
     * ends. Nothing here sets either back to false, so after the first full load, later refreshes
     * keep the details visible.
     */
    public boolean hasLoaded;
    public boolean hasRefreshed;

    public RelativeLayout progressView;
    public RelativeLayout detailsWrapper;

    public TextView accountName;
    public TextView accountNumber;
    public TextView accountHolderName;

    public TextView balanceLabel;
    public TextView balanceValue;


    public TextView amount;
    public TextView isin;
    public TextView marketValue;
    public TextView currentPriceLabel;
    public TextView currentPriceValue;
    public TextView intradayPriceChange;
    public TextView priceDate;

    public TextView purchasePriceLabel;
    public TextView purchasePriceValue;
    public TextView amountMirror;

    public TextView resultPerSecurityLabel;
    public TextView resultPerSecurityValue;
    public TextView resultTotalLabel;
    public TextView resultTotalValue;
    public TextView resultPercentLabel;
    public TextView resultPercentValue;
    public TextView dividerLine;

    /**
     * Created once in the constructor and only cleared in onPause, never disposed, so the same
     * container takes the subscriptions of each resume.
     */
    public CompositeDisposable disposables;

    public SecurityDetailFragment() {
        this.disposables = new CompositeDisposable();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a SecurityDetailActivity; its ids are read again each time the activity
        // is created.
        this.accountId = ((SecurityDetailActivity) baseActivity).accountId;
        this.securityId = ((SecurityDetailActivity) baseActivity).securityId;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must extend MelneMexBaseActivity, or this cast throws.
        this.baseActivity = (MelneMexBaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent component = (AppComponent) this.getComponent();

        BankingService accountRepository = ((AppComponent2) component).dependencies.getBankingDataRepository();
        NullChecks.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        repository = accountRepository;
        AccountFinder accountFinder = ((AppComponent2) component).dependencies.getAccountFinder();
        NullChecks.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        depotService = accountFinder;

        // Keeps the instance, and with it the loaded accounts, the depot data and the flags, when
        // the activity is recreated; only the views are built anew in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {

        // Data is fetched only while the session has not expired. Otherwise, retained data is used
        // without being refetched.
        if (!this.repository.isSessionExpired()) {
            // Cleared first so that onAccountsLoaded does not bind the new accounts against depot
            // data from an earlier visit.
            this.depotInformation = null;

            // The four arguments are the item, error, completion and subscription handlers. Errors
            // go to the host activity, and doFinally runs when the fetch ends or is disposed.
            disposables.add(
                    repository.fetchAccounts(false)
                            .doFinally(() -> {
                                hasLoaded = true;
                                // Progress stays shown only while the depot fetch has not
                                // finished. If the depot fetch finishes inside onAccountsLoaded
                                // first, it shows progress because hasLoaded is still false, and
                                // this line then hides it. If the accounts fetch ends first, this
                                // line shows progress until the depot fetch's doFinally hides it.
                                setLoadingVisible(!hasRefreshed);
                            })
                            .subscribe(this::onAccountsLoaded, t -> {
                                    baseActivity.handleResultError(t);
                                }, ActionConstants.EMPTY_ACTION,
                                    ActionConstants.EMPTY_CONSUMER)
            );
        }
        super.onResume();
    }

    public void onAccountsLoaded(List results) throws Exception {
        // The emitted list is copied, so accounts is never null after this line and the check
        // below only tests the depot data.
        this.accounts = new ArrayList<AAccount>(results);
        if (this.accounts != null && this.depotInformation != null) {
            // This is true only if depot data has already arrived for this resume, for example
            // when the accounts fetch emits again after the depot fetch has delivered.
            this.bindSecurity();
        }
        // Each accounts emission starts its own depot fetch for the copied accounts and this
        // account id.
        disposables.add(repository.fetchDepotInformation(accounts, accountId)
                .doFinally(() -> {
                    this.hasRefreshed = true;
                    setLoadingVisible(!hasLoaded);
                })
                .subscribe( results2 -> {
                   this.depotInformation = results2;
                   // A null depot result leaves the views as they were.
                   if (this.accounts != null && results2 != null) {
                        this.bindSecurity();
                    }

                }, throwable -> {
                    baseActivity.handleResultError(throwable);
                }, ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes any fetch still running when the screen leaves the foreground, so its callbacks
        // do not touch the views after the pause.
        this.disposables.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.security_detail_fragment, container, false);

        // Every view field is reassigned here, so a retained instance always points at the views
        // of the current layout.
        this.progressView = rootView.findViewById(R.id.progress_security_detail);
        this.detailsWrapper = rootView.findViewById(R.id.security_details_wrapper);

        this.accountName = rootView.findViewById(R.id.account_name);
        this.accountNumber = rootView.findViewById(R.id.account_number);
        this.accountHolderName = rootView.findViewById(R.id.account_holder_name);
        this.balanceValue = rootView.findViewById(R.id.security_balance_value);
        this.balanceLabel = rootView.findViewById(R.id.security_balance_label);

        this.amount = rootView.findViewById(R.id.security_amount);
        this.isin = rootView.findViewById(R.id.security_isin);
        this.currentPriceValue = rootView.findViewById(R.id.security_current_price_value);
        this.currentPriceLabel = rootView.findViewById(R.id.security_current_price_label);
        this.marketValue = rootView.findViewById(R.id.security_marketValue);
        this.intradayPriceChange = rootView.findViewById(R.id.security_intraday_price_change);
        this.priceDate = rootView.findViewById(R.id.security_date);

        this.purchasePriceValue = rootView.findViewById(R.id.security_purchase_price_value);
        this.purchasePriceLabel = rootView.findViewById(R.id.security_purchase_price_label);
        this.amountMirror = rootView.findViewById(R.id.security_amount_mirror);

        resultPerSecurityLabel = rootView.findViewById(R.id.security_result_per_security_label);
        resultPerSecurityValue = rootView.findViewById(R.id.security_result_per_security_value);
        resultTotalLabel = rootView.findViewById(R.id.security_result_total_label);
        resultTotalValue = rootView.findViewById(R.id.security_result_total_value);
        resultPercentLabel = rootView.findViewById(R.id.security_result_percent_label);
        resultPercentValue = rootView.findViewById(R.id.security_result_percent_value);
        dividerLine = rootView.findViewById(R.id.line);
        return rootView;
    }

    public final void bindSecurity() {

        // The account must be among the loaded accounts, because the result is used without a null
        // check.
        AAccount account = this.depotService.findAccount(accounts, accountId);

        Security security = this.depotInformation.getSecurity(securityId);

        if (security == null) {

            // With an unknown security id, binding stops here with a message naming both ids.
            throw new RuntimeException(String.format("Security %s:%s couldn't be found", accountId, securityId));

        }

        // The holding's quantity with its unit. It is shown twice: in the category block and next
        // to the purchase price.
        Amount amountZero = new Amount(security.getAmount(), security.getUnit());

        AmountFormatter currencyFormatter = AmountFormatter.getInstance();
        DateFormatter dateFormatter = DateFormatter.getInstance();

        // #region Header
        this.accountName.setText(account.getDisplayName());
        this.accountNumber.setText(account.getFormattedAccountNumberDisplay());
        this.accountHolderName.setText(account.getAccountOwner());

        // The header balance is the security's market value in the portfolio currency, labelled
        // with the security's description.
        this.balanceValue.setText(currencyFormatter.format(security.getMarketValueInPortfolioCurrency()));
        this.balanceLabel.setText(security.getDescription());
        // #endregion

        // #region Kategorie
        this.amount.setText(currencyFormatter.format(amountZero));
        this.isin.setText(security.getIsin());

        // The market value in the security's own price unit is shown only when the unit is not a
        // currency, the purchase unit is known and differs from the account balance's currency,
        // and a market value exists. For example, a share bought in USD in an account whose
        // balance is in EUR shows the value; the same share in a EUR account hides it.
        if (!security.getUnitIsCurrency() && security.getPriceBoughtUnit() != null &&
                !security.getPriceBoughtUnit().equals(account.getBalance().getCurrencyCode()) &&
                security.getMarketValue() != null) {
            this.marketValue.setText(currencyFormatter.format(security.getMarketValue()));
            this.marketValue.setVisibility(View.VISIBLE);
        } else {
            this.marketValue.setVisibility(View.GONE);
        }

        if (security.getTradeCenter() != null) {
            // The price label names the trade center when one is given.
            this.currentPriceLabel.setText(String.format(getActivity().getString(R.string.security_pricecurrent), security.getTradeCenter()));
        } else {
            this.currentPriceLabel.setText(getActivity().getString(R.string.security_pricecurrent_no_tradecenter));
        }
        this.currentPriceValue.setText(currencyFormatter.format(security.getPriceCurrent()));

        Calendar currentDate = Calendar.getInstance();
        Calendar securityDate = Calendar.getInstance();
        // The price date is read as milliseconds since the epoch. A value of 0 means there is no
        // date, which hides both the date and the intraday change.
        Date priceDate = new Date(security.getPriceDate());

        securityDate.setTime(priceDate);
        if (priceDate.getTime() == 0) {
            this.priceDate.setVisibility(View.GONE);
            this.intradayPriceChange.setVisibility(View.GONE);
        } else if (securityDate.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR) &&
                securityDate.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH) &&
                securityDate.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)) {
            // check for intraday (will have time information)
            if (securityDate.get(Calendar.HOUR) == 0 && securityDate.get(Calendar.MINUTE) == 0 && securityDate.get(Calendar.SECOND) == 0) {
                // The price is from the same calendar day as the device clock, but its HOUR,
                // MINUTE and SECOND fields are all zero, so it is treated as a date without a time
                // and only the date is shown.
                this.priceDate.setText(dateFormatter.formatDate(priceDate));
                this.intradayPriceChange.setText(null);
            } else {
                // A price from today that has a time is shown as a medium date plus a short time
                // in the formatter's locale, joined by a comma.
                DateFormat timeFormat = SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT, dateFormatter.locale);

                String date_and_time = timeFormat.format(securityDate.getTime());
                date_and_time = SimpleDateFormat.getDateInstance(SimpleDateFormat.MEDIUM, dateFormatter.locale).format(securityDate.getTime()) + ", " + date_and_time;
                this.priceDate.setText(date_and_time);

                if (security.getIntradayPriceChange() != null) {
                    // The intraday suffix is appended and the change is set on its own view. The
                    // current price then takes the same text colors that the change view now has.
                    this.priceDate.setText(this.priceDate.getText() + getString(R.string.security_intraday));
                    currencyFormatter.setPercentChange(this.intradayPriceChange, security.getIntradayPriceChange());
                    this.currentPriceValue.setTextColor(this.intradayPriceChange.getTextColors());
                } else {
                    this.intradayPriceChange.setText(null);
                }
            }
        } else {
            // A price from any other day shows the date only and clears the intraday change.
            this.priceDate.setText(dateFormatter.formatDate(priceDate));
            this.intradayPriceChange.setText(null);
        }

        // Without a purchase price, the label switches to the unavailable text, and both the value
        // and the repeated quantity are hidden.
        if (security.getPriceBought() != null) {
            this.purchasePriceLabel.setText(R.string.security_pricebought);
            this.purchasePriceValue.setText(currencyFormatter.format(security.getPriceBought()));
            this.purchasePriceValue.setVisibility(View.VISIBLE);
            this.amountMirror.setText(currencyFormatter.format(amountZero));
            this.amountMirror.setVisibility(View.VISIBLE);
        } else {
            this.purchasePriceLabel.setText(R.string.security_pricebought_unavailable);
            this.purchasePriceValue.setVisibility(View.GONE);
            this.amountMirror.setVisibility(View.GONE);
        }
        // #endregion

        // #region Result
        resultPerSecurityLabel.setVisibility(View.GONE);
        resultPerSecurityValue.setVisibility(View.GONE);
        resultTotalLabel.setVisibility(View.GONE);
        resultTotalValue.setVisibility(View.GONE);
        resultPercentLabel.setVisibility(View.GONE);
        resultPercentValue.setVisibility(View.GONE);


        if (security.getMarketValueChangeInPortfolioCurrency() == null &&
                security.getMarketValueChangePercent() == null &&
                security.getPriceChangeInPortfolioCurrency() == null) {
            // When all three changes are missing, only the label shows, with the unavailable text.
            resultPerSecurityLabel.setVisibility(View.VISIBLE);
            resultPerSecurityLabel.setText(R.string.security_gain_loss_unavailable);

        } else {
            // The per-security change is skipped for holdings whose unit is a currency.
            if (security.getPriceChangeInPortfolioCurrency() != null && !security.getUnitIsCurrency()) {
                resultPerSecurityLabel.setVisibility(View.VISIBLE);
                resultPerSecurityValue.setVisibility(View.VISIBLE);
                currencyFormatter.setAmountChange(resultPerSecurityValue, security.getPriceChangeInPortfolioCurrency());
            }
            if (security.getMarketValueChangeInPortfolioCurrency() != null) {
                resultTotalLabel.setVisibility(View.VISIBLE);
                resultTotalValue.setVisibility(View.VISIBLE);
                currencyFormatter.setAmountChange(resultTotalValue, security.getMarketValueChangeInPortfolioCurrency());
            }
            if (security.getMarketValueChangePercent() != null) {
                resultPercentLabel.setVisibility(View.VISIBLE);
                resultPercentValue.setVisibility(View.VISIBLE);
                currencyFormatter.setPercentChange(resultPercentValue, security.getMarketValueChangePercent());
            }

            if (account.getCategoryColor() != null) {
                // The category color string must be one that Color.parseColor accepts, or it
                // throws IllegalArgumentException. The divider keeps its color when no category
                // color is given or no change value exists.
                this.dividerLine.setBackgroundColor(Color.parseColor(account.getCategoryColor()));
            }
        }
        // #endregion
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public final void setLoadingVisible(boolean loadingVisible) {
        // Exactly one of the progress view and the details is visible after this call.
        this.progressView.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);
        this.detailsWrapper.setVisibility(loadingVisible ? View.GONE : View.VISIBLE);
    }

}
