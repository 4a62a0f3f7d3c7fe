/*
 * Runs posted tasks on one background looper thread that is created on first use. post and
 * startThread both hold lock, so creating the thread and queuing a task happen as one step and at
 * most one thread is made.
 */
package app.camera2;

import android.os.Handler;
import android.os.HandlerThread;

public class CameraThread {

    public static CameraThread instance;

    public HandlerThread thread;

    public Handler handler;

    public int openCount = 0;
    public final Object lock = new Object();

    public void post(Runnable runnable) {
        synchronized (lock) {
            startThread();
            handler.post(runnable);
        }
    }

    // Lazily starts the handler thread; only allowed while the thread is open.
    public final void startThread() {
        synchronized (lock) {
            // Once handler exists, openCount is no longer checked, so later posts succeed whatever
            // its value.
            if (handler == null) {
                if (openCount <= 0) {
                    throw new IllegalStateException("Lib__CameraThread is not open");
                }
                thread = new HandlerThread("Lib__CameraThread");
                thread.start();
                handler = new Handler(thread.getLooper());
            }
        }
    }
}
