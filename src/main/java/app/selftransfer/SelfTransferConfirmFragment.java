/*
 * Confirmation screen for a transfer between the user's own accounts. It takes the banking service
 * and a TransferViewModel from the app component into the shared confirm base. On confirm it picks
 * the next step from the login's authentication method: token and xtan go on to TAN entry in
 * SelfTransferFragment, kobil submits at once, and the result screen is
 * SelfTransferSubmitFragment.
 */
package app.selftransfer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;

import app.factory.ViewModelFactory;
import app.di.AppComponent2;
import app.repository.BankingService;
import app.transfer.ui.TransferConfirmFragment;
import dagger.internal.Preconditions;
import app.viewmodel.TransferViewModel;

public class SelfTransferConfirmFragment extends TransferConfirmFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // settings, helper and viewModel are all assigned before super.onCreate runs; layoutId is
        // set only after it.
        AppComponent2 component = (AppComponent2) this.getComponent();
        BankingService bankingService = component.dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        this.settings = bankingService;
        ViewModelFactory factory = this.helper = component.providerMap();
        // A provider scoped to this fragment hands back the same TransferViewModel across
        // configuration changes.
        this.viewModel = new ViewModelProvider(this, factory)
            .get(TransferViewModel.class);
        super.onCreate(savedInstanceState);
        this.layoutId = R.layout.selftransfer_confirm_fragment;
    }

    @Override
    public void onPositiveAction() {
        // A method name outside the three cases makes this call do nothing; a null name throws
        // NullPointerException in the string switch.
        switch (settings.getLogin().getAuthenticationMethod().getMethodName()) {
            case "token":
                openFragment(SelfTransferFragment.class, arguments);
                return;
            case "xtan":
                openFragment(SelfTransferFragment.class, arguments);
                return;
            case "kobil":
                this.submitTransfer();
                return;
        }
    }

    @Override
    public Class<? extends Fragment> getResultFragmentClass() {
        return SelfTransferSubmitFragment.class;
    }
}
