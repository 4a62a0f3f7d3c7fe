/*
 * Carries two counts, of important and of unread messages, as plain ints that start at 0; nothing
 * here prevents negative values.
 */
package at.melnemex.mbanking.models;

public class EboxStatistic {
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
