/*
 * Shows the current daily electronic-cash limits for ATM, self-service and terminal, and offers a
 * way into the edit screen. onCreate treats the inherited edit as a LimitEdit, starts loading the
 * KYC state, and loads the limits only when the edit has no status yet. The limit observer copies
 * amounts, bounds, step, status, currency and documents into that edit and redraws the rows.
 * onCreateView redraws from the edit right away when a status is already there, so an edit that is
 * already filled is not loaded again. The action button either shows KYC information or navigates
 * to LimitEditFragment, depending on the view model's KYC and blocking flags.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.Amount;
import at.melnemex.mbanking.models.KycStateType;
import at.melnemex.mbanking.models.LimitElectronicCash;
import at.melnemex.mbanking.models.LimitElectronicCashStatus;
import at.melnemex.mbanking.models.eservice.limit.LimitEdit;

import app.databinding2.ProgressBinding;
import app.di.AppComponent2;
import app.factory.ViewModelFactory;
import formatting.AmountFormatter;
import org.apache.commons.lang3.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.resource.Resource;
import app.viewmodel.ElectronicCashLimitContract;
import app.viewmodel.ElectronicCashLimitViewModel;

import com.google.android.material.snackbar.Snackbar;

public class LimitInitialFragment extends BaseEServiceFragment {

    public final Logger logger = LoggerFactory.getLogger(LimitInitialFragment.class);

    public ProgressBinding binding;

    public ViewModelFactory viewModelFactory;

    public ElectronicCashLimitContract viewModel;

    public LimitEdit limitEdit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModelFactory = ((AppComponent2) getComponent()).providerMap();
        this.viewModel = new ViewModelProvider(this, viewModelFactory).get(ElectronicCashLimitViewModel.class);
        // limitEdit is the same object as the inherited edit, so values the observer writes here
        // are visible through edit as well.
        this.limitEdit = (LimitEdit) edit;
        this.viewModel.loadKycState();
        viewModel.getLimitResult().observe(this, new Observer<Resource<LimitElectronicCash>>() {

            @Override
            public void onChanged(@Nullable Resource<LimitElectronicCash> resource) {
                // An error shows a snackbar and closes the host activity; otherwise the resource's
                // data is used directly.
                if (resource.error != null) {
                    Snackbar.make(binding.getRoot(), R.string.alert_generic_unknown_error, Snackbar.LENGTH_LONG).show();
                    getActivity().finish();
                } else {
                    LimitElectronicCash data = resource.data;
                    // intValue keeps only the integer part, so an amount of 400.50 would be stored
                    // as 400.
                    limitEdit.setLimitFoyer(data.getDailySelfServiceLimit().getAmount().intValue());
                    limitEdit.setLimitFoyerMin(data.getMinimumDailySelfServiceLimit().getAmount().intValue());
                    limitEdit.setLimitFoyerMax(data.getMaximumDailySelfServiceLimit().getAmount().intValue());
                    // The single step from the response is used for all three limit types.
                    limitEdit.setLimitFoyerStep(data.getStep());
                    limitEdit.setLimitAtm(data.getDailyAtmLimit().getAmount().intValue());
                    limitEdit.setLimitAtmMin(data.getMinimumDailyAtmLimit().getAmount().intValue());
                    limitEdit.setLimitAtmMax(data.getMaximumDailyAtmLimit().getAmount().intValue());
                    limitEdit.setLimitAtmStep(data.getStep());
                    limitEdit.setLimitCashpoint(data.getDailyTerminalLimit().getAmount().intValue());
                    limitEdit.setLimitCashpointMin(data.getMinimumDailyTerminalLimit().getAmount().intValue());
                    limitEdit.setLimitCashpointMax(data.getMaximumDailyTerminalLimit().getAmount().intValue());
                    limitEdit.setLimitCashpointStep(data.getStep());
                    limitEdit.setLimitStatus(data.getStatus());
                    limitEdit.setCurrency(data.getCurrency());
                    // The document list is cleared before refilling, so a repeated load does not
                    // duplicate documents.
                    limitEdit.getContractDocuments().clear();
                    limitEdit.getContractDocuments().addAll(data.getDocuments());
                    populateLimits();
                }
            }
        });
        // A status already on the edit means the limits were loaded before, so no new request is
        // made.
        if (this.limitEdit.getLimitStatus() == null) {
            this.viewModel.loadElectronicCashLimit(edit);
        }
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.limit_initial_fragment, viewGroup, false);
        binding.setViewModel(this.viewModel);
        // When the status is still null, the rows are drawn later by the limit observer instead.
        if (this.limitEdit.getLimitStatus() != null) {
            populateLimits();
        }
        return binding.getRoot();
    }

    /**
     * Message-only dialog with a single OK button that cannot be cancelled. OK opens the edit
     * screen only when the view model reports no blocked transaction.
     */
    public final void showKycInfo(KycStateType state) {
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(null,
                getString(state.getNameResourceId()),
                getString(R.string.alert_button_ok),
                null);
        fragment.setCancelable(false);
        fragment.listener = new ConfirmDialogFragment.Callback() {
            @Override
            public void onPositive() {
                if (!viewModel.isTransactionBlocked()) {
                    navigateTo(LimitEditFragment.class);
                }
            }

            @Override
            public void onNegative() {
            }
        };
        fragment.show(getChildFragmentManager(), "KYCINFO");
    }

    /**
     * The row is inflated without a parent, with the label in column1 and the amount formatted by
     * AmountFormatter in column2.
     */
    public final View createLimitRow(LayoutInflater inflater, String label, Amount amount) {
        AmountFormatter amountFormatter = AmountFormatter.getInstance();
        View view = inflater.inflate(R.layout.eservice_limit_row, null, false);
        ((TextView) view.findViewById(R.id.column1)).setText(label);
        ((TextView) view.findViewById(R.id.column2)).setText(amountFormatter.format(amount));
        return view;
    }

    public final void populateLimits() {
        LayoutInflater inflater = getLayoutInflater();
        // Old rows are removed first, so each call leaves exactly three rows: ATM, self-service,
        // then terminal. Each amount is built from the integer limit as a string, such as "400",
        // plus the edit's currency.
        binding.contentContainer.removeAllViews();
        binding.contentContainer.addView(createLimitRow(inflater, getString(R.string.electroniccash_limit_atm),
                new Amount(this.limitEdit.getLimitAtm().toString(), this.limitEdit.getCurrency())));
        binding.contentContainer.addView(createLimitRow(inflater, getString(R.string.electroniccash_limit_selfservice),
                new Amount(this.limitEdit.getLimitFoyer().toString(), this.limitEdit.getCurrency())));
        binding.contentContainer.addView(createLimitRow(inflater, getString(R.string.electroniccash_limit_terminal),
                new Amount(this.limitEdit.getLimitCashpoint().toString(), this.limitEdit.getCurrency())));

        Boolean limitElectronicCashAvailable = this.limitEdit.getLimitElectronicCashAvailable();
        // BooleanUtils.isTrue treats null as false, so a missing availability flag shows the
        // not-available layout with the primary and secondary texts.
        if (BooleanUtils.isTrue(limitElectronicCashAvailable)) {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.primaryText.setVisibility(View.GONE);
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.secondaryText.setVisibility(View.GONE);
            binding.actionButton.setOnClickListener( v -> {
                // Incomplete KYC shows the info dialog. In the second branch KYC is already known
                // to be complete, so navigation depends only on the transaction not being blocked.
                if (viewModel.isKycIncomplete()) {
                    showKycInfo(viewModel.getKycStateType2());
                } else if (viewModel.isKycIncomplete() || !viewModel.isTransactionBlocked()) {
                    navigateTo(LimitEditFragment.class);
                }
            });
        } else {
            binding.titleView.setVisibility(View.GONE);
            binding.primaryText.setVisibility(View.VISIBLE);
            binding.actionButton.setVisibility(View.GONE);
            binding.secondaryText.setVisibility(View.VISIBLE);
        }
        // The status picks the reason shown in primaryText, which is visible only in the
        // not-available layout; any other status leaves the text as it was.
        if (LimitElectronicCashStatus.COOWNER.equals(this.limitEdit.getLimitStatus())) {
            binding.primaryText.setText(R.string.electroniccash_limit_change_not_allowed_coowner);
        } else if (LimitElectronicCashStatus.NOT_CHANGEABLE.equals(this.limitEdit.getLimitStatus())) {
            binding.primaryText.setText(R.string.electroniccash_limit_change_not_allowed);
        } else if (LimitElectronicCashStatus.WRONG_CARD_STATE.equals(this.limitEdit.getLimitStatus())) {
            binding.primaryText.setText(R.string.electroniccash_limit_change_not_allowed_locked);
        }
    }

    @Override
    public String getScreenName() {
        return "Limit Electronic Cash Initial Screen";
    }
}
