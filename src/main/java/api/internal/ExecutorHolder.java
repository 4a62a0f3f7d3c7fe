/*
 * Provides one shared executor with two threads named through NamedThreadFactory and an unbounded
 * queue; idle threads, core ones included, stop after 60 seconds, and the unconfigurable wrapper
 * blocks later resizing.
 */
package api.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import threads.NamedThreadFactory;

public final class ExecutorHolder {

    public static final ExecutorService EXECUTOR;

    static {
        NamedThreadFactory threadFactory = new NamedThreadFactory("GAC_Executor");
        ThreadPoolExecutor executor = new ThreadPoolExecutor(2, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        EXECUTOR = Executors.unconfigurableExecutorService(executor);
    }
}
