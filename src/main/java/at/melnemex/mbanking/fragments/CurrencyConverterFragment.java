/*
 * Shows one converter row per exchange rate delivered by the view model, with amounts held as
 * BigDecimal. Each delivery rebuilds the rows with zero amounts and sets the first row to 100.00.
 * It then asks the adapter's conversion callback to fill the other rows from that amount and the
 * first row's foreignToEur rate, and adds the last sync time. Rates load when the view is created
 * and again after the favourites screen returns OK. On pause, the current row order is saved as a
 * list of countries.
 */
package at.melnemex.mbanking.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.activities.CurrencyConverterChooseFavoritesActivity;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;
import at.melnemex.mbanking.models.CurrencyConverterItemData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import app.adapters.CurrencyConverterAdapter;
import app.content.ContentRepository;
import app.core2.CurrencyListTouchCallback;
import app.credentials.CredentialStore;
import app.di.AppComponent2;
import app.screens.BaseFragment;
import app.viewmodel.ConverterExchangeRateContract;
import app.viewmodel.ConverterExchangeRateViewModel;

import formatting.DateFormatter;

/**
 * The converter list of the favourite currencies (in the order the settings keep): one amount per
 * currency, editing one recomputes the others; rows are reordered by their drag handle. The first
 * row starts at 100, the others at its equivalent. The order shown is kept in the settings when the
 * screen is left; the favourites menu item opens the choice of favourites.
 */
public class CurrencyConverterFragment extends BaseFragment {

    public ConverterExchangeRateContract viewModel;
    public ContentRepository contentRepository;
    public CredentialStore settings;
    public CurrencyConverterAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 component = (AppComponent2) getComponent();
        viewModel = new ViewModelProvider(this, component.providerMap()).get(ConverterExchangeRateViewModel.class);
        contentRepository = component.dependencies.getContentRepository();
        settings = component.dependencies.getGlobalSettings();
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.currencyconverterfavorites_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.currencyconverterfavorites_menu_favorites) {
            // Request code 1 is matched in onActivityResult to reload the rates once the
            // favourites were changed; a canceled return reloads nothing.
            startActivityForResult(new Intent(getActivity(), CurrencyConverterChooseFavoritesActivity.class), 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            viewModel.loadRates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // the order the rows were dragged into is the one shown next time
        if (!adapter.items.isEmpty()) {
            // The saved array follows the adapter's current item order: rows for countries A, B, C
            // dragged into B, A, C store B, A, C.
            String[] countries = new String[adapter.items.size()];
            for (int i = 0; i < countries.length; i++) {
                countries[i] = adapter.items.get(i).getCountry();
            }
            settings.setCurrencyConverterCountryOrder(countries);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.currencyconverterfavorites_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CurrencyConverterAdapter(getContext());
        adapter.touchHelper = new ItemTouchHelper(new CurrencyListTouchCallback(adapter));
        adapter.touchHelper.attachToRecyclerView(list);
        list.setAdapter(adapter);
        viewModel.getRates().observe(getViewLifecycleOwner(), this::showRates);
        viewModel.loadRates();
        return list;
    }

    public void showRates(ArrayList<ConverterExchangeRateCurrency> rates) {
        adapter.items.clear();
        for (ConverterExchangeRateCurrency rate : rates) {
            // BigDecimal.valueOf takes the double's shortest decimal string, so a rate of 1.08
            // becomes exactly 1.08 rather than its binary expansion. Every row starts at zero, and
            // only the first gets a real amount below.
            adapter.items.add(new CurrencyConverterItemData(rate.getCountry(), rate.getCurrency().getCurrencyCode(),
                    rate.getCurrencyName(), rate.getCurrency().getSymbol(), BigDecimal.valueOf(rate.getForeignToEur()),
                    BigDecimal.ZERO));
        }
        if (!adapter.items.isEmpty()) {
            CurrencyConverterItemData first = adapter.items.get(0);
            first.setAmount(new BigDecimal("100.00"));
            // The conversion runs through the adapter's callback with the first row's amount,
            // country and rate, and this is what fills the other rows with their equivalents of
            // 100.00.
            adapter.conversionCallback.onAmountChanged(first.getAmount(), first.getCountry(), first.getForeignToEur());
        }
        long lastSync = contentRepository.getConverterExchangeRatesLastSync();
        // A last sync of zero or less means no sync time is known, so the adapter gets null
        // instead of a formatted date.
        adapter.lastUpdated = lastSync > 0 ? DateFormatter.getInstance().formatDateTime(new Date(lastSync)) : null;
        adapter.notifyDataSetChanged();
    }
}
