/*
 * Pairs a FAQ link with the country it applies to. ServiceSyncHelpAndFeedbackContent copies both
 * values into HelpAndFeedbackFaqUrl models.
 */
package at.melnemex.mbanking.service.serviceentity;

public class ServiceSyncFaqUrl {
    public String faqUrl;

    public String getCountry() {
        return country;
    }

    public String getFaqUrl() {
        return faqUrl;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFaqUrl(String faqUrl) {
        this.faqUrl = faqUrl;
    }

    public String country;

    public ServiceSyncFaqUrl() {

    }
}
