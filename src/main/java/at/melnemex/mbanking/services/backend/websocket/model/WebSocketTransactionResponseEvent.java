/*
 * Websocket event carrying a transaction id and a WebsocketNotificationType. Both are public and
 * also reachable through getters and setters, and either stays null until assigned.
 */
package at.melnemex.mbanking.services.backend.websocket.model;

public class WebSocketTransactionResponseEvent extends AbstractWebSocketEvent {

    public String transactionId;

    public WebsocketNotificationType type;

    public String getTransactionId() {
        return transactionId;
    }

    public WebsocketNotificationType getType() {
        return type;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(WebsocketNotificationType type) {
        this.type = type;
    }
}
