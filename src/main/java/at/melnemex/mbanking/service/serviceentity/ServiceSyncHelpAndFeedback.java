/*
 * Carries a help-and-feedback sync result: one ServiceSyncHelpAndFeedbackData per country. Each
 * entry becomes a HelpAndFeedback model built from its country and from the data its content
 * produces.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.HelpAndFeedback;

public class ServiceSyncHelpAndFeedback extends ServiceSyncBase {

    public ServiceSyncHelpAndFeedbackData[] data;

    public ServiceSyncHelpAndFeedback() {

    }

    public ServiceSyncHelpAndFeedbackData[] getData() {
        return data;
    }

    public HelpAndFeedback[] getHelpAndFeedback() {
        // The output matches data in length and order. data and each entry's content must be
        // non-null, because the loop dereferences both without checks.
        HelpAndFeedback[] retVal = new HelpAndFeedback[data.length];
        for (int i = 0; i < data.length; i++) {
            retVal[i] = new HelpAndFeedback(data[i].getCountry(), data[i].getContent().getHelpAndFeedbackData());
        }
        return retVal;
    }

    public void setData(ServiceSyncHelpAndFeedbackData[] data) {
        this.data = data;
    }

    public ServiceSyncHelpAndFeedback(long lastModified, boolean wasModified, ServiceSyncHelpAndFeedbackData[] data) {
        super(lastModified, wasModified);
        this.data = data;
    }
}
