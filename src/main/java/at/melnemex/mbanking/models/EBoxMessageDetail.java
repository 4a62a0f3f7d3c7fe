/*
 * Extends AbstractEBoxMessage with body text and an attachment list that is created once and never
 * replaced, so callers add to the list they get back.
 */
package at.melnemex.mbanking.models;

import java.util.ArrayList;
import java.util.List;

public class EBoxMessageDetail extends AbstractEBoxMessage {
    public final List<EBoxMessageAttachment> attachments = new ArrayList<>();
    public String text;

    /**
     * Returns the live list, not a copy; changes made through it change this detail.
     */
    public List<EBoxMessageAttachment> getAttachments() {
        return this.attachments;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
