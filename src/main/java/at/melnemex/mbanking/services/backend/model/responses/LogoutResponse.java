/*
 * Adds no members; a logout reply carries only what AbstractResponse defines.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class LogoutResponse extends AbstractResponse {
}
