/*
 * TAN entry step of a SEPA transfer: it supplies the banking service as transferService and the
 * component's provider map as viewModelFactory before the base class's onCreate runs, and names
 * SepaSubmitFragment as the result class.
 */
package app.payment;

import android.os.Bundle;

import app.di.AppComponent2;
import app.repository.BankingService;
import app.transfer.ui.TransferResultFragment;
import app.transfer.ui.TransferTanBaseFragment;

import dagger.internal.Preconditions;

public class TanAuthFragment extends TransferTanBaseFragment {

    @Override
    public Class<? extends TransferResultFragment> getResultActivityClass() {
        return SepaSubmitFragment.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent2 appComponent = (AppComponent2) getComponent();
        BankingService bankingService = appComponent.dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        transferService = bankingService;
        viewModelFactory = appComponent.providerMap();
        super.onCreate(savedInstanceState);
    }
}
