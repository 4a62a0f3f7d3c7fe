/*
 * Adds nothing to AbstractResponse and exists only as a distinct response type.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class CheckBankIdentifierResponse extends AbstractResponse {
}
