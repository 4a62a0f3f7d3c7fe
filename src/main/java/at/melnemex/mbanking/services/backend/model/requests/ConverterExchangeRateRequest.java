/*
 * An empty request object: it carries no fields or parameters.
 */
package at.melnemex.mbanking.services.backend.model.requests;

public class ConverterExchangeRateRequest {
}
