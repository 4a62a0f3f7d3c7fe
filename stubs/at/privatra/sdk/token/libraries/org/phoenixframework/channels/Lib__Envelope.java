/*
 * STAND-IN (card SDK): part of the Phoenix channels client the SDK repackaged under this name (no
 * registry serves it), written from its callers in app.token and app.channel, over OkHttp's websocket.
 */
package at.privatra.sdk.token.libraries.org.phoenixframework.channels;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message on the socket: {"topic", "event", "payload", "ref"}.
 */
public class Lib__Envelope {

    private final String topic;
    private final String event;
    private final JSONObject payload;
    private final String ref;

    public Lib__Envelope(String topic, String event, JSONObject payload, String ref) {
        this.topic = topic;
        this.event = event;
        this.payload = payload;
        this.ref = ref;
    }

    public static Lib__Envelope fromJson(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        return new Lib__Envelope(json.optString("topic", null), json.optString("event", null),
                json.optJSONObject("payload"), json.isNull("ref") ? null : json.optString("ref", null));
    }

    public String toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("topic", topic);
        json.put("event", event);
        json.put("payload", payload == null ? new JSONObject() : payload);
        json.put("ref", ref == null ? JSONObject.NULL : ref);
        return json.toString();
    }

    public String getTopic() {
        return topic;
    }

    public String getEvent() {
        return event;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public String getRef() {
        return ref;
    }

    /**
     * The status of a reply ("ok", "error"), null for other messages.
     */
    public String getResponseStatus() {
        return payload == null ? null : payload.optString("status", null);
    }

    /**
     * Why a reply failed: its response's "reason", null when there is none.
     */
    public String getReason() {
        if (payload == null) {
            return null;
        }
        JSONObject response = payload.optJSONObject("response");
        return response == null ? null : response.optString("reason", null);
    }

    @Override
    public String toString() {
        return "Envelope{topic='" + topic + "', event='" + event + "', payload=" + payload + ", ref='" + ref + "'}";
    }
}
