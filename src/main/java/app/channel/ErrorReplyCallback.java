/*
 * ErrorReplyCallback adapts an error callback to the message-callback interface: on each message
 * it takes the envelope's reason and hands it to the wrapped error callback.
 */
package app.channel;

import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Envelope;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IErrorCallback;
import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__IMessageCallback;

public class ErrorReplyCallback implements Lib__IMessageCallback {

    public final Lib__IErrorCallback errorCallback;

    public ErrorReplyCallback(Lib__IErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onMessage(Lib__Envelope envelope) {
        // A null envelope still triggers onError, with a null message rather than skipping the
        // call; errorCallback must be non-null or this throws.
        String message = null;
        if (envelope != null) {
            message = envelope.getReason();
        }
        errorCallback.onError(message);
    }
}
