/*
 * Shows the detail of one order-history entry. Only the presence of the "eservice_order" key
 * chooses the fragment, and the whole extras bundle becomes its arguments, so the fragment finds
 * the keys the history screen put there. Through TransferCallback the transfer fragment can ask to
 * repeat a transfer. The activity then copies the transfer's fields into a new TransferData, wraps
 * it with Parceler and opens the transfer form in SEPA mode. Up finishes the screen.
 */
package at.melnemex.mbanking.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.transfer.TransferActivity;
import at.melnemex.mbanking.models.Transfer;
import at.melnemex.mbanking.models.TransferData;

import app.repository.BankingDataRepository;
import app.screens.OrderStateDetailsFragment;
import app.screens.TransferCallback;
import app.screens.TransferDetailFragment;

import org.parceler.Parcels;

/**
 * Detail of one entry of the order history: a transfer ("order" extra, TransferDetailFragment)
 * or a card order ("eservice_order" + "eservice_account", OrderStateDetailsFragment). Repeating a
 * transfer opens the SEPA transfer form filled in with it.
 */
public class TransferStateDetailActivity extends MelneMexBaseActivity implements TransferCallback {

    public BankingDataRepository accountService;

    @Override
    public String getScreenName() {
        return "Transfer State Detail Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transfers_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // A missing extras bundle becomes an empty one, which selects the transfer detail
            // fragment.
            Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            // Only the key's presence counts, not its value; a bundle mapping "eservice_order" to
            // null still selects the card order fragment.
            Fragment fragment = extras.containsKey("eservice_order") ? new OrderStateDetailsFragment() : new TransferDetailFragment();
            fragment.setArguments(extras);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }

    @Override
    public void repeatTransfer(Transfer transfer) {
        Intent intent = new Intent(this, TransferActivity.class);
        // A repeat always opens the SEPA form, whatever kind the repeated transfer was.
        intent.putExtra("TRANSFER_MODE", "SEPA");
        // the form fills itself from the order ("param2", a wrapped TransferData)
        TransferData order = new TransferData();
        // The fields are copied one by one; anything not copied stays at TransferData's defaults.
        order.setSettlementAccount(transfer.getSettlementAccount());
        order.setRecipient(transfer.getRecipientName());
        order.setAccountIdentifier(transfer.getAccountIdentifier());
        order.setAccountIdentifierPrefix(transfer.getAccountIdentifierPrefix());
        order.setBankIdentifier(transfer.getBankIdentifier());
        order.setAmount(transfer.getAmount());
        order.setPaymentReference(transfer.getPaymentReference());
        // The transfer's usage becomes the form's reason of payment.
        order.setReasonOfPayment(transfer.getUsage());
        order.setVariableSymbol(transfer.getVariableSymbol());
        order.setSpecificSymbol(transfer.getSpecificSymbol());
        // Parcels.wrap turns the Parceler-annotated TransferData into a Parcelable so it can
        // travel as an intent extra.
        intent.putExtra("param2", Parcels.wrap(order));
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up finishes the detail and returns to the order history.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
