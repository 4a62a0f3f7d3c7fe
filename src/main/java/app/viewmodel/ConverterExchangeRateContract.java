package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;

import java.util.ArrayList;

/**
 * Converter exchange rate view-model contract
 */

public interface ConverterExchangeRateContract {

    /**
     * Loads the exchange rates into the live data
     */
    void loadRates();

    /**
     * Live data of the exchange rates
     */
    MutableLiveData<ArrayList<ConverterExchangeRateCurrency>> getRates();

}
