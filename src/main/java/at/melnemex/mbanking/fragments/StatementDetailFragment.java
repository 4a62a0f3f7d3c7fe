/*
 * Shows the details of one statement entry for one account. onAttach reads the account id and the
 * statement from the hosting StatementDetailActivity, onCreate takes an AccountFinder and a
 * BankingService from the app component, and onCreateView caches every view it fills. Each
 * onResume subscribes to fetchAccounts, and on success showStatement finds the account by id and
 * sets text and visibility for each field. onPause clears that subscription, so no result reaches
 * the views while the fragment is paused. Credit-card accounts get an extra block with transaction
 * date, foreign amount, exchange rate, amount without charges, fee and total.
 */
package at.melnemex.mbanking.fragments;

import app.di.AppComponent2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.StatementDetailActivity;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.Statement;

import app.di.AppComponent;
import app.repository.BankingService;
import app.screens.BaseFragment;

import formatting.AmountFormatter;
import formatting.DateFormatter;

import app.lzma.JsonUtil;

import accounts.AccountFinder;

import dagger.internal.Preconditions;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Date;
import java.util.List;

import text.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

import functions.ActionConstants;

public class StatementDetailFragment extends BaseFragment {

    public static final Logger LOG = LoggerFactory.getLogger(StatementDetailFragment.class);

    /**
     * Copied from the host activity in onAttach; showStatement uses it to pick the account out of
     * the fetched list.
     */
    public String accountId;
    /**
     * The entry on display, taken from the host activity in onAttach; showStatement reads every
     * displayed value from it.
     */
    public Statement statement;
    /**
     * Used only to find the account by id in showStatement.
     */
    public AccountFinder component2;
    /**
     * Supplies the account list on resume and the category icon id in showStatement.
     */
    public BankingService statementRepository;
    public TextView accountNameView;
    public TextView accountNumberView;
    public TextView accountHolderView;
    public TextView quantifierView;
    public TextView amountView;
    public TextView textView;
    public TextView additionalInfoView;
    public TextView valueDateValueView;
    public TextView bookingClientLabel;
    public TextView bookingClientValue;
    public TextView bookingDateLabel;
    public TextView bookingDateValue;
    public TextView valueDateLabel;
    /**
     * The cc blocks are only made visible for credit-card accounts, and each inner block only when
     * its value exists.
     */
    public View ccInfoBlock;
    public View ccDateBlock;
    public View ccAmountBlock;
    public View ccExchangeBlock;
    public View ccCurrencyAmountBlock;
    public View ccProcessingFeeBlock;
    public TextView lineView;
    public TextView ccDateValue;
    public TextView ccAmountValue;
    public TextView ccExchangeRateValue;
    public TextView ccCurrencyAmountValue;
    public TextView ccCurrencyAmountLabel;
    public TextView processingFeeValue;
    public TextView totalAmountValue;
    public ImageView accountImage;

