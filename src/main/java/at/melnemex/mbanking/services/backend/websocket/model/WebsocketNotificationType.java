/*
 * The five kinds of websocket notification, as held by WebSocketTransactionResponseEvent.
 */
package at.melnemex.mbanking.services.backend.websocket.model;

public enum WebsocketNotificationType {
    TRANSACTION_RESULT_READY,
    DEVICE_ACTIVATION,
    TRANSACTION_PENDING,
    TRANSACTION_INPROGRESS,
    TRANSACTION_CANCELED,
}
