package at.melnemex.mbanking.services.backend.model.responses;

/**
 * A document shown with an agreement: its title and the URL it opens.
 */
public class AgreementDocument {

    public String name;
    public String url;

    /**
     * Both values are kept as given; the URL's form is not checked.
     */
    public AgreementDocument(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
