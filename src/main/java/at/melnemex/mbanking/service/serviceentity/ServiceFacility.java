/*
 * Immutable key and value pair that getFacility copies into a new Facility.
 * ServiceBranch.getBranch converts each facilities entry this way.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.Facility;

public class ServiceFacility
{
    public final String facilityKey;
    public final String facilityValue;

    public ServiceFacility(String facilityKey, String facilityValue)
    {
        this.facilityKey = facilityKey;
        this.facilityValue = facilityValue;
    }

    public Facility getFacility()
    {
        return new Facility(facilityKey, facilityValue);
    }
}
