package at.melnemex.mbanking.services.backend.model.requests;

import java.util.List;

/**
 * Asks for the country exchange rates of the given currency codes.
 */
public class CountryExchangeRateRequest {

	/**
	 * The list is stored without a copy; later changes by the caller show up in the request.
	 */
	public List<String> currencies;

	public List<String> getCurrencies() {
		return this.currencies;
	}

	public void setCurrencies( final List<String> currencies ) {
		this.currencies = currencies;
	}
}
