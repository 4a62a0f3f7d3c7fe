package at.melnemex.mbanking.services.backend.model.responses;

/**
 * A document of an agreement, named and reachable under a URL.
 */
public class DocumentUrlResponse {

    public String name;
    /**
     * Kept as given; the URL's form is not checked here.
     */
    public String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
