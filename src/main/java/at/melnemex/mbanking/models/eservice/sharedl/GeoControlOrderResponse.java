/*
 * Order reply with nothing beyond the inherited document URL and transaction reference.
 */
package at.melnemex.mbanking.models.eservice.sharedl;

public class GeoControlOrderResponse extends AbstractEServiceOrderResponse {
}
