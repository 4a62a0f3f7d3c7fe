/*
 * Holds one help contact entry with its labels, values, type, button label and country, and
 * converts it into HelpAndFeedbackContact in one step.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.HelpAndFeedbackContact;

public class ServiceSyncHelpAndFeedbackContact {

    public String contactLabel;

    public String contactSubLabel;

    /**
     * An array, so one contact can carry several values under the same label.
     */
    public String[] contactValue;

    /**
     * Kept as a plain string; nothing here limits it to a set of types, so any value that arrives
     * is passed on.
     */
    public String contactType;

    public String contactButtonLabel;

    /**
     * Each contact has its own country, separate from the country of the
     * ServiceSyncHelpAndFeedbackData that holds it, and the two are passed on independently.
     */
    public String country;

    public String getContactButtonLabel() {
        return contactButtonLabel;
    }

    public String getContactLabel() {
        return contactLabel;
    }

    public String getContactSubLabel() {
        return contactSubLabel;
    }

    public String getContactType() {
        return contactType;
    }

    public String[] getContactValue() {
        return contactValue;
    }

    public String getCountry() {
        return country;
    }

    public HelpAndFeedbackContact getHelpAndFeedbackContact() {
        // Argument order matters: the fields go in as label, sub-label, value, type, button label
        // and country. Swapping two String arguments would still compile but would mix up the
        // data.
        return new HelpAndFeedbackContact(contactLabel, contactSubLabel, contactValue, contactType, contactButtonLabel, country);
    }

    public void setContactButtonLabel(String contactButtonLabel) {
        this.contactButtonLabel = contactButtonLabel;
    }

    public void setContactLabel(String contactLabel) {
        this.contactLabel = contactLabel;
    }

    public void setContactSubLabel(String contactSubLabel) {
        this.contactSubLabel = contactSubLabel;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }

    public void setContactValue(String[] contactValue) {
        this.contactValue = contactValue;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ServiceSyncHelpAndFeedbackContact() {

    }

}
