/*
 * Mutable record of one statement entry: parties, booking and value dates, amount, text and
 * optional foreign-currency details. It is Serializable with a fixed serialVersionUID, so Amount
 * must also be Serializable for serialization to succeed. Instances are mostly built with the
 * empty constructor and the setters. The deprecated constructor is the only code here that
 * validates anything.
 */
package at.melnemex.mbanking.models;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

import app.validation.InvalidArgumentException;

public class Statement implements Serializable {

    /**
     * Keeps serialized statements readable after this class changes; changing the value makes
     * earlier serialized statements fail to deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = -6946525581643640883L;

    public String id;
    public String originatorName;
    public String recipientName;
    public Calendar bookingDate;
    public Calendar valueDate;
    public Amount amount;
    public String text;
    public String additionalInfo;

    /**
     * Foreign-currency details: foreignAmount, exchangeRate and charges stay null unless set,
     * because no constructor assigns them.
     */
    public Amount foreignAmount;
    public BigDecimal exchangeRate;
    public Amount charges;
    /**
     * Primitive, so it defaults to 0 rather than null when it is never set.
     */
    public long transactionDate;

    public Statement() {
    }

    /**
     * Rejects a null or empty id before assigning anything; a whitespace-only id passes. The
     * originator, recipient and foreign-currency fields keep their defaults.
     */
    @Deprecated
    public Statement(final String id, final String text, final Calendar bookingDate, final Amount amount, final String additionalInfo, final Calendar valueDate) {
        if (id == null || id.equals("")) throw new InvalidArgumentException("Statement has no id.");

        this.id = id;
        this.text = text;
        this.bookingDate = bookingDate;
        this.amount = amount;
        this.additionalInfo = additionalInfo;
        this.valueDate = valueDate;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public Amount getAmount() {
        return amount;
    }

    public Calendar getBookingDate() {
        return bookingDate;
    }

    public Amount getCharges() {
        return charges;
    }

    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    public Amount getForeignAmount() {
        return foreignAmount;
    }

    public String getId() {
        return id;
    }

    public String getOriginatorName() {
        return originatorName;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getText() {
        return text;
    }

    public long getTransactionDate() {
        return transactionDate;
    }

    public Calendar getValueDate() {
        return valueDate;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setBookingDate(Calendar bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setCharges(Amount charges) {
        this.charges = charges;
    }

    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setForeignAmount(Amount foreignAmount) {
        this.foreignAmount = foreignAmount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginatorName(String originatorName) {
        this.originatorName = originatorName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTransactionDate(long transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setValueDate(Calendar valueDate) {
        this.valueDate = valueDate;
    }
    /**
     * Kind of statement source; no field of this class refers to it.
     */
    public enum Type {
        ACCOUNT, CREDITCARD
    }

}
