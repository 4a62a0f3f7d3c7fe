package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Represents the help &amp; feedback data of a country.
 */
@DatabaseTable
public class HelpAndFeedback {
    
    /**
     * The country is stored as a column. helpAndFeedbackData has no DatabaseField annotation, so
     * it is not kept in this table.
     */
    @DatabaseField(generatedId = true) public long id;
    @DatabaseField public String country;
    public HelpAndFeedbackData helpAndFeedbackData;
    
    /**
     * Ctor for ormlite.
     */
    public HelpAndFeedback() {
        // The no-argument constructor used by ORMLite starts country as an empty string rather
        // than null.
        this.country = new String();
    }
    
    /**
     * Common ctor. Sets country and helpAndFeedbackData.
     */
    public HelpAndFeedback(String country, HelpAndFeedbackData helpAndFeedbackData) {
        this.country = country;
        this.helpAndFeedbackData = helpAndFeedbackData;
    }
    
    /**
     * Returns the country.
     *
     * @return the country set
     */
    public String getCountry() {
        return country;
    }
    
    /**
     * Returns the actual help &amp; feedback data.
     *
     * @return the help &amp; feedback data currently set
     */
    public HelpAndFeedbackData getHelpAndFeedbackData() {
        return helpAndFeedbackData;
    }
    
    /**
     * @return the database entry's id.
     */
    public long getId() {
        return id;
    }
    
    /**
     * Sets the help and feedback data.
     * 
     * @param helpAndFeedbackData the data to set.
     */
    public void setHelpAndFeedbackData(HelpAndFeedbackData helpAndFeedbackData) {
        this.helpAndFeedbackData = helpAndFeedbackData;
    }
}
