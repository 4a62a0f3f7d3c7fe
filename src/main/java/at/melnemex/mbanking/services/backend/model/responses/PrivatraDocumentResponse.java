/*
 * Reuses the document and documentName fields of AbstractDocumentResponse and adds nothing.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class PrivatraDocumentResponse extends AbstractDocumentResponse {
}
