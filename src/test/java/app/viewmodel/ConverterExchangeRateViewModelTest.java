package app.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.credentials.CredentialStore;

@RunWith(RobolectricTestRunner.class)
public class ConverterExchangeRateViewModelTest {

    @Test
    public void ratesAreLimitedToTheFavouritesAndOrderedByTheCountryOrder() {
        // The settings as SettingsStore keeps them: the default favourites and a stored order.
        CredentialStore settings = (CredentialStore) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{CredentialStore.class}, (proxy, method, args) ->
                        method.getName().equals("getCurrencyConverterFavourites") ? "EU,US,GB,CZ,HU,CH".split(",")
                                : method.getName().equals("getCurrencyConverterCountryOrder") ? new String[]{"CH", "US"} : null);
        ConverterExchangeRateViewModel viewModel = new ConverterExchangeRateViewModel(settings, null);

        viewModel.onRatesLoaded(Arrays.asList(
                new ConverterExchangeRateCurrency("US", "USD", "Dollar", "Cent", "1.08"),
                new ConverterExchangeRateCurrency("JP", "JPY", "Yen", "Sen", "160.5"),
                new ConverterExchangeRateCurrency("GB", "GBP", "Pound", "Penny", "0.85"),
                new ConverterExchangeRateCurrency("CH", "CHF", "Franc", "Rappen", "0.95")));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> countries = new ArrayList<>();
        for (ConverterExchangeRateCurrency rate : viewModel.getRates().getValue()) {
            countries.add(rate.getCountry());
        }
        // JP is no favourite; CH and US follow the stored order, GB comes after them.
        assertEquals(Arrays.asList("CH", "US", "GB"), countries);
    }
}
