package lib.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs blocking work (device commands) off the UI thread.
 */
public class TaskExecutor {
    /**
     * A cached pool gives each task an idle or new thread, so no task waits in a queue.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
