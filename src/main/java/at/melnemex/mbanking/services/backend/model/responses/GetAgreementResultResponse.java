/*
 * Adds no fields; the constructor does nothing beyond calling the AbstractResponse constructor.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class GetAgreementResultResponse extends AbstractResponse {
    public GetAgreementResultResponse() {
        super();
    }
}
