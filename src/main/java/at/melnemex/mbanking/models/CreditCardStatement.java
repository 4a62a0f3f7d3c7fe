/*
 * Deprecated Statement subtype that adds card details: the transaction date as a long, the amount
 * in foreign currency, the exchange rate and the charges. It returns these through overrides of
 * Statement's getters. The constructor hands the common fields to Statement first, then sets its
 * own.
 */
package at.melnemex.mbanking.models;

import java.math.BigDecimal;
import java.util.Calendar;

@Deprecated
public class CreditCardStatement extends Statement {

    /**
     * A fixed serial version keeps serialized statements readable across builds while the class
     * stays compatible.
     */
    public static final long serialVersionUID = -1902421116425269298L;

    public Amount charges;

    public BigDecimal exchangeRate;

    public Amount foreignAmount;

    public long transactionDate;

    public CreditCardStatement(String id, String reference, Calendar bookingDate, Amount amount, String description, Calendar valueDate, long transactionDate,
        Amount foreignAmount, BigDecimal exchangeRate, Amount charges) {
        super(id, reference, bookingDate, amount, description, valueDate);
        this.transactionDate = transactionDate;
        this.foreignAmount = foreignAmount;
        this.exchangeRate = exchangeRate;
        this.charges = charges;
    }

    @Override
    public Amount getCharges() {
        return charges;
    }

    @Override
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    @Override
    public Amount getForeignAmount() {
        return foreignAmount;
    }

    @Override
    public long getTransactionDate() {
        return transactionDate;
    }

}
