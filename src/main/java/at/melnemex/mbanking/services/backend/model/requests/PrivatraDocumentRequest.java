/*
 * Names a document type as one unvalidated string, null until set.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class PrivatraDocumentRequest {
    public String documentType;

    public String getDocumentType() {
        return this.documentType;
    }

    public void setDocumentType( final String documentType ) {
        this.documentType = documentType;
    }
}
