/*
 * Pairs a country value with its help content. ServiceSyncHelpAndFeedback reads both to build one
 * HelpAndFeedback per entry.
 */
package at.melnemex.mbanking.service.serviceentity;

public class ServiceSyncHelpAndFeedbackData {

    public String country;

    /**
     * Must be non-null by the time of conversion, because ServiceSyncHelpAndFeedback calls into it
     * without a check.
     */
    public ServiceSyncHelpAndFeedbackContent content;

    public ServiceSyncHelpAndFeedbackContent getContent() {
        return content;
    }

    public String getCountry() {
        return country;
    }

    public void setContent(ServiceSyncHelpAndFeedbackContent content) {
        this.content = content;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ServiceSyncHelpAndFeedbackData() {

    }
}
