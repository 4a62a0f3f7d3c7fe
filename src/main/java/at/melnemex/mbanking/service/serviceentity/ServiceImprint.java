/*
 * Mutable country and content pair that getImprint copies into a new Imprint model on each call.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.Imprint;

public class ServiceImprint
{
    public static final String TAG = ServiceBranch.class.getSimpleName();

    public String country;
    public String content;

    /**
     * Leaves both fields null until the setters run, so calling getImprint before that passes
     * nulls to Imprint.
     */
    public ServiceImprint()
    {
    }

    public ServiceImprint(String country, String content)
    {
        this.country = country;
        this.content = content;
    }

    /**
     * Uses the field values current at the time of the call. Setters applied later do not reach an
     * Imprint already returned.
     */
    public Imprint getImprint()
    {
        return new Imprint(country, content);
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }
}
