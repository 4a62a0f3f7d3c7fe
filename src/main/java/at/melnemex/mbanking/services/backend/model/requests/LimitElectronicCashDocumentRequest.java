/*
 * Names a document by a reference string and a type string. Both are stored as given, unvalidated
 * and null until set, and nothing here checks that they belong together.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class LimitElectronicCashDocumentRequest {
	public String documentReference;
	public String documentType;

	public String getDocumentReference() {
		return this.documentReference;
	}

	public String getDocumentType() {
		return this.documentType;
	}

	public void setDocumentReference( final String documentReference ) {
		this.documentReference = documentReference;
	}

	public void setDocumentType( final String documentType ) {
		this.documentType = documentType;
	}
}
