package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;
import java.util.LinkedList;

/**
 * Helper class holding lists of {@link HelpAndFeedbackFaq}, {@link HelpAndFeedbackContact}
 * and {@link HelpAndFeedbackFaqUrl}.
 */
@DatabaseTable
public class HelpAndFeedbackData {

    /**
     * Column name for the foreign key back to HelpAndFeedback.
     */
    public static final String HAF_ID = "helpAndFeedback_id";
    public @DatabaseField(generatedId = true) long id;
    /**
     * These foreign collections are loaded eagerly with their parent. Each child row links back
     * through its own helpAndFeedbackData field.
     */
    public @ForeignCollectionField(eager = true) Collection<HelpAndFeedbackFaq> faqs = new LinkedList<HelpAndFeedbackFaq>();
    public @DatabaseField String feedbackEmail;
    public @ForeignCollectionField(eager = true) Collection<HelpAndFeedbackContact> contacts = new LinkedList<HelpAndFeedbackContact>();
    public @ForeignCollectionField(eager = true) Collection<HelpAndFeedbackFaqUrl> faqUrls = new LinkedList<HelpAndFeedbackFaqUrl>();
    @DatabaseField(foreign = true, foreignAutoRefresh = true, columnName = HAF_ID)
    public HelpAndFeedback helpAndFeedback;
    
    /**
     * ctor for the database.
     */
    public HelpAndFeedbackData() {
        this.feedbackEmail = new String();
    }
    
    /**
     * Creates an instance bundling
     * {@link HelpAndFeedbackFaq}s and {@link HelpAndFeedbackContact}s.
     * 
     * @param faqs - an array of {@link HelpAndFeedbackFaq}
     * @param contacts - an array of {@link HelpAndFeedbackContact}
     * @param feedbackEmail - the actual feedback email address set
     * @param faqUrls - an array of {@link HelpAndFeedbackFaqUrl}
     */
    public HelpAndFeedbackData(HelpAndFeedbackFaq[] faqs, HelpAndFeedbackContact[] contacts,
            String feedbackEmail, HelpAndFeedbackFaqUrl[] faqUrls) {   
        
        // All three arrays must be non-null; an empty array leaves that list empty. Each list
        // keeps the order of its array.
        for (int i = 0; i < faqs.length; i++) {
            this.faqs.add(faqs[i]);
        }
        
        for (int i = 0; i < contacts.length; i++) {
            this.contacts.add(contacts[i]);
        }
        
        for (int i = 0; i < faqUrls.length; i++) {
            this.faqUrls.add(faqUrls[i]);
        }

        this.feedbackEmail = feedbackEmail;
    }
    
    public Collection<HelpAndFeedbackContact> getContacts() {
        return this.contacts;
    }
    
    public Collection<HelpAndFeedbackFaqUrl> getFaqUrls() {
        return this.faqUrls;
    }
    
    public Collection<HelpAndFeedbackFaq> getFaqs() {
        return this.faqs;
    }
    
    /**
     * 
     * @return the actual value set for feedback email
     */
    public String getFeedbackEmail() {
        return this.feedbackEmail;
    }
    
    public HelpAndFeedback getHelpAndFeedback() {
        return this.helpAndFeedback;
    }
    
    public long getId() {
        return this.id;
    }
    
    /**
     * Sets the help and feedback info.
     * 
     * @param helpAndFeedback the value to set.
     */
    public void setHelpAndFeedback(HelpAndFeedback helpAndFeedback) {
        this.helpAndFeedback = helpAndFeedback;
    }
}
