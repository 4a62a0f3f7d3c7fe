/*
 * Holds CountryExchangeCurrency entries in a list that starts empty rather than null; there is no
 * setter, only a getter returning the stored list.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.CountryExchangeCurrency;

import java.util.ArrayList;
import java.util.List;

public class CountryExchangeRateResponse extends AbstractResponse {

    public List<CountryExchangeCurrency> currencies = new ArrayList<>();

    public List<CountryExchangeCurrency> getCurrencies() {

        return currencies;
    }
}
