/*
 * Shows one electronic cash card's details and offers buttons to change its geo control, change
 * its limit or lock the card. onCreate takes the banking repository and account selector from the
 * app component. If the session is still valid, onCreateView fetches the accounts, picks this card
 * by the cardId and cardIndex arguments, and fills the texts and the geo control button. The
 * chosen account is kept in a field that the click handlers read to build edit objects for
 * EServiceActivity. The fetch subscription is held in a CompositeDisposable that is cleared when
 * the view is destroyed.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import org.apache.commons.lang3.BooleanUtils;
import org.parceler.Parcels;
import functions.ActionConstants;
import app.di.AppComponent2;
import app.repository.BankingService;
import io.reactivex.disposables.CompositeDisposable;
import app.accounts.AccountSelector;
import app.checks.NullChecks;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.CardLockActivity;
import at.melnemex.mbanking.activities.EServiceActivity;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;

import com.google.android.material.snackbar.Snackbar;

import java.util.Date;

public class ElectronicCashDetailFragment extends BaseFragment {
    public static final String TAG = ElectronicCashDetailFragment.class.getSimpleName();

    public TextView nameText;
    public TextView ibanText;
    public TextView validText;
    public Button cardLockButton;
    public Button geocontrolChangeButton;
    public Button limitChangeButton;

    public BankingService repository;
    public AccountSelector accountSelector;

    public ElectronicCashAccount account;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Builds a GeoControlEdit for the current card. ACTIVE becomes INACTIVE, and any other status,
     * null included, becomes ACTIVE. The dates are read as epoch milliseconds from the account.
     * The final setFrom(new Date()) replaces the earlier from date, so the edit starts at the
     * current time.
     */
    public void onGeoControlClick(View view) {
        Intent intent = new Intent(getActivity(), EServiceActivity.class);
        ElectronicCashAccount account = this.account;
        GeoControlEdit edit = new GeoControlEdit();
        edit.setAccountNumber(account.getNumber());
        edit.setCardIndex(account.getCardIndex());
        // toggles the current geo control status
        edit.setStatus(GeoControlStatus.ACTIVE.equals(account.getGeoControlStatus()) ? GeoControlStatus.INACTIVE
                : GeoControlStatus.ACTIVE);
        edit.setAccountIdentifier(account.getAccountIdentifier());
        edit.setFrom(new Date(account.getNextGeoControlDate().longValue()));
        edit.setTo(new Date(account.getLastGeoControlDate().longValue()));
        edit.setLastGeoControlDate(new Date(account.getLastGeoControlDate().longValue()));
        edit.setNextGeoControlDate(new Date(account.getNextGeoControlDate().longValue()));
        edit.setFrom(new Date());
        intent.putExtra("extra", Parcels.wrap(edit));
        startActivity(intent);
    }

    /**
     * Does nothing until the account has loaded. After that it sends a LimitEdit carrying the
     * current available limit, marked prepare-only with no pre-contract reference.
     */
    public void onLimitClick(View view) {
        if (this.account == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), EServiceActivity.class);
        ElectronicCashAccount account = this.account;
        LimitEdit edit = new LimitEdit();
        edit.setLimitElectronicCashAvailable(account.getLimitElectronicCashAvailable());
        edit.setAccountNumber(account.getNumber());
        edit.setCardIndex(account.getCardIndex());
        edit.setAccountIdentifier(account.getAccountIdentifier());
        edit.setPrepareOnly(Boolean.TRUE);
        edit.setPreContractReference(null);
        intent.putExtra("extra", Parcels.wrap(edit));
        startActivity(intent);
    }

    /**
     * Opens the card lock screen without passing any card data.
     */
    public void onCardLockClick(View view) {
        Intent intent = new Intent(getActivity(), CardLockActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both dependencies go through NullChecks.checkNotNull before being stored in the fields
        // that onCreateView relies on.
        AppComponent2 appComponent = (AppComponent2) getComponent();
        BankingService repository = appComponent.dependencies.getBankingDataRepository();
        NullChecks.checkNotNull(repository, "Cannot return null from a non-@Nullable component method");
        this.repository = repository;
        AccountSelector accountSelector = appComponent.dependencies.getAccountSelector();
        NullChecks.checkNotNull(accountSelector, "Cannot return null from a non-@Nullable component method");
        this.accountSelector = accountSelector;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.electroniccash_detail_fragment, container, false);
        geocontrolChangeButton = view.findViewById(R.id.geocontrol_change_button);
        limitChangeButton = view.findViewById(R.id.limit_change_button);
        cardLockButton = view.findViewById(R.id.card_lock_button);

        nameText = view.findViewById(R.id.name_text);
        ibanText = view.findViewById(R.id.iban_text);
        validText = view.findViewById(R.id.valid_text);

        geocontrolChangeButton.setOnClickListener(this::onGeoControlClick);
        limitChangeButton.setOnClickListener(this::onLimitClick);
        cardLockButton.setOnClickListener(this::onCardLockClick);

        // The geo control button starts hidden and becomes visible only after loading, for an
        // account that reports geo control available and has a non-null status.
        geocontrolChangeButton.setVisibility(View.GONE);
        limitChangeButton.setVisibility(View.VISIBLE);

        // Accounts are fetched only when isSessionExpired() is false; otherwise the activity
        // finishes at once.
        if (!repository.isSessionExpired()) {
            // Subscribes with four handlers: one for the accounts, one for errors, an empty
            // completion action and an empty subscription consumer.
            disposables.add(repository.fetchElectronicCashAccounts(false).subscribe(
                    accounts -> {
                        // Matches the card by the cardId and cardIndex that
                        // ElectronicCashPagerAdapter puts into the arguments.
                        account = accountSelector.findAccount(accounts, getArguments().getString("cardId"), getArguments().getString("cardIndex"));
                        // isTrue treats a null flag as false, so only an explicit TRUE shows the
                        // button; a null status then hides it again.
                        if (!BooleanUtils.isTrue(account.getGeoControlAvailable())) {
                            geocontrolChangeButton.setVisibility(View.GONE);
                        } else {
                            geocontrolChangeButton.setVisibility(View.VISIBLE);
                        }
                        if (account.getGeoControlStatus() == null) {
                            geocontrolChangeButton.setVisibility(View.GONE);
                        }
                        nameText.setText(account.getDisplayName());
                        ibanText.setText(account.getFormattedAccountNumberDisplay());
                        validText.setText(account.getFormattedValidUntilDate());
                    }, throwable -> {
                        // Any fetch error shows a generic snackbar and closes the host activity.
                        Snackbar.make(getView(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
                        getActivity().finish();
                    }, ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER)
            );
        } else {
            getActivity().finish();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing when the view is destroyed stops results from arriving after the view has gone.
        this.disposables.clear();
    }

}
