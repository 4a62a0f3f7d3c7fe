/*
 * Extends AbstractEBoxMessage with list-level data for one message: a conversation count,
 * deletable, important and marked flags, a subject and a substitute delivery time.
 */
package at.melnemex.mbanking.services.backend.model;

public class EBoxMessage extends AbstractEBoxMessage {
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    public int conversations;
    public boolean deletable;
    public boolean important;
    public boolean marked;
    public String subject;
    /**
     * Boxed Long, unlike the primitive fields, so it is null when no substitute delivery time is
     * present; check for null before unboxing.
     */
    public Long substituteDeliveryAt;

    public int getConversations() {
        return conversations;
    }

    public String getSubject() {
        return subject;
    }

    public Long getSubstituteDeliveryAt() {
        return substituteDeliveryAt;
    }

    public boolean isDeletable() {
        return deletable;
    }

    public boolean isImportant() {
        return important;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setConversations(int value) {
        this.conversations = value;
    }

    public void setDeletable(boolean value) {
        this.deletable = value;
    }

    public void setImportant(boolean value) {
        this.important = value;
    }

    public void setMarked(boolean value) {
        this.marked = value;
    }

    public void setSubject(String value) {
        this.subject = value;
    }

    public void setSubstituteDeliveryAt(Long value) {
        this.substituteDeliveryAt = value;
    }
}
