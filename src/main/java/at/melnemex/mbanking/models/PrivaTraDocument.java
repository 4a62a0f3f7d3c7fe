package at.melnemex.mbanking.models;

/**
 * PrivaTraDocument is a document the user can check during onboarding. Checked is null until it is
 * set.
 */
public class PrivaTraDocument {

    public String title;
    public String name;
    public Boolean checked;

    public Boolean getChecked() {
        return checked;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setChecked(final Boolean checked) {
        this.checked = checked;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setType(final String type) {
        this.title = type;
    }

}
