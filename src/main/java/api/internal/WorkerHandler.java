package api.internal;

import androidx.annotation.WorkerThread;

/**
 * Receives the outcome of the sign-in step on a worker thread.
 */
@WorkerThread
public interface WorkerHandler {
}
