/*
 * Holds the fields shared by e-box messages, with plain accessors and no logic. The timestamps are
 * boxed Longs, so an absent value stays null rather than 0, while the two flags read false when
 * unset.
 */
package at.melnemex.mbanking.services.backend.model;

public class AbstractEBoxMessage {

    /**
     * eBoxUUID and uuid are separate identifiers; nothing here links or checks them.
     */
    public String eBoxUUID;

    public String uuid;
    public String originator;
    /**
     * receivedAt, confirmedAt, confirmUntil and readAt are each null until set. Code that compares
     * them must handle null before unboxing.
     */
    public Long receivedAt;
    public Long confirmedAt;
    public Long confirmUntil;
    public Long readAt;
    /**
     * Primitive flags: an absent value reads as false and cannot be told apart from an explicit
     * false.
     */
    public boolean confirmRequired;
    public boolean attachmentsAvailable;

    public Long getConfirmUntil() {
        return confirmUntil;
    }

    public Long getConfirmedAt() {
        return confirmedAt;
    }

    public String getOriginator() {
        return originator;
    }

    public Long getReadAt() {
        return readAt;
    }

    public Long getReceivedAt() {
        return receivedAt;
    }

    public String getUuid() {
        return uuid;
    }

    public String geteBoxUUID() {
        return eBoxUUID;
    }

    public boolean isAttachmentsAvailable() {
        return attachmentsAvailable;
    }

    public boolean isConfirmRequired() {
        return confirmRequired;
    }

    public void setAttachmentsAvailable(boolean attachmentsAvailable) {
        this.attachmentsAvailable = attachmentsAvailable;
    }

    public void setConfirmRequired(boolean confirmRequired) {
        this.confirmRequired = confirmRequired;
    }

    public void setConfirmUntil(Long confirmUntil) {
        this.confirmUntil = confirmUntil;
    }

    public void setConfirmedAt(Long confirmedAt) {
        this.confirmedAt = confirmedAt;
    }

    public void setOriginator(String originator) {
        this.originator = originator;
    }

    public void setReadAt(Long readAt) {
        this.readAt = readAt;
    }

    public void setReceivedAt(Long receivedAt) {
        this.receivedAt = receivedAt;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void seteBoxUUID(String eBoxUUID) {
        this.eBoxUUID = eBoxUUID;
    }

}
