/*
 * STAND-IN (card SDK): part of the Phoenix channels client the SDK repackaged under this name (no
 * registry serves it), written from its callers in app.token and app.channel, over OkHttp's websocket.
 */
package at.privatra.sdk.token.libraries.org.phoenixframework.channels;

public interface Lib__IMessageCallback {

    void onMessage(Lib__Envelope envelope);
}
