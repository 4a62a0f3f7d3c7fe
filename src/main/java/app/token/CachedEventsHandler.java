/*
 * Replays a batch of events delivered in one socket message. It reads the "events" array from the
 * payload and looks at the first element of each entry. When that element names a known kind, it
 * passes the second element to the matching static handler on TokenWebSocketManagerImpl, together
 * with the manager held by the shared listeners. Unknown names and entries with fewer than two
 * elements are skipped. A JSON error stops the rest of the batch and is only logged.
 */
package app.token;

import app.util.StringHelper;
import at.privatra.sdk.token.BCLog;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

import org.json.JSONArray;
import org.json.JSONException;

public class CachedEventsHandler implements Lib__IMessageCallback {

    /**
     * All socket callbacks share this tag, so their log lines group together.
     */
    private static final String TAG = "BCTokenWebSocketManager";

    /**
     * Gives access to the manager that every dispatched event is handed to.
     */
    public final TokenWebSocketManagerImpl.WebSocketListeners listeners;

    public CachedEventsHandler(TokenWebSocketManagerImpl.WebSocketListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {
        BCLog.d(TAG, StringHelper.stringToBuilder("WebSocket - on cached events: ").append(envelope.getPayload().toString()).toString());

        try {
            // getJSONArray throws when the key is missing or is not an array, so that case reaches
            // the catch below rather than the null check.
            JSONArray events = envelope.getPayload().getJSONArray("events");
            if (events != null) {
                for (int i = 0; i < events.length(); i++) {

                    // each event is [name, payload]
                    JSONArray event = events.getJSONArray(i);
                    // An entry with only a name carries no payload and is ignored.
                    if (event.length() > 1) {
                        String eventname = event.getString(0);
                        // compareTo equal to zero means exact, case-sensitive equality, so
                        // "Charge" would not match.
                        if (eventname.compareTo("charge") == 0) {
                            TokenWebSocketManagerImpl.handlePaymentResult(listeners.manager, event.getJSONObject(1));
                        } else if (eventname.compareTo("order") == 0) {
                            TokenWebSocketManagerImpl.handleApprove(listeners.manager, event.getJSONObject(1));
                        } else if (eventname.compareTo("notification") == 0) {
                            TokenWebSocketManagerImpl.handleNotification(listeners.manager, event.getJSONObject(1));
                        } else if (eventname.compareTo("message") == 0) {
                            TokenWebSocketManagerImpl.handleLoyaltyNotification(listeners.manager, event.getJSONObject(1));
                        } else if (eventname.compareTo("merchant_token_update") == 0) {
                            TokenWebSocketManagerImpl.handleMerchantToken(listeners.manager, event.getJSONObject(1));
                        } else if (eventname.compareTo("signature") == 0) {
                            TokenWebSocketManagerImpl.handleSignature(listeners.manager, event.getJSONObject(1));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Events before the failing entry have already been dispatched. The ones after it are
            // dropped.
            BCLog.e(TAG, "WebSocket - Failed to handle notifications");
        }
    }


}
