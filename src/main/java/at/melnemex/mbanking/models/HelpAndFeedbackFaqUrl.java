/*
 * Maps one FAQ URL per country to an ORMLite table row that points to its parent
 * HelpAndFeedbackData.
 */
package at.melnemex.mbanking.models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Subpart of {@link HelpAndFeedback}.
 * <p>
 *
 * The FAQ page URL for one country.
 */
@DatabaseTable
public class HelpAndFeedbackFaqUrl {

    /**
     * ORMLite assigns this id when the row is inserted.
     */
    @DatabaseField(generatedId = true) public long id;
    @DatabaseField public String url;
    @DatabaseField public String country;
    /**
     * Only the parent's id is stored; foreignAutoRefresh loads the parent's other fields when this
     * row is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true) public HelpAndFeedbackData helpAndFeedbackData;

    public String getCountry() {
        return this.country;
    }

    public HelpAndFeedbackData getHelpAndFeedbackData() {
        return this.helpAndFeedbackData;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setHelpAndFeedbackData(HelpAndFeedbackData helpAndFeedbackData) {
        this.helpAndFeedbackData = helpAndFeedbackData;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
