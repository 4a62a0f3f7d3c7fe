/*
 * Keeps two EBoxMessage lists, eBoxMessages and importantEBoxMessages, both starting empty;
 * nothing here links or deduplicates entries between them, and only getters exist.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.EBoxMessage;

import java.util.ArrayList;
import java.util.List;

public class GetEBoxMessagesResponse extends AbstractResponse{

    public List<EBoxMessage> eBoxMessages = new ArrayList<>();
    public List<EBoxMessage> importantEBoxMessages = new ArrayList<>();

    public List<EBoxMessage> getImportantEBoxMessages() {
        return importantEBoxMessages;
    }

    public List<EBoxMessage> geteBoxMessages() {
        return eBoxMessages;
    }
}
