/*
 * Holds one country's help content and builds a HelpAndFeedbackData model from it. Each array is
 * converted element by element in its original order. A missing FAQ array or link array becomes an
 * empty array, but contacts must be present.
 */
package at.melnemex.mbanking.service.serviceentity;

import at.melnemex.mbanking.models.HelpAndFeedbackContact;
import at.melnemex.mbanking.models.HelpAndFeedbackData;
import at.melnemex.mbanking.models.HelpAndFeedbackFaq;
import at.melnemex.mbanking.models.HelpAndFeedbackFaqUrl;

import com.google.gson.annotations.SerializedName;

public class ServiceSyncHelpAndFeedbackContent {

    public ServiceSyncHelpAndFeedbackContact[] contacts;

    /**
     * The JSON key is faq, not faqs; Gson fills the field through this annotation, so renaming the
     * field leaves the key unchanged.
     */
    @SerializedName("faq")
    public ServiceSyncHelpAndFeedbackFaq[] faqs;

    public ServiceSyncFaqUrl[] faqUrls;

    public String feedbackEmail;

    public ServiceSyncHelpAndFeedbackContact[] getContacts() {
        return contacts;
    }

    public ServiceSyncFaqUrl[] getFaqUrls() {
        return faqUrls;
    }

    public ServiceSyncHelpAndFeedbackFaq[] getFaqs() {
        return faqs;
    }

    public String getFeedbackEmail() {
        return feedbackEmail;
    }

    public HelpAndFeedbackData getHelpAndFeedbackData() {

        HelpAndFeedbackFaq[] helpFaqs;
        if (faqs != null) {
           helpFaqs = new HelpAndFeedbackFaq[faqs.length];
            for (int i = 0; i < faqs.length; i++) {
                helpFaqs[i] = faqs[i].getHelpAndFeedbackFaq();
            }
        } else {
            // Gives the model a zero-length FAQ array instead of null when no FAQs arrived.
            helpFaqs = new HelpAndFeedbackFaq[0];
        }

        // Unlike faqs and faqUrls, contacts is not null-checked, so data without contacts fails
        // here.
        HelpAndFeedbackContact[] helpContacts = new HelpAndFeedbackContact[contacts.length];
        for (int i = 0; i < contacts.length; i++) {
            helpContacts[i] = contacts[i].getHelpAndFeedbackContact();
        }


        // Starts out empty, so a null faqUrls still yields a non-null, zero-length array. The
        // separate name keeps it apart from the faqUrls field.
        HelpAndFeedbackFaqUrl[] faqUrls2 = new HelpAndFeedbackFaqUrl[0];
        if (faqUrls != null) {
            faqUrls2 = new HelpAndFeedbackFaqUrl[faqUrls.length];
            for (int i = 0; i < faqUrls.length; i++) {
                ServiceSyncFaqUrl faqUrl = faqUrls[i];
                // ServiceSyncFaqUrl has no converter of its own, so the model is filled through
                // setters: faqUrl becomes url and country stays country.
                HelpAndFeedbackFaqUrl helpAndFeedbackFaqUrl = new HelpAndFeedbackFaqUrl();
                helpAndFeedbackFaqUrl.setUrl(faqUrl.getFaqUrl());
                helpAndFeedbackFaqUrl.setCountry(faqUrl.getCountry());
                faqUrls2[i] = helpAndFeedbackFaqUrl;
            }
        }

        return new HelpAndFeedbackData(helpFaqs, helpContacts, feedbackEmail, faqUrls2);
    }

    public void setContacts(ServiceSyncHelpAndFeedbackContact[] contacts) {
        this.contacts = contacts;
    }

    public void setFaqs(ServiceSyncHelpAndFeedbackFaq[] faqs) {
        this.faqs = faqs;
    }

    public void setFeedbackEmail(String feedbackEmail) {
        this.feedbackEmail = feedbackEmail;
    }

    public ServiceSyncHelpAndFeedbackContent() {

    }
}
