/*
 * Sets up the converter layout with an up arrow and places the converter fragment in its own
 * container, R.id.currencyconverter_fragment, only while that container is empty; the up arrow
 * finishes the screen and every other item goes to the base class.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.CurrencyConverterFragment;

/**
 * The currency converter (drawer item 9, no login needed): hosts the converter list of the
 * favourite currencies.
 */
public class CurrencyConverterFavoritesActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Currency Converter Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currencyconverterfavorites_activity);
        setupToolbar(R.id.app_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Checking the container first keeps a fragment restored after rotation instead of
        // replacing it with a fresh one that would lose its state.
        if (getSupportFragmentManager().findFragmentById(R.id.currencyconverter_fragment) == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.currencyconverter_fragment, new CurrencyConverterFragment()).commit();
        }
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
