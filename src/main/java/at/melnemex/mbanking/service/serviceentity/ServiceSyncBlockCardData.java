/*
 * Holds one country's block-card contact list. getBlockCardData pairs country with the result of
 * getBlockCardContacts, which asks each ServiceSyncBlockCardContact to build its model. A single
 * call therefore converts the whole contact and phone-entry tree below it.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.BlockCardContact;
import at.melnemex.mbanking.models.BlockCardData;

public class ServiceSyncBlockCardData {
    public ServiceSyncBlockCardData() {

    }

    public BlockCardContact[] getBlockCardContacts() {
        // The output keeps the order and length of contacts, and an empty array gives an empty
        // result. contacts must be non-null, because its length is read without a check.
        BlockCardContact[] retVal = new BlockCardContact[contacts.length];
        int i = 0;
        for (ServiceSyncBlockCardContact contact :
                contacts) {
            retVal[i] = contact.getBlockCardContact();
            i++;
        }
        return retVal;
    }

    public BlockCardData getBlockCardData() {
        // The conversion runs again on each call, so each call returns a new model and new contact
        // array.
        BlockCardData retVal = new BlockCardData(country, getBlockCardContacts());
        return retVal;
    }

    public ServiceSyncBlockCardContact[] getContacts() {

        return contacts;
    }

    public String getCountry() {
        return country;
    }

    public void setContacts(ServiceSyncBlockCardContact[] contacts) {
        this.contacts = contacts;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ServiceSyncBlockCardData(String country, ServiceSyncBlockCardContact[] contacts) {
        this.country = country;
        this.contacts = contacts;
    }

    public ServiceSyncBlockCardContact[] contacts;

    public String country;

}
