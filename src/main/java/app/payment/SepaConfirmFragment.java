/*
 * Confirmation step of a SEPA transfer: the positive action routes by the login's authentication
 * method, and SepaSubmitFragment is named as the result screen. onCreate takes the banking
 * service, the component's provider map and a TransferViewModel built from it before calling the
 * base class's onCreate, then sets the SEPA confirm layout.
 */
package app.payment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;

import app.di.AppComponent2;
import app.repository.BankingService;
import app.transfer.ui.TransferConfirmFragment;
import app.viewmodel.TransferViewModel;

import dagger.internal.Preconditions;

public class SepaConfirmFragment extends TransferConfirmFragment {
    @Override
    public void onPositiveAction() {
        final String authenticationMethod = settings
                .getLogin()
                .getAuthenticationMethod()
                .getMethodName();

        // "token" and "xtan" need a TAN, so the current arguments go on to TanAuthFragment;
        // "kobil" submits at once, and any other method name does nothing.
        if (authenticationMethod.equals("token") || authenticationMethod.equals("xtan")) {
            openFragment(TanAuthFragment.class, arguments);
        }
        else if (authenticationMethod.equals("kobil")) {
            submitTransfer();
        }
    }

    @Override
    public Class<? extends Fragment> getResultFragmentClass() {
        return SepaSubmitFragment.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent2 appComponent = (AppComponent2) getComponent();
        BankingService bankingService = appComponent.dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        settings = bankingService;
        helper = appComponent.providerMap();
        viewModel = new ViewModelProvider(this, helper).get(TransferViewModel.class);
        super.onCreate(savedInstanceState);
        layoutId = R.layout.sepa_confirm_fragment;
    }

}
