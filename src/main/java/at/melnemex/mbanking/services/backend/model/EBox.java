/*
 * Describes one e-box folder: its name, an optional second name, a uuid and three message counts,
 * in public fields whose accessors read and write them directly.
 */
package at.melnemex.mbanking.services.backend.model;

public class EBox {
    /**
     * The three counts are primitive ints, so an absent value reads as 0 rather than null, and
     * nothing here keeps them consistent; unreadSize is never checked against messageSize.
     */
    public int markedSize;
    public int messageSize;
    public String name;
    public String optionalName;
    public int unreadSize;
    public String uuid;

    public int getMarkedSize() {
        return markedSize;
    }

    public int getMessageSize() {
        return messageSize;
    }

    public String getName() {
        return name;
    }

    public String getOptionalName() {
        return optionalName;
    }

    public int getUnreadSize() {
        return unreadSize;
    }

    public String getUuid() {
        return uuid;
    }

    public void setMarkedSize(int value) {
        this.markedSize = value;
    }

    public void setMessageSize(int value) {
        this.messageSize = value;
    }

    public void setName(String value) {
        this.name = value;
    }

    public void setOptionalName(String value) {
        this.optionalName = value;
    }

    public void setUnreadSize(int value) {
        this.unreadSize = value;
    }

    public void setUuid(String value) {
        this.uuid = value;
    }
}
