/*
 * PushTimeoutTask is a Runnable that calls off on push.a with push.f, then calls onTimeout on
 * push.g.a whenever that field is non-null.
 */
package app.channel;

import at.privatra.sdk.token.libraries.org.phoenixframework.channels.Lib__Push;

public class PushTimeoutTask implements Runnable {

    public final Lib__Push push;

    public PushTimeoutTask(Lib__Push push) {
        this.push = push;
    }

    @Override
    public void run() {
        push.a.off(push.f);
        if (push.g.a != null) {
            push.g.a.onTimeout();
        }
    }
}
