/*
 * Models one statement entry: amounts and rates as strings, the two parties' names, booking text
 * and three dates. bookingDate and transactionDate are primitive longs, while valueDate is a boxed
 * Long, so only the value date can be absent. Every field is public and also has a getter and
 * setter.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class Statement {

    public String additionalInfo;
    /**
     * Amount as text, with currency alongside; any sign or separator stays as in the string.
     */
    public String amount;
    /**
     * Reads 0 when never set, since a primitive long cannot be null.
     */
    public long bookingDate;
    public String charges;
    public String currency;
    /**
     * Read together with foreignAmount and foreignCurrency; each is a separate nullable string and
     * nothing here ties them together.
     */
    public String exchangeRate;
    public String foreignAmount;
    public String foreignCurrency;
    /**
     * Identifier kept as text; uniqueness within a list is not checked here.
     */
    public String id;
    public String originatorName;
    public String recipientName;
    public String text;
    public long transactionDate;
    /**
     * Boxed so that null marks a missing value date; callers unboxing it to long must test for
     * null first or get a NullPointerException.
     */
    public Long valueDate;

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getAmount() {
        return amount;
    }

    public long getBookingDate() {
        return bookingDate;
    }

    public String getCharges() {
        return charges;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getForeignAmount() {
        return foreignAmount;
    }

    public String getForeignCurrency() {
        return foreignCurrency;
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

    public Long getValueDate() {
        return valueDate;
    }

    public void setAdditionalInfo(final String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public void setAmount(final String amount) {
        this.amount = amount;
    }

    public void setBookingDate(final long bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setCharges(final String charges) {
        this.charges = charges;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public void setExchangeRate(final String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setForeignAmount(final String foreignAmount) {
        this.foreignAmount = foreignAmount;
    }

    public void setForeignCurrency(final String foreignCurrency) {
        this.foreignCurrency = foreignCurrency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginatorName(final String originatorName) {
        this.originatorName = originatorName;
    }

    public void setRecipientName(final String recipientName) {
        this.recipientName = recipientName;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setTransactionDate(final long transactionDate) {
        this.transactionDate = transactionDate;
    }

    /**
     * Accepts null, which clears the value date.
     */
    public void setValueDate(final Long valueDate) {
        this.valueDate = valueDate;
    }
}
