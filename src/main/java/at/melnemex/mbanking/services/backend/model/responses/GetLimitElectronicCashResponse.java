/*
 * Describes daily limits for three channels, ATM, self-service and terminal, each with a current
 * value plus a minimum and a maximum bound, together with a currency, a status, a step value and
 * contract documents. Every limit amount is kept as a string, so nothing here parses the amounts
 * or checks that a current value lies between its bounds; callers must convert and compare them
 * themselves. The class has no logic beyond getters and setters over its public fields.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import java.util.ArrayList;
import java.util.List;

public class GetLimitElectronicCashResponse extends AbstractResponse {

    /**
     * The class has a single currency string, used for all nine limit fields; nothing here
     * validates it.
     */
    public String currency;
    public String dailyAtmLimit;
    public String dailySelfServiceLimit;
    public String dailyTerminalLimit;
    /**
     * Starts as an empty list, but setLimitElectronicCashContractDocuments stores whatever
     * reference it receives, including null.
     */
    public List<DocumentReferenceResponse> limitElectronicCashContractDocuments = new ArrayList<>();
    /**
     * Free-form status string; no set of allowed values is enforced here.
     */
    public String limitStatus;
    /**
     * Each channel keeps its bounds as separate strings, so they must be parsed as numbers before
     * comparing; as strings, "900" sorts after "1000" because '9' is greater than '1'.
     */
    public String maximumDailyAtmLimit;
    public String maximumDailySelfServiceLimit;
    public String maximumDailyTerminalLimit;
    public String minimumDailyAtmLimit;
    public String minimumDailySelfServiceLimit;
    public String minimumDailyTerminalLimit;
    /**
     * Boxed Integer that is null when unset; unboxing it without a check throws
     * NullPointerException.
     */
    public Integer step;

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

    public List<DocumentReferenceResponse> getLimitElectronicCashContractDocuments() {
        return limitElectronicCashContractDocuments;
    }

    public String getLimitStatus() {
        return limitStatus;
    }

    public String getMaximumDailyAtmLimit() {
        return maximumDailyAtmLimit;
    }

    public String getMaximumDailySelfServiceLimit() {
        return maximumDailySelfServiceLimit;
    }

    public String getMaximumDailyTerminalLimit() {
        return maximumDailyTerminalLimit;
    }

    public String getMinimumDailyAtmLimit() {
        return minimumDailyAtmLimit;
    }

    public String getMinimumDailySelfServiceLimit() {
        return minimumDailySelfServiceLimit;
    }

    public String getMinimumDailyTerminalLimit() {
        return minimumDailyTerminalLimit;
    }

    public Integer getStep() {
        return step;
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

    public void setLimitElectronicCashContractDocuments(List<DocumentReferenceResponse> limitElectronicCashContractDocuments) {
        this.limitElectronicCashContractDocuments = limitElectronicCashContractDocuments;
    }

    public void setLimitStatus(String limitStatus) {
        this.limitStatus = limitStatus;
    }

    public void setMaximumDailyAtmLimit(String maximumDailyAtmLimit) {
        this.maximumDailyAtmLimit = maximumDailyAtmLimit;
    }

    public void setMaximumDailySelfServiceLimit(String maximumDailySelfServiceLimit) {
        this.maximumDailySelfServiceLimit = maximumDailySelfServiceLimit;
    }

    public void setMaximumDailyTerminalLimit(String maximumDailyTerminalLimit) {
        this.maximumDailyTerminalLimit = maximumDailyTerminalLimit;
    }

    public void setMinimumDailyAtmLimit(String minimumDailyAtmLimit) {
        this.minimumDailyAtmLimit = minimumDailyAtmLimit;
    }

    public void setMinimumDailySelfServiceLimit(String minimumDailySelfServiceLimit) {
        this.minimumDailySelfServiceLimit = minimumDailySelfServiceLimit;
    }

    public void setMinimumDailyTerminalLimit(String minimumDailyTerminalLimit) {
        this.minimumDailyTerminalLimit = minimumDailyTerminalLimit;
    }

    public void setStep(Integer step) {
        this.step = step;
    }
}
