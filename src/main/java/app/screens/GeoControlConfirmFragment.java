/*
 * Confirmation step of the geo control change, built on TransactionConfirmFragment. onCreate
 * assigns the repository, account selector and view model before the parent's onCreate runs.
 * onCreateView then adjusts the buttons to the edit's status and to whether authorization is
 * required. It also loads the ecash accounts to fill the order widget. The positive button either
 * submits the edit directly or moves to the next screen for the login's authentication method.
 * onResume reconnects the view model's websocket each time the screen comes back.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.GeoControlStatus;
import at.melnemex.mbanking.models.TransactionType;
import at.melnemex.mbanking.models.eservice.geocontrol.GeoControlEdit;

import app.factory.ViewModelFactory;

import app.di.AppComponent2;

import app.accounts.AccountSelector;

import app.repository.BankingService;

import ecash.widgets.BaseOrderWidget;
import ecash.widgets.GeoControlOrderWidget;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.viewmodel.GeoControlEditContract;
import app.viewmodel.GeoControlEditViewModel;
import app.viewmodel.TransactionAuthorizationContract;

import functions.ActionConstants;

import app.checks.NullChecks;

public class GeoControlConfirmFragment extends TransactionConfirmFragment {

    public ViewModelFactory factory;
    public GeoControlEditContract viewModel;
    public Logger logger2 = LoggerFactory.getLogger(GeoControlConfirmFragment.class);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // These assignments come before super.onCreate so orderContext, deviceAuthContext and
        // viewModel are already set when the parent's onCreate runs.
        AppComponent2 component = (AppComponent2) getComponent();
        BankingService bankingService = component.dependencies.getBankingDataRepository();
        NullChecks.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        this.orderContext = bankingService;
        AccountSelector accountSelector = component.dependencies.getAccountSelector();
        NullChecks.checkNotNull(accountSelector, "Cannot return null from a non-@Nullable component method");
        this.deviceAuthContext = accountSelector;
        this.factory = component.providerMap();
        this.viewModel = new ViewModelProvider(this, factory).get(GeoControlEditViewModel.class);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates rootView and sets up the buttons, label and order widget used below,
        // so it must run first.
        super.onCreateView(inflater, container, savedInstanceState);
        // With an ACTIVE status the negative button is hidden.
        if (GeoControlStatus.ACTIVE.equals(((GeoControlEdit) edit).getStatus())) {
            negativeButton.setVisibility(View.GONE);
        }
        // While authorization is pending the device label is shown and the negative button
        // disabled, as after a submit.
        if (viewModel.isAuthorizationRequired()) {
            authDeviceLabel.setVisibility(View.VISIBLE);
            negativeButton.setEnabled(false);
        }
        positiveButton.setOnClickListener((v) -> {
            // The branch is chosen by the login's method, while the edit is given orderContext's
            // own authentication method name. With "kobil" the update is sent from this screen;
            // any other name goes through getNextScreenFor.
            String methodName = orderContext.getLogin().getAuthenticationMethod().getMethodName();
            if ("kobil".equals(methodName)) {
                edit.setAuthenticationMethodName(orderContext.getAuthenticationMethod().getMethodName());
                viewModel.updateGeoControl((GeoControlEdit) edit);
                authDeviceLabel.setVisibility(View.VISIBLE);
                negativeButton.setEnabled(false);
            } else {
                Class<? extends BaseEServiceFragment> destination = getNextScreenFor(methodName);
                navigateTo(destination);
            }
        });
        // A local cast of the edit for the lambda below; the click handler above uses the field
        // directly.
        GeoControlEdit edit = GeoControlEdit.class.cast(this.edit);
        // Errors from the account fetch are swallowed, leaving the widget unbound. The
        // subscription goes into the parent's disposables.
        disposables.add(orderContext.fetchElectronicCashAccounts(false).subscribe(genericAccounts -> {
            ElectronicCashAccount account = deviceAuthContext.findAccount(genericAccounts, edit.getAccountNumber(), edit.getCardIndex());
            orderWidget.bindEdit(edit, account.getCardOwner(), account.getAccountIdentifier(), account.getCardIndex(), account.getDisplayName());
        }, e -> {
        }, ActionConstants.EMPTY_ACTION, ActionConstants.EMPTY_CONSUMER));
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one.
        viewModel.connectWebsocket();
    }

    @Override
    public BaseOrderWidget createOrderWidget() {
        return new GeoControlOrderWidget(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.geocontrol_confirm_fragment;
    }

    /**
     * "token" or "xtan" lead to GeoControlTanFragment and "kobil" to GeoControlSubmitFragment. For
     * example, "xtan" returns the TAN screen, and any other value, such as an empty string,
     * throws.
     */
    @Override
    public Class<? extends BaseEServiceFragment> getNextScreenFor(String authType) {
        Class<? extends BaseEServiceFragment> toCall = null;
        if (authType.equals("token") ||
                authType.equals("xtan")) {
            toCall = GeoControlTanFragment.class;
        } else if (authType.equals("kobil")) {
            toCall = GeoControlSubmitFragment.class;
        } else {
            throw new RuntimeException("unsupported authorization type " + authType);
        }
        return toCall;
    }

    @Override
    public Class<? extends BaseEServiceFragment> getCancelScreenClass() {
        return GeoControlFormFragment.class;
    }

    @Override
    public TransactionType getTransactionType() {
        return TransactionType.GEOCONTROL;
    }

    @Override
    public TransactionAuthorizationContract getViewModel() {
        return viewModel;
    }

    @Override
    public String getScreenName() {
        return "GeoControl Info Screen";
    }

    /**
     * Two steps, the same count the form screen sets for "kobil".
     */
    @Override
    public int getStepCount() {
        return 2;
    }
}
