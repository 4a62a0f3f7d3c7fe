/*
 * Carries one EBoxMessage beside the inherited AbstractResponse fields, shaped like
 * ConfirmEBoxMessageResponse; the field is null until set.
 */
package at.melnemex.mbanking.services.backend.model.responses;

import at.melnemex.mbanking.services.backend.model.EBoxMessage;

public class DeleteEBoxMessageResponse extends AbstractResponse {

    public EBoxMessage eBoxMessage;

    public EBoxMessage geteBoxMessage() {
        return eBoxMessage;
    }

    public void seteBoxMessage(EBoxMessage eBoxMessage) {
        this.eBoxMessage = eBoxMessage;
    }
}
