/*
 * Carries the metadata of a message: whether it has attachments, which actions it requires, its
 * deadlines, when and by whom it was confirmed, its sender and its identifiers. Fields are public,
 * and the accessors only read or assign them, without checks. The Date fields stay null until set,
 * and the getters hand out the stored Date objects themselves.
 */
package at.melnemex.mbanking.models;

import java.util.Date;

public class AbstractEBoxMessage {
    
    public boolean attachments;
    public boolean confirmRequired;
    public boolean readRequired;
    public boolean saveRequired;
    /**
     * confirmUntil and readUntil are deadlines kept as Date values; nothing here compares them
     * with the current time.
     */
    public Date    confirmUntil;
    public Date    confirmedAt;
    public String  confirmedBy;
    public String  eBoxUUID;
    public String  originator;
    public Date    readAt;
    public Date    readUntil;
    public Date    receivedAt;
    public String  uuid;
    
    public Date getConfirmUntil() { return confirmUntil; }
    public Date getConfirmedAt() { return confirmedAt; }
    public String getOriginator() { return originator; }
    public Date getReadAt() { return readAt; }
    public Date getReceivedAt() { return receivedAt; }
    public String getUuid() { return uuid; }
    public String geteBoxUUID() { return eBoxUUID; }
    public boolean isAttachments() { return attachments; }
    public boolean isConfirmRequired() { return confirmRequired; }
    public boolean isReadRequired() { return readRequired; }
    
    public void setAttachments(boolean attachments) { this.attachments = attachments; }
    public void setConfirmRequired(boolean confirmRequired) { this.confirmRequired = confirmRequired; }
    public void setConfirmUntil(Date confirmUntil) { this.confirmUntil = confirmUntil; }
    public void setConfirmedAt(Date confirmedAt) { this.confirmedAt = confirmedAt; }
    public void setOriginator(String originator) { this.originator = originator; }
    public void setReadAt(Date readAt) { this.readAt = readAt; }
    public void setReadRequired(boolean readRequired) { this.readRequired = readRequired; }
    public void setReceivedAt(Date receivedAt) { this.receivedAt = receivedAt; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public void seteBoxUUID(String eBoxUUID) { this.eBoxUUID = eBoxUUID; }
}
