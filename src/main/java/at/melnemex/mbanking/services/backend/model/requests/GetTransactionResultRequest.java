/*
 * A concrete form of the abstract result request that adds nothing to the inherited id and type.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class GetTransactionResultRequest extends AbstractGetTransactionResultRequest {
}
