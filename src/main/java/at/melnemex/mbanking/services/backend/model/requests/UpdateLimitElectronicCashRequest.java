/*
 * Extends AbstractEServiceRequest with a currency, three daily limits and a prepareOnly flag. The
 * limits are strings, so no parsing, rounding or range check happens here, and each value is
 * passed on exactly as set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

/**
 * Update e-cash-limit request.
 */
public class UpdateLimitElectronicCashRequest extends AbstractEServiceRequest {

    public String currency;
    public String dailyAtmLimit;
    public String dailySelfServiceLimit;
    public String dailyTerminalLimit;
    /**
     * A boxed Boolean, so it can be null as well as true or false; unboxing the result of
     * getPrepareOnly into a boolean throws a NullPointerException when the flag was never set.
     */
    public Boolean prepareOnly;

    public String getCurrency() {
        return currency;
    }

    public String getDailyAtmLimit() {
        return dailyAtmLimit;
    }

    public String getDailySelfServiceLimit() {
        return dailySelfServiceLimit;
    }

    public String getDailyTerminalLimit() {
        return dailyTerminalLimit;
    }

    public Boolean getPrepareOnly() {
        return prepareOnly;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDailyAtmLimit(String dailyAtmLimit) {
        this.dailyAtmLimit = dailyAtmLimit;
    }

    public void setDailySelfServiceLimit(String dailySelfServiceLimit) {
        this.dailySelfServiceLimit = dailySelfServiceLimit;
    }

    public void setDailyTerminalLimit(String dailyTerminalLimit) {
        this.dailyTerminalLimit = dailyTerminalLimit;
    }

    public void setPrepareOnly(Boolean prepareOnly) {
        this.prepareOnly = prepareOnly;
    }
}
