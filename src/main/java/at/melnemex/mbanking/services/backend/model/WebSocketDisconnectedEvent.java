/*
 * Marker event with no fields of its own, typed apart from the other AbstractWebSocketEvent
 * subclasses.
 */
package at.melnemex.mbanking.services.backend.model;

import at.melnemex.mbanking.services.backend.websocket.model.AbstractWebSocketEvent;

public class WebSocketDisconnectedEvent extends AbstractWebSocketEvent {
}
