/*
 * Exchange-rate currency record whose validate method collects problems with currency and
 * foreignToEur as Throwables instead of throwing them. getCurrency copies all five strings
 * unchanged into a ConverterExchangeRateCurrency. An empty list from validate means both checked
 * fields passed. country, currencyName and currencySubUnit are never checked.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.ConverterExchangeRateCurrency;

import app.util.StringHelper;

import app.lzma.JsonUtil;

import java.util.ArrayList;
import java.util.Currency;

public class ServiceConverterExchangeCurrency
{
    final public String country;
    final public String currency;
    final public String currencyName;
    final public String currencySubUnit;
    final public String foreignToEur;

    public ArrayList<Throwable> validate()
    {
        // Both fields are always checked, so one call returns zero, one or two errors, at most one
        // per field.
        ArrayList<Throwable> errors = new ArrayList<>();

        if (currency == null)
        {
            errors.add(JsonUtil.newThrowable("ServiceCurrency.currency is null"));
        }
        else if (currency.trim().equals(""))
        {
            errors.add(JsonUtil.newThrowable("ServiceCurrency.currency  is empty"));
        }
        else
        {
            try
            {
                // The trimmed value was used only for the emptiness test. Here the raw string goes
                // to Currency.getInstance, so "EUR" passes while " EUR" or "eur" throw
                // IllegalArgumentException.
                Currency.getInstance(currency);
            }
            catch (Exception e)
            {
                errors.add(JsonUtil.newThrowable(StringHelper.stringToBuilder("ServiceCurrency.currency is not a valid ISO4217 currency code: \"").append(currency).append("\" / ").append(e.getMessage()).toString()));
            }
        }
        if (foreignToEur == null)
        {
            errors.add(JsonUtil.newThrowable("ServiceCurrency.foreignToEur is null"));
        }
        else if (foreignToEur.trim().equals(""))
        {
            errors.add(JsonUtil.newThrowable("ServiceCurrency.foreignToEur  is empty"));
        }
        else
        {
            try
            {
                // Only parseability is checked and the parsed value is discarded. So "0" and "-1"
                // pass, and " 1.08 " passes because parseDouble ignores surrounding whitespace.
                Double.parseDouble(foreignToEur);
            }
            catch (Exception e)
            {
                errors.add(JsonUtil.newThrowable(StringHelper.stringToBuilder("ServiceCurrency.foreignToEur is not a valid number: \"").append(foreignToEur).append("\" / ").append(e.getMessage()).toString()));
            }
        }

        return errors;
    }

    /**
     * Sets every field to a new empty string, so validate on such an object reports currency and
     * foreignToEur as empty rather than null.
     */
    public ServiceConverterExchangeCurrency()
    {
        this.country = new String();
        this.currency = new String();
        this.currencyName = new String();
        this.currencySubUnit = new String();
        this.foreignToEur = new String();
    }

    public ServiceConverterExchangeCurrency(String country, String currency, String currencyName, String currencySubUnit, String foreignToEur)
    {
        this.country = country;
        this.currency = currency;
        this.currencyName = currencyName;
        this.currencySubUnit = currencySubUnit;
        this.foreignToEur = foreignToEur;
    }

    public ConverterExchangeRateCurrency getCurrency()
    {
        // foreignToEur is handed on as the raw string, not the number checked in validate.
        return new ConverterExchangeRateCurrency(country, currency, currencyName, currencySubUnit, foreignToEur);
    }
}
