/*
 * Adds no members beyond what AbstractTransactionResponse defines.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class UpdateEBoxAgreementResponse extends AbstractTransactionResponse {
}
