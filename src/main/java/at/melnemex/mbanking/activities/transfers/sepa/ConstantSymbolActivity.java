/*
 * Lets the user pick a constant symbol and returns it: the hosted picker calls onSymbolSelected,
 * which hands the symbol back as a RESULT_OK result and closes. Leaving by the up arrow finishes
 * without setting a result, so the caller gets the default canceled result.
 */
package at.melnemex.mbanking.activities.transfers.sepa;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.MelneMexBaseActivity;

import app.payment.ConstantSymbolFragment;

/**
 * Screen that hosts the constant symbol picker for the "country" extra; the picked symbol goes
 * back to the caller as the "form" extra.
 */
public class ConstantSymbolActivity extends MelneMexBaseActivity implements ConstantSymbolFragment.SymbolSelectionListener {

    @Override
    public String getScreenName() {
        return "Constant Symbol Selection Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_transfer_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setTitle(R.string.actionbar_title_symbols);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        showContentFragment(new ConstantSymbolFragment());
    }

    @Override
    public void onSymbolSelected(String symbol) {
        // The symbol travels under the "form" key of an otherwise empty intent; setResult must
        // come before finish for the caller to receive it.
        Intent intent = new Intent();
        intent.putExtra("form", symbol);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
