/*
 * Adds nothing to AbstractResponse and serves only as its own response type.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class DeleteOrderRecipientResponse extends AbstractResponse {
}
