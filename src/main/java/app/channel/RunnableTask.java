/*
 * RunnableTask lets any Runnable be scheduled on a java.util.Timer by forwarding run to it.
 */
package app.channel;

import java.util.TimerTask;

public class RunnableTask extends TimerTask {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
