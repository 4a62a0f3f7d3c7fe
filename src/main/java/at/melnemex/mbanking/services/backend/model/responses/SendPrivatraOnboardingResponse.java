/*
 * Adds no members; its content is whatever AbstractTransactionResponse defines.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class SendPrivatraOnboardingResponse extends AbstractTransactionResponse {
}
