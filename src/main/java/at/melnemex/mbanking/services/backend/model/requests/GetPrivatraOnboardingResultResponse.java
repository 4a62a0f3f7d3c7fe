/*
 * Adds no members, so it carries only what AbstractResponse declares.
 */
package at.melnemex.mbanking.services.backend.model.requests;

import at.melnemex.mbanking.services.backend.model.responses.AbstractResponse;

public class GetPrivatraOnboardingResultResponse extends AbstractResponse {
}
