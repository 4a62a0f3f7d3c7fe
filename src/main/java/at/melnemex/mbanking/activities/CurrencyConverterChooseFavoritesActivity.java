/*
 * Loads every converter currency from the content repository, marks each one favourite when its
 * country is in the stored favourites, and shows them through an adapter whose items are those
 * same objects. Taps flip the flag on the object in place, so the accept item only walks
 * adapter.items and writes the flagged countries back to the credential store. Up and back save
 * nothing, and accept does nothing here until the rates have arrived.
 */
package at.melnemex.mbanking.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapters.CurrencyFavoritesAdapter;
import app.credentials.CredentialStore;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The choice of the converter's favourite currencies (the converter's favourites menu item): every
 * currency with a rate, the favourites checked; a tap checks or unchecks one, accept keeps the
 * checked ones as the favourites and returns RESULT_OK.
 */
public class CurrencyConverterChooseFavoritesActivity extends MelneMexBaseActivity {

    /**
     * Set in onCreate from the component's global settings; favourites are read from it and
     * written back to it as an array of country strings.
     */
    public CredentialStore settings;
    public CurrencyFavoritesAdapter adapter;
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public String getScreenName() {
        return "Currency Converter Choose Favorites Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currencyconverterchoosefavorites_activity);
        setupToolbar(R.id.app_toolbar);
        setTitle(R.string.currencyconverterchoosefavorites_actionbartitle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        settings = getDaggerComponent().getGlobalSettings();

        adapter = new CurrencyFavoritesAdapter(this, R.layout.currencyconverterchoosefavorites_listitem);
        ListView list = findViewById(android.R.id.list);
        list.setAdapter(adapter);
        // Toggling changes the shared currency object itself, so the new flag is exactly what
        // accept later reads back; notifyDataSetChanged redraws the check marks.
        list.setOnItemClickListener((parent, view, position, id) -> {
            ConverterExchangeRateCurrency currency = adapter.getCurrencyAt(position);
            currency.setFavorite(!currency.isFavorite());
            adapter.notifyDataSetChanged();
        });

        // The stored favourites are read once, before the load starts; for example stored ["US",
        // "CH"] with rates for US, GB and CH leaves US and CH checked and GB unchecked.
        List<String> favourites = Arrays.asList(settings.getCurrencyConverterFavourites());
        disposables.add(getDaggerComponent().getContentRepository().getConverterExchangeRates().subscribe(rates -> {
            for (ConverterExchangeRateCurrency rate : rates) {
                rate.setFavorite(favourites.contains(rate.getCountry()));
            }
            // The loaded list replaces the adapter's items directly, so notifyDataSetChanged is
            // what makes the list show them.
            adapter.items = rates;
            adapter.notifyDataSetChanged();
        }, this::handleResultError));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.currencyconverterchoosefavorites_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // The null check keeps accept from looping over items that have not loaded yet; in that
        // case the item falls through to the base class.
        if (item.getItemId() == R.id.currencyconverterchoosefavorites_menu_accept && adapter.items != null) {
            List<String> chosen = new ArrayList<>();
            for (ConverterExchangeRateCurrency currency : adapter.items) {
                if (currency.isFavorite()) {
                    chosen.add(currency.getCountry());
                }
            }
            // The checked countries replace the stored array in list order; unchecking all of US,
            // GB and CH stores an empty array.
            settings.setCurrencyConverterFavourites(chosen.toArray(new String[0]));
            // RESULT_OK is set only here; leaving by up or back keeps the default canceled result.
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }
}
