/*
 * TAN entry step of the own-account transfer. It gives the banking service and the view-model
 * factory to the TAN base fragment before the base's onCreate runs, and names
 * SelfTransferSubmitFragment as the result screen.
 */
package app.selftransfer;

import android.os.Bundle;

import app.di.AppComponent2;
import app.repository.BankingService;
import app.transfer.ui.TransferResultFragment;
import app.transfer.ui.TransferTanBaseFragment;
import dagger.internal.Preconditions;

public class SelfTransferFragment extends TransferTanBaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppComponent2 component = (AppComponent2) this.getComponent();
        BankingService bankingService = component.dependencies.getBankingDataRepository();
        // Throws NullPointerException with this message if the component yields no service.
        Preconditions.checkNotNull(bankingService, "Cannot return null from a non-@Nullable component method");
        transferService = bankingService;

        viewModelFactory = component.providerMap();

        super.onCreate(savedInstanceState);
    }

    @Override
    public Class<? extends TransferResultFragment> getResultActivityClass() {
        return SelfTransferSubmitFragment.class;
    }
}
