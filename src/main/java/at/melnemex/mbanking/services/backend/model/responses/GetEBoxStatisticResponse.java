/*
 * Holds two message counts as primitive ints, so each reads 0 when never set; nothing ties
 * importantMessages to unreadMessages or rejects negative values.
 */
package at.melnemex.mbanking.services.backend.model.responses;

public class GetEBoxStatisticResponse extends AbstractResponse {

    public int importantMessages;
    public int unreadMessages;

    public int getImportantMessages() {
        return importantMessages;
    }

    public int getUnreadMessages() {
        return unreadMessages;
    }

    public void setImportantMessages(int importantMessages) {
        this.importantMessages = importantMessages;
    }

    public void setUnreadMessages(int unreadMessages) {
        this.unreadMessages = unreadMessages;
    }
}
