package at.melnemex.mbanking.services.backend.websocket.model;

/**
 * One message of the transaction websocket: the transaction it is about and the name of its
 * WebsocketNotificationType.
 */
public class WebsocketTransactionResponse {

    public String transactionId;

    /**
     * Kept as a string, so a name with no matching WebsocketNotificationType constant still reads
     * into this field.
     */
    public String type;

    public String getTransactionId() {
        return transactionId;
    }

    public String getType() {
        return type;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
