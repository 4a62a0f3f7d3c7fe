package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Subpart of {@link HelpAndFeedback}.
 * <p>
 * 
 * Bundles FAQ info of help &amp; feedback data.
 */
@DatabaseTable
public class HelpAndFeedbackFaq {

    /**
     * A question and answer pair, with a foreign key to its parent data row that is refreshed
     * automatically on load.
     */
    @DatabaseField(generatedId = true) public long id;
    @DatabaseField public String question;
    @DatabaseField public String answer;
    @DatabaseField(foreign = true, foreignAutoRefresh = true) public HelpAndFeedbackData helpAndFeedbackData;
    
    /**
     * ctor for the database.
     */
    public HelpAndFeedbackFaq() {
        // ORMLite needs this no-argument constructor; both texts start empty instead of null.
        this.question = new String();
        this.answer = new String();
    }
    
    /**
     * Creates an instance containing a FAQ information's question and it's respective answer.
     */
    public HelpAndFeedbackFaq(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }
    
    /**
     * Gets the answer of this FAQ.
     */
    public String getAnswer() {
        return this.answer;
    }
    
    public HelpAndFeedbackData getHelpAndFeedbackData() {
        return this.helpAndFeedbackData;
    }
    
    /**
     * 
     * @return the database entry's id
     */
    public long getId() {
        return this.id;
    }
    
    /**
     * Gets the question of this FAQ.
     */
    public String getQuestion() {
        return this.question;
    }
    
    /**
     * Sets the help and feedback data.
     * 
     * @param helpAndFeedbackData the actual value to set.
     */
    public void setHelpAndFeedbackData(HelpAndFeedbackData helpAndFeedbackData) {
        this.helpAndFeedbackData = helpAndFeedbackData;
    }
}
