/*
 * Plain holder for one EBox: a uuid, a name, an optional name, and three counts for messages,
 * marked messages and unread messages. All are public fields with matching getters and setters. No
 * rule links the counts, so nothing here keeps unreadSize or markedSize at or below messageSize.
 */
package at.melnemex.mbanking.models;

public class EBox {

    public String uuid;

    public String name;

    public String optionalName;

    public int messageSize;

    public int markedSize;

    public int unreadSize;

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

    public void setMarkedSize(int markedSize) {
        this.markedSize = markedSize;
    }

    public void setMessageSize(int messageSize) {
        this.messageSize = messageSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionalName(String optionalName) {
        this.optionalName = optionalName;
    }

    public void setUnreadSize(int unreadSize) {
        this.unreadSize = unreadSize;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
