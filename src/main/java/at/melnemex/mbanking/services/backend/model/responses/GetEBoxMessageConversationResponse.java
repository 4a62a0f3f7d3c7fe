/*
 * Holds EBoxMessageDetail entries in a final list that starts empty and has no setter;
 * geteBoxConversation returns that same list.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.EBoxMessageDetail;

import java.util.ArrayList;
import java.util.List;

public class GetEBoxMessageConversationResponse extends AbstractResponse {

    public final List<EBoxMessageDetail> eBoxConversation = new ArrayList<>();

    public List<EBoxMessageDetail> geteBoxConversation() {
        return eBoxConversation;
    }
}
