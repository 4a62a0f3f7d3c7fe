/*
 * Carries one EBoxMessage next to the inherited AbstractResponse fields; the accessors are spelled
 * geteBoxMessage and seteBoxMessage, keeping the field's lowercase prefix.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.EBoxMessage;

public class ConfirmEBoxMessageResponse extends AbstractResponse {

    public EBoxMessage eBoxMessage;

    public EBoxMessage geteBoxMessage() {
        return eBoxMessage;
    }

    public void seteBoxMessage(EBoxMessage eBoxMessage) {
        this.eBoxMessage = eBoxMessage;
    }
}
