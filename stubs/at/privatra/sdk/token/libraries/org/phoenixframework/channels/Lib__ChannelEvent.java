/*
 * STAND-IN (card SDK): part of the Phoenix channels client the SDK repackaged under this name (no
 * registry serves it), written from its callers in app.token and app.channel, over OkHttp's websocket.
 */
package at.privatra.sdk.token.libraries.org.phoenixframework.channels;

/**
 * The protocol's own events.
 */
public final class Lib__ChannelEvent {

    public static final String CLOSE = "phx_close";
    public static final String ERROR = "phx_error";
    public static final String JOIN = "phx_join";
    public static final String REPLY = "phx_reply";
    public static final String LEAVE = "phx_leave";
}
