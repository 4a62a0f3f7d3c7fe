/*
 * Holds one labelled group of phone numbers for a block-card contact and converts it into
 * BlockCardContactPhoneEntry by passing label and the number array straight through.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.BlockCardContactPhoneEntry;

public class ServiceSyncBlockCardContactPhoneEntry {

    public ServiceSyncBlockCardContactPhoneEntry() {

    }

    public BlockCardContactPhoneEntry getBlockCardContactPhoneEntry() {
        // Builds a new model on every call from the current field values, so changes made through
        // the setters show up in the next result.
        BlockCardContactPhoneEntry retVal = new BlockCardContactPhoneEntry(label, phoneNumber);
        return retVal;
    }

    public String getLabel() {
        return label;
    }

    public String[] getPhoneNumber() {
        return phoneNumber;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPhoneNumber(String[] phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public ServiceSyncBlockCardContactPhoneEntry(String label, String[] phoneNumber) {
        this.label = label;
        this.phoneNumber = phoneNumber;
    }

    public String label;

    /**
     * Several numbers can share one label, so one label with two numbers maps to one model entry,
     * not two.
     */
    public String[] phoneNumber;

}