    /**
     * Holds the subscription made in onResume; clear() in onPause disposes it but keeps the
     * container usable for the next resume.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        MelneMexBaseActivity activity = (MelneMexBaseActivity) context;

        // The host must be a StatementDetailActivity, or these casts throw; the values are read
        // again on every attach.
        accountId = ((StatementDetailActivity) getActivity()).accountId;
        statement = ((StatementDetailActivity) getActivity()).statement;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = (AppComponent) getComponent();
        AccountFinder accountFinder = ((AppComponent2) appComponent).dependencies.getAccountFinder();
        // Throws NullPointerException with this message if the component gives no AccountFinder.
        Preconditions.checkNotNull(accountFinder, "Cannot return null from a non-@Nullable component method");
        component2 = accountFinder;
        BankingService bankingService = ((AppComponent2) appComponent).dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        statementRepository = bankingService;
        // The retained instance keeps its fields across configuration changes, while onAttach
        // still reads the values from the new host activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.statement_detail_fragment, container, false);

        accountNameView = view.findViewById(R.id.account_name);
        accountNumberView = view.findViewById(R.id.account_number);
        accountHolderView = view.findViewById(R.id.account_holder_name);
        quantifierView = view.findViewById(R.id.statement_quantifier);
        amountView = view.findViewById(R.id.statement_amount);
        textView = view.findViewById(R.id.statement_text);
        additionalInfoView = view.findViewById(R.id.statement_additionalinfo);
        valueDateValueView = view.findViewById(R.id.statement_value_date_value);
        valueDateLabel = view.findViewById(R.id.statement_value_date_label);
        bookingDateLabel = view.findViewById(R.id.statement_booking_date_label);
        bookingDateValue = view.findViewById(R.id.statement_booking_date_value);
        bookingClientLabel = view.findViewById(R.id.statement_booking_client_label);
        bookingClientValue = view.findViewById(R.id.statement_booking_client_value);
        ccInfoBlock = view.findViewById(R.id.ccstmt_info_block);
        ccDateBlock = view.findViewById(R.id.ccstmt_date_block);
        ccAmountBlock = view.findViewById(R.id.ccstmt_amount_block);
        ccExchangeBlock = view.findViewById(R.id.ccstmt_exchange_block);
        ccCurrencyAmountBlock = view.findViewById(R.id.ccstmt_CcCurrencyAmount_block);
        ccProcessingFeeBlock = view.findViewById(R.id.ccstmt_processingfee_block);
        ccDateValue = view.findViewById(R.id.ccstmt_date_value);
        ccAmountValue = view.findViewById(R.id.ccstmt_amount_value);
        ccExchangeRateValue = view.findViewById(R.id.ccstmt_exchangerate_value);
        ccCurrencyAmountValue = view.findViewById(R.id.ccstmt_CcCurrencyAmount_value);
        ccCurrencyAmountLabel = view.findViewById(R.id.ccstmt_CcCurrencyAmount_label);
        processingFeeValue = view.findViewById(R.id.ccstmt_processingfee_value);
        totalAmountValue = view.findViewById(R.id.ccstmt_totalamount_value);
        lineView = view.findViewById(R.id.line);
        accountImage = view.findViewById(R.id.accountImg);

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes the pending fetch so showStatement is not called after the fragment stops being
        // active.
        disposables.clear();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fetches accounts again on every resume with false as the argument. Errors are logged,
        // and the screen stays unfilled.
        disposables.add(statementRepository.fetchAccounts(false)
                .subscribe(this::showStatement, throwable -> LOG.error("Could not show statement", throwable),
                        ActionConstants.onComplete, ActionConstants.onSubscribe));
    }

    /**
     * Declared with throws Exception so it can be used as the RxJava success consumer. The raw
     * list is searched by component2 for accountId, and views are set in the order below, where
     * later steps can override earlier ones.
     */
    public void showStatement(final List accounts) throws Exception {
        AAccount account = component2.findAccount(accounts, accountId);
        AmountFormatter amountFormatter = AmountFormatter.getInstance();
        DateFormatter dateFormatter = DateFormatter.getInstance();

        // A zero amount counts as positive; for example -1250 cents picks the negative string and
        // 0 cents the positive one.
        int quantifier = statement.getAmount().getCentAmount() >= 0
                ? R.string.statement_detail_quantifier_positive
                : R.string.statement_detail_quantifier_negative;

        accountNameView.setText(account.getDisplayName());
        accountNumberView.setText(account.getFormattedAccountNumberDisplay());
        accountHolderView.setText(account.getAccountOwner());
        quantifierView.setText(quantifier);
        amountView.setText(amountFormatter.format(statement.getAmount()));

        // Both views are made visible first because an earlier call may have hidden them. The
        // recipient name wins over the originator name, and both views hide when neither exists.
        bookingClientValue.setVisibility(View.VISIBLE);
        bookingClientLabel.setVisibility(View.VISIBLE);
        if (statement.getRecipientName() != null) {
            bookingClientLabel.setText(R.string.statement_recipient);
            bookingClientValue.setText(statement.getRecipientName());
        } else if (statement.getOriginatorName() != null) {
            bookingClientLabel.setText(R.string.statement_originator);
            bookingClientValue.setText(statement.getOriginatorName());
        } else {
            bookingClientLabel.setVisibility(View.GONE);
            bookingClientValue.setVisibility(View.GONE);
        }

        // Runs after the plain formatted text was set on amountView, so this call's output is what
        // remains shown.
        amountFormatter.setAmountText(amountView, statement.getAmount());
        // The visibility of the value date is decided again further down from both dates.
        if (statement.getValueDate() != null)
            valueDateValueView.setText(dateFormatter.format(statement.getValueDate().getTime()));
        else {
            valueDateValueView.setVisibility(View.GONE);
            valueDateLabel.setVisibility(View.GONE);
        }

        if (statement.getBookingDate() != null) {
            // A booking time equal to Long.MAX_VALUE is shown as text instead of a date:
            // statement_open for credit-card accounts, statement_aviso otherwise.
            if (BigInteger.valueOf(statement.getBookingDate().getTime().getTime()).compareTo(BigInteger.valueOf(Long.MAX_VALUE)) == 0) {
                if (account.getType().equals(AAccount.DisplayType.CREDITCARD)) {
                    bookingDateValue.setText(getString(R.string.statement_open));
                } else {
                    bookingDateValue.setText(getString(R.string.statement_aviso));
                }
            } else {
                bookingDateValue.setText(dateFormatter.format(statement.getBookingDate().getTime()));
            }
            bookingDateLabel.setVisibility(View.VISIBLE);
            bookingDateValue.setVisibility(View.VISIBLE);
        } else {
            bookingDateLabel.setVisibility(View.GONE);
            bookingDateValue.setVisibility(View.GONE);
        }

        // The value date is shown only when both dates exist and their millisecond values differ;
        // for example booking and value times both 1000 hide it. This also undoes the hiding done
        // above when the value date exists.
        if (statement.getValueDate() == null || statement.getBookingDate() == null || JsonUtil.areEqual(statement.getBookingDate().getTimeInMillis(), statement.getValueDate().getTimeInMillis())) {
            valueDateValueView.setVisibility(View.GONE);
            valueDateLabel.setVisibility(View.GONE);
        } else {
            valueDateValueView.setText(dateFormatter.format(statement.getValueDate().getTime()));
            valueDateValueView.setVisibility(View.VISIBLE);
            valueDateLabel.setVisibility(View.VISIBLE);
        }

        textView.setText(statement.getText());

        // When StringUtils.hasText is false for the additional info, the view is hidden instead of
        // left empty.
        if (StringUtils.hasText(statement.getAdditionalInfo())) {
            additionalInfoView.setText(statement.getAdditionalInfo());
        } else
            additionalInfoView.setVisibility(View.GONE);

        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        if (account.getCategoryColor() != null)
            lineView.setBackgroundColor(Color.parseColor(account.getCategoryColor()));

        // The icon shows only for a positive resource id and when the account_icon_visibility
        // boolean resource is true.
        int categoryIcon = statementRepository.getCategoryIcon(account.getCategory());
        if (categoryIcon > 0 && getContext().getResources().getBoolean(R.bool.account_icon_visibility)) {
            accountImage.setImageResource(categoryIcon);
            accountImage.setVisibility(View.VISIBLE);
        } else {
            accountImage.setVisibility(View.GONE);
        }


        if (account.getType().equals(AAccount.DisplayType.CREDITCARD)) {
            ccInfoBlock.setVisibility(View.VISIBLE);

            Amount currencyAmount = null;
            // The amount without charges is |amount| minus |charges|, given the sign of the
            // amount, in the amount's currency. For example, an amount of -105.00 with charges of
            // 5.00 gives 105.00 - 5.00 = 100.00, negated to -100.00.
            if (statement.getCharges() != null && statement.getAmount() != null) {
                BigDecimal currAmount = statement.getAmount().getAmount().abs();
                currAmount = currAmount.subtract(statement.getCharges().getAmount().abs());
                if (statement.getAmount().getAmount().signum() < 0) {
                    currAmount = currAmount.multiply(new BigDecimal(-1));
                }

                currencyAmount = new Amount(currAmount, statement.getAmount().getCurrencyCode());
            }
            // A transaction date of 0 means none; other values are milliseconds passed to Date.
            ccDateBlock.setVisibility(statement.getTransactionDate() != 0 ? View.VISIBLE : View.GONE);
            ccAmountBlock.setVisibility(statement.getForeignAmount() != null ? View.VISIBLE : View.GONE);
            ccExchangeBlock.setVisibility(statement.getExchangeRate() != null ? View.VISIBLE : View.GONE);
            ccCurrencyAmountBlock.setVisibility(currencyAmount != null ? View.VISIBLE : View.GONE);
            ccProcessingFeeBlock.setVisibility(statement.getCharges() != null ? View.VISIBLE : View.GONE);
            // The label puts the statement amount's currency code into the statement_amount format
            // string.
            ccCurrencyAmountLabel.setText(String.format(getString(R.string.statement_amount), statement.getAmount().getCurrencyCode()));

            // Each value below is filled only under the same condition that made its block visible
            // above.
            if (statement.getTransactionDate() != 0) {
                ccDateValue.setText(dateFormatter.format(new Date(statement.getTransactionDate())));
            }
            if (statement.getForeignAmount() != null) {
                amountFormatter.setAmountText(ccAmountValue, statement.getForeignAmount());
            }
            if (statement.getExchangeRate() != null) {
                amountFormatter.setExchangeRateText(ccExchangeRateValue, statement.getExchangeRate());
            }
            if (currencyAmount != null) {
                amountFormatter.setAmountText(ccCurrencyAmountValue, currencyAmount);
            }
            if (statement.getCharges() != null) {
                amountFormatter.setAmountText(processingFeeValue, statement.getCharges());
            }
            if (statement.getAmount() != null) {
                amountFormatter.setAmountText(totalAmountValue, statement.getAmount());
            }
        } else {
            // Accounts of any other type hide the whole credit-card block.
            ccInfoBlock.setVisibility(View.GONE);
        }
    }
}
