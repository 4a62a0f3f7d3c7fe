/*
 * Full view of one e-box message: the inherited base fields plus body text and its attachments.
 */
package at.melnemex.mbanking.services.backend.model;

import java.util.ArrayList;
import java.util.List;

public class EBoxMessageDetail extends AbstractEBoxMessage {
    /**
     * Final and created with the object, so it is never null; with no setter, add to the returned
     * live list.
     */
    public final List<EBoxMessageAttachment> attachments = new ArrayList<>();
    public String text;

    public List<EBoxMessageAttachment> getAttachments() {
        return attachments;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String value) {
        this.text = value;
    }
}
