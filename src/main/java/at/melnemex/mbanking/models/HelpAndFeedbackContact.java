package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Subpart of {@link HelpAndFeedback}.
 * <p>
 * Holds the data of a single contact entry.
 */
@DatabaseTable
public class HelpAndFeedbackContact {
    
    /**
     * One contact entry. contactValue is stored as a serialized array, and the link to its parent
     * data row is refreshed automatically on load.
     */
    @DatabaseField(generatedId = true) public long id;
    @DatabaseField public String contactLabel;
    @DatabaseField public String contactSubLabel;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    public String[] contactValue;
    @DatabaseField public String contactButtonLabel;
    @DatabaseField public String country;
    @DatabaseField public ContactType contactType;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    public HelpAndFeedbackData helpAndFeedbackData;
    
    /**
     * ctor for the database.
     */
    public HelpAndFeedbackContact() {
        // Default values for ORMLite: empty strings and a two-slot value array, so the getters
        // never return null before a row is loaded.
        this.contactLabel = new String();
        this.contactSubLabel = new String();
        this.contactButtonLabel = new String();
        this.country = new String();
        this.contactValue = new String[2];
    }
    
    /**
     * ctor to create an object bundling data for a contact.
     * 
     * @param contactType "phone" or "email"
     * @param country the related country
     * @throws IllegalArgumentException if the given contactType is invalid.
     */
    public HelpAndFeedbackContact(String contactLabel, String contactSubLabel,
            String[] contactValue, String contactType, String contactButtonLabel, String country) 
                    throws IllegalArgumentException {

        this.contactLabel = contactLabel;
        this.contactSubLabel = contactSubLabel;
        this.contactValue = contactValue;
        this.contactButtonLabel = contactButtonLabel;
        this.country = country;

        // Only the exact lowercase strings "phone" and "email" are accepted. A null contactType
        // throws a NullPointerException here before the IllegalArgumentException check is reached.
        if (contactType.equals("phone")) {
            this.contactType = ContactType.PHONE;
        
        } else if (contactType.equals("email")) {
            this.contactType = ContactType.EMAIL;
        
        } else {
            throw new IllegalArgumentException("invalid contact type.");
        }
    }
    
    /**
     * Returns the contactButtonLabel.
     *
     * @return the contactButtonLabel set
     */
     public String getContactButtonLabel() {
         return this.contactButtonLabel;
     }
     
    /**
     * Returns the contactLabel.
     *
     * @return the contactLabel set
     */
    public String getContactLabel() {
        return this.contactLabel;
    }

    /**
     * Returns the contactSubLabel.
     *
     * @return the contactSubLabel set
     */

    public String getContactSubLabel() {
        return this.contactSubLabel;
    }

    /**
     * Returns the contact type.
     *
     * @return the contactType set
     */

    public ContactType getContactType() {
        return this.contactType;
    }
    
    /**
     * Returns the contactValue.
     *
     * @return the contactValue set
     */

    public String[] getContactValue() {
        return this.contactValue;
    }
    
    /**
     * Returns the country.
     *
     * @return the country set
     */
    public String getCountry() {
        return this.country;
    }
    
    public HelpAndFeedbackData getHelpAndFeedbackData() {
        return this.helpAndFeedbackData;
    }
    
    /**
     * 
     * @return the database entries id
     */
    public long getId() {
        return this.id;
    }
    
    /**
     * Sets the help and feedback data.
     * 
     * @param helpAndFeedbackData the data set.
     */
    public void setHelpAndFeedbackData(HelpAndFeedbackData helpAndFeedbackData) {
        this.helpAndFeedbackData = helpAndFeedbackData;
    }
    
    /**
     * Contact type.
     * 
     */
    public enum ContactType {

        PHONE,
        EMAIL;
    }
}
