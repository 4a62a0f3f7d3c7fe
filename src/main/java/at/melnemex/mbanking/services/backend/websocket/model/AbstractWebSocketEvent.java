/*
 * Empty abstract base shared by the websocket event types in this package.
 */
package at.melnemex.mbanking.services.backend.websocket.model;

public abstract class AbstractWebSocketEvent {
}
