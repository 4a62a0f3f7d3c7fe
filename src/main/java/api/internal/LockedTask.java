/*
 * Base for Runnables whose runLocked work must run only while holding the ConnectingState's lock.
 */
package api.internal;

import android.os.Message;

import androidx.annotation.WorkerThread;

public abstract class LockedTask implements Runnable {

    public final ConnectingState client;

    public LockedTask(ConnectingState client, TaskRunner runner) {
        this.client = client;
    }

    @WorkerThread
    @Override
    public void run() {
        ConnectingState lockedClient = client;
        lockedClient.lock.lock();

        try {
            // Thread.interrupted also clears the interrupt flag. An interrupted task skips its
            // work, but the finally block still releases the lock.
            if (Thread.interrupted()) {
                return;
            }

            runLocked();
        } catch (RuntimeException ex) {
            // Pass the failure on to the owner's handler.
            ApiClientManager manager = client.owner;
            // A RuntimeException is sent to the owner's handler as a message with what 2 instead
            // of propagating on the worker thread. Errors are not caught here.
            Message message = manager.handler.obtainMessage(2, ex);
            manager.handler.sendMessage(message);
        } finally {
            ConnectingState unlockedClient = client;
            unlockedClient.lock.unlock();
        }

    }

    @WorkerThread
    public abstract void runLocked();
}
