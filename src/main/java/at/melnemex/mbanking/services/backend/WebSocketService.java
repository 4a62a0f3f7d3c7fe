/*
 * Declares connect, disconnect and connected-check calls plus listener registration; registered
 * listeners receive events as AbstractWebSocketEvent through onEvent.
 */
package at.melnemex.mbanking.services.backend;

import at.melnemex.mbanking.services.backend.websocket.model.AbstractWebSocketEvent;

public interface WebSocketService
{
	void connectWebsocket();
	void disconnectWebsocket();

	boolean isConnected();

	void addWebSocketListener(WebSocketListener webSocketListener);
	void removeWebSocketListener(WebSocketListener webSocketListener);

	interface WebSocketListener
	{
		void onEvent(AbstractWebSocketEvent webSocketEvent);
	}
}
