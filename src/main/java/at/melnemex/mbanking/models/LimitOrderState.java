/*
 * Order state that carries requested daily limits for three channels and a currency as plain
 * Strings, on top of what AEServiceOrderState supplies; LimitOrderState$$Parcelable copies these
 * public fields one by one, so a new field needs matching write and read steps there.
 */
package at.melnemex.mbanking.models;

public class LimitOrderState extends AEServiceOrderState {

    public String currency;
    public String dailyAtmLimit;
    public String dailySelfService;
    public String dailyTerminalLimit;

    public String getCurrency()
    {
        return currency;
    }

    public String getDailyAtmLimit()
    {
        return dailyAtmLimit;
    }

    public String getDailySelfService()
    {
        return dailySelfService;
    }

    public String getDailyTerminalLimit()
    {
        return dailyTerminalLimit;
    }

    public void setCurrency(String p_currency)
    {
        currency = p_currency;
    }

    public void setDailyAtmLimit(String p_dailyAtmLimit)
    {
        dailyAtmLimit = p_dailyAtmLimit;
    }

    public void setDailySelfService(String p_dailySelfService)
    {
        dailySelfService = p_dailySelfService;
    }

    public void setDailyTerminalLimit(String p_dailyTerminalLimit)
    {
        dailyTerminalLimit = p_dailyTerminalLimit;
    }
}
