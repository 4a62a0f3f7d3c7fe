/*
 * Runs a Task and returns its value; meant for worker threads only.
 */
package app.concurrent;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface BackgroundTaskRunner {
    interface Task<T> {
        T execute();
    }

    <T> T runTask(Task<T> task);
}
