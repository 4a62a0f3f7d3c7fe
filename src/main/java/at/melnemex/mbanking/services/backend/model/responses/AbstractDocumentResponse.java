/*
 * Response that holds a document as a string plus its name, both reachable through plain getters
 * and setters and null until set.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class AbstractDocumentResponse extends AbstractResponse {

    public String document;
    public String documentName;

    public String getDocument() {
        return document;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocument(String document) {
        this.document = document;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }
}
