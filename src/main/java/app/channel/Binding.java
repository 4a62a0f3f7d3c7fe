/*
 * Binding pairs an event name with the message callback to run for that event, and both fields are
 * final, so a binding never changes after construction.
 */
package app.channel;

import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

import app.util.StringHelper;

public class Binding {

    public final String event;
    public final Lib__IMessageCallback callback;

    public Binding(String event, Lib__IMessageCallback callback) {
        this.event = event;
        this.callback = callback;
    }

    @Override
    public String toString() {
        // The callback is appended through its own toString, so its text depends on the callback's
        // class.
        StringBuilder builder = StringHelper.stringToBuilder("Binding{event='");
        StringHelper.appendDelimited(builder, event, '\'', ", callback=");
        return builder.append(callback).append('}').toString();
    }
}
