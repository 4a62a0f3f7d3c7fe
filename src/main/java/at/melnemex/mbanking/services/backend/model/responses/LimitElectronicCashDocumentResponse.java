/*
 * Adds no members; everything it carries comes from AbstractDocumentResponse.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class LimitElectronicCashDocumentResponse extends AbstractDocumentResponse {
}
