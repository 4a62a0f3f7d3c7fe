package at.melnemex.mbanking.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;
import at.melnemex.mbanking.models.CurrencyConverterItemData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

import app.adapters.CurrencyConverterAdapter;
import app.content.ContentRepository;
import app.core2.CurrencyListTouchCallback;
import app.di.AppComponent2;
import app.screens.BaseFragment;
import app.viewmodel.ConverterExchangeRateContract;
import app.viewmodel.ConverterExchangeRateViewModel;

import formatting.DateFormatter;

/**
 * The converter list of the favourite currencies (in the order the settings keep): one amount per
 * currency, editing one recomputes the others; rows are reordered by their drag handle. The first
 * row starts at 100, the others at its equivalent.
 */
public class CurrencyConverterFragment extends BaseFragment {

    public ConverterExchangeRateContract viewModel;
    public ContentRepository contentRepository;
    public CurrencyConverterAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 component = (AppComponent2) getComponent();
        viewModel = new ViewModelProvider(this, component.providerMap()).get(ConverterExchangeRateViewModel.class);
        contentRepository = component.dependencies.getCacheStore();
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
            adapter.items.add(new CurrencyConverterItemData(rate.getCountry(), rate.getCurrency().getCurrencyCode(),
                    rate.getCurrencyName(), rate.getCurrency().getSymbol(), BigDecimal.valueOf(rate.getForeignToEur()),
                    BigDecimal.ZERO));
        }
        if (!adapter.items.isEmpty()) {
            CurrencyConverterItemData first = adapter.items.get(0);
            first.setAmount(new BigDecimal("100.00"));
            adapter.conversionCallback.onAmountChanged(first.getAmount(), first.getCountry(), first.getForeignToEur());
        }
        long lastSync = contentRepository.getConverterExchangeRatesLastSync();
        adapter.lastUpdated = lastSync > 0 ? DateFormatter.getInstance().formatDateTime(new Date(lastSync)) : null;
        adapter.notifyDataSetChanged();
    }
}
