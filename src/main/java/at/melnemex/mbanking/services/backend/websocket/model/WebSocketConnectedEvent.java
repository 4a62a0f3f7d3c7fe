/*
 * Field-less AbstractWebSocketEvent subclass, so its type alone carries the whole message.
 */
package at.melnemex.mbanking.services.backend.websocket.model;

public class WebSocketConnectedEvent extends AbstractWebSocketEvent {
}
