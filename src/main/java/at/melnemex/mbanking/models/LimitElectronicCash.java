/*
 * Mutable holder for a set of card spending limits: for each of three channels (terminal, ATM,
 * self-service) it keeps a current daily Amount with a minimum and maximum bound, plus a weekly
 * Amount. Alongside these it holds a currency code, a LimitElectronicCashStatus, an int step and a
 * list of ElectronicCashContractDocument entries. Every setter is a plain assignment with no
 * validation, and every field is also public, so values can be written either way with the same
 * effect.
 */
package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

public class LimitElectronicCash {
    /**
     * Starts as an empty ArrayList rather than null, and no setter exists for it; getDocuments
     * hands back this same list, so callers that add to the returned list change this object.
     */
    public List<ElectronicCashContractDocument> documents = new ArrayList<ElectronicCashContractDocument>();
    /**
     * The daily limits are not checked against their minimum and maximum here; for example, a
     * dailyTerminalLimit above maximumDailyTerminalLimit is stored as given.
     */
    public Amount dailyTerminalLimit;
    public Amount maximumDailyTerminalLimit;
    public Amount minimumDailyTerminalLimit;
    public Amount dailyAtmLimit;
    public Amount minimumDailyAtmLimit;
    public Amount maximumDailyAtmLimit;
    public Amount dailySelfServiceLimit;
    public Amount minimumDailySelfServiceLimit;
    public Amount maximumDailySelfServiceLimit;
    /**
     * Weekly limits have no minimum or maximum counterparts in this class.
     */
    public Amount weeklyTerminalLimit;
    public Amount weeklyAtmLimit;
    public Amount weeklySelfServiceLimit;
    /**
     * Currency is a separate String field; it is not derived from any of the Amount fields.
     */
    public String currency;
    /**
     * Null until set, like every Amount field; getStatus returns it unchanged.
     */
    public LimitElectronicCashStatus status;
    /**
     * Primitive int, so it reads 0 until setStep is called.
     */
    public int step;

    public String getCurrency()
    {
        return currency;
    }

    public Amount getDailyAtmLimit()
    {
        return dailyAtmLimit;
    }

    public Amount getDailySelfServiceLimit()
    {
        return dailySelfServiceLimit;
    }

    public Amount getDailyTerminalLimit()
    {
        return dailyTerminalLimit;
    }

    public List<ElectronicCashContractDocument> getDocuments()
    {
        return documents;
    }

    public Amount getMaximumDailyAtmLimit()
    {
        return maximumDailyAtmLimit;
    }

    public Amount getMaximumDailySelfServiceLimit()
    {
        return maximumDailySelfServiceLimit;
    }

    public Amount getMaximumDailyTerminalLimit()
    {
        return maximumDailyTerminalLimit;
    }

    public Amount getMinimumDailyAtmLimit()
    {
        return minimumDailyAtmLimit;
    }

    public Amount getMinimumDailySelfServiceLimit()
    {
        return minimumDailySelfServiceLimit;
    }

    public Amount getMinimumDailyTerminalLimit()
    {
        return minimumDailyTerminalLimit;
    }

    public LimitElectronicCashStatus getStatus()
    {
        return status;
    }

    public int getStep()
    {
        return step;
    }

    public Amount getWeeklyAtmLimit()
    {
        return weeklyAtmLimit;
    }

    public Amount getWeeklySelfServiceLimit()
    {
        return weeklySelfServiceLimit;
    }

    public Amount getWeeklyTerminalLimit()
    {
        return weeklyTerminalLimit;
    }

    /**
     * Setters assign whatever they receive, including null, without comparing against the other
     * limits.
     */
    public void setCurrency(String p_currency)
    {
        currency = p_currency;
    }

    public void setDailyAtmLimit(Amount p_dailyAtmLimit)
    {
        dailyAtmLimit = p_dailyAtmLimit;
    }

    public void setDailySelfServiceLimit(Amount p_dailySelfServiceLimit)
    {
        dailySelfServiceLimit = p_dailySelfServiceLimit;
    }

    public void setDailyTerminalLimit(Amount p_dailyTerminalLimit)
    {
        dailyTerminalLimit = p_dailyTerminalLimit;
    }

    public void setMaximumDailyAtmLimit(Amount p_maximumDailyAtmLimit)
    {
        maximumDailyAtmLimit = p_maximumDailyAtmLimit;
    }

    public void setMaximumDailySelfServiceLimit(Amount p_maximumDailySelfServiceLimit)
    {
        maximumDailySelfServiceLimit = p_maximumDailySelfServiceLimit;
    }

    public void setMaximumDailyTerminalLimit(Amount p_maximumDailyTerminalLimit)
    {
        maximumDailyTerminalLimit = p_maximumDailyTerminalLimit;
    }

    public void setMinimumDailyAtmLimit(Amount p_minimumDailyAtmLimit)
    {
        minimumDailyAtmLimit = p_minimumDailyAtmLimit;
    }

    public void setMinimumDailySelfServiceLimit(Amount p_minimumDailySelfServiceLimit)
    {
        minimumDailySelfServiceLimit = p_minimumDailySelfServiceLimit;
    }

    public void setMinimumDailyTerminalLimit(Amount p_minimumDailyTerminalLimit)
    {
        minimumDailyTerminalLimit = p_minimumDailyTerminalLimit;
    }

    public void setStatus(LimitElectronicCashStatus p_status)
    {
        status = p_status;
    }

    public void setStep(int p_step)
    {
        step = p_step;
    }

    public void setWeeklyAtmLimit(Amount p_weeklyAtmLimit)
    {
        weeklyAtmLimit = p_weeklyAtmLimit;
    }

    public void setWeeklySelfServiceLimit(Amount p_weeklySelfServiceLimit)
    {
        weeklySelfServiceLimit = p_weeklySelfServiceLimit;
    }

    public void setWeeklyTerminalLimit(Amount p_weeklyTerminalLimit)
    {
        weeklyTerminalLimit = p_weeklyTerminalLimit;
    }
}
