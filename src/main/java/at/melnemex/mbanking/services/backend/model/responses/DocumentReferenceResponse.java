package at.melnemex.mbanking.services.backend.model.responses;

/**
 * Names a document by name and type (a contract document of a card limit, a document offered
 * with the mobile card onboarding); its content is fetched with a separate call.
 */
public class DocumentReferenceResponse {

    /**
     * Only a reference with no content bytes; showing the document needs the separate call with
     * this name and type.
     */
    public String name;
    public String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }
}
