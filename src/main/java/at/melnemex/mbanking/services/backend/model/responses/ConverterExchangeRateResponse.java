/*
 * Holds a list of ConverterExchangeCurrency entries with a getter but no setter; the list starts
 * null, so callers must check it before iterating.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.ConverterExchangeCurrency;

import java.util.List;

public class ConverterExchangeRateResponse extends AbstractResponse {

    public List<ConverterExchangeCurrency> currencies;

    public List<ConverterExchangeCurrency> getCurrencies() {
        return currencies;
    }
}
