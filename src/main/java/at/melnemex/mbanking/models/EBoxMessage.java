/*
 * Holds the list-level state of a message on top of the common AbstractEBoxMessage fields, through
 * plain getters and setters. EBoxMessage$$Parcelable reads and writes these fields by their exact
 * names, so renaming one means changing that wrapper's strings as well.
 */
package at.melnemex.mbanking.models;

import java.util.Date;

public class EBoxMessage extends AbstractEBoxMessage {
    /**
     * Plain int, 0 until set; carried through a parcel as a raw int.
     */
    public int conversations;
    public boolean deletable;
    public boolean important;
    public boolean marked;
    public boolean showImportantHeader;
    /**
     * The parcel wrapper looks this field up by the exact name showReceivedDataHeader, while its
     * accessors below are named isShowReceivedDateHeader and setShowReceivedDateHeader; renaming
     * the field requires changing that string too.
     */
    public boolean showReceivedDataHeader;
    public String subject;
    /**
     * May be null; carried through a parcel with writeSerializable and readSerializable.
     */
    public Date substituteDeliveryAt;

    public int getConversations() {
        return conversations;
    }

    public String getSubject() {
        return subject;
    }

    public Date getSubstituteDeliveryAt() {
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

    public boolean isShowImportantHeader() {
        return showImportantHeader;
    }

    public boolean isShowReceivedDateHeader() {
        return showReceivedDataHeader;
    }

    public void setConversations(int conversations) {
        this.conversations = conversations;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }

    public void setShowImportantHeader(boolean showImportantHeader) {
        this.showImportantHeader = showImportantHeader;
    }

    public void setShowReceivedDateHeader(boolean showReceivedDataHeader) {
        this.showReceivedDataHeader = showReceivedDataHeader;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubstituteDeliveryAt(Date substituteDeliveryAt) {
        this.substituteDeliveryAt = substituteDeliveryAt;
    }
}
