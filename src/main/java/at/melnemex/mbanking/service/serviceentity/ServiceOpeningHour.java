/*
 * A service-side opening period that is turned into the stored OpeningHour entity, field for
 * field.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.OpeningHour;

public class ServiceOpeningHour
{
    public final String day;
    public final String start;
    public final String end;

    public ServiceOpeningHour(String day, String start, String end)
    {
        this.day = day;
        this.start = start;
        this.end = end;
    }

    /**
     * Returns a new, unsaved OpeningHour whose branch stays null until setBranch is called.
     */
    public OpeningHour getOpeningHour()
    {
        return new OpeningHour(day, start, end);
    }
}
