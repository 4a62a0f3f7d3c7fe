/*
 * Loads converter exchange rates from a ContentRepository and publishes a filtered, ordered list
 * through LiveData. loadRates subscribes to the repository stream and hands each emitted list to
 * onRatesLoaded. onRatesLoaded keeps only the currencies whose country appears in the favourites
 * array from the CredentialStore, gives each a position from the stored country order, sorts them
 * and posts the result. Each emission replaces the whole posted list.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.content.ContentRepository;

import app.credentials.CredentialStore;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.functions.Functions;

public class ConverterExchangeRateViewModel extends ViewModel implements ConverterExchangeRateContract {

    public static final Logger LOG = LoggerFactory.getLogger(ConverterExchangeRateViewModel.class);

    public ContentRepository rateRepository;

    public CredentialStore countrySource;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Receives a new list on each onRatesLoaded call; postValue lets that happen off the main
     * thread.
     */
    public MutableLiveData<ArrayList<ConverterExchangeRateCurrency>> converterRates = new MutableLiveData<>();

    public ConverterExchangeRateViewModel(CredentialStore countrySource, ContentRepository rateRepository) {
        this.countrySource = countrySource;
        this.rateRepository = rateRepository;
    }

    @Override
    public void loadRates() {
        disposables.add(rateRepository.getConverterExchangeRates().subscribe(this::onRatesLoaded, new ErrorConsumer2(this),
                                                                      Functions.EMPTY_ACTION, Functions.emptyConsumer()));
    }

    /**
     * Example: order [AT, DE] and favourites [AT, US, DE, CH], with rates arriving as US, CH, DE,
     * AT, give positions 2, 3, 1, 0. A rate whose country is in the order but not in the
     * favourites is dropped.
     */
    public final void onRatesLoaded(List<ConverterExchangeRateCurrency> rateList) {

        String[] sa = countrySource.getCurrencyConverterFavourites();
        ArrayList<String> supportedCountries = new ArrayList<>();
        for (String s : sa) {
            supportedCountries.add(s);
        }
        String[] sa2 = countrySource.getCurrencyConverterCountryOrder();
        ArrayList<String> preferredCountries = new ArrayList<>();
        for (String s2 : sa2) {
            preferredCountries.add(s2);
        }

        ArrayList<ConverterExchangeRateCurrency> filteredList = new ArrayList<>();

        int unpreferredPosition = 0;
        for (ConverterExchangeRateCurrency rate : rateList) {
            if (supportedCountries.contains(rate.getCountry())) {
                if(preferredCountries.contains(rate.getCountry())){
                    // Ordered countries take their index in the country order; if a country
                    // appears there twice, indexOf gives the first.
                    rate.setPosition(preferredCountries.indexOf(rate.getCountry()));
                }else{
                    // Countries missing from the order are numbered after all ordered slots, in
                    // the order they arrive.
                    rate.setPosition(preferredCountries.size() + unpreferredPosition);
                    unpreferredPosition++;
                }
                filteredList.add(rate);
            }
        }

        // Sorting uses the natural ordering of ConverterExchangeRateCurrency, so the positions set
        // above count only as far as its compareTo reads them.
        Collections.sort(filteredList);
        converterRates.postValue(filteredList);
    }

    @Override
    public MutableLiveData<ArrayList<ConverterExchangeRateCurrency>> getRates() {
        return converterRates;
    }
}
