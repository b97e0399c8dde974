/*
 * Lazily creates one shared thread pool and runs submitted tasks on it. getInstance is
 * synchronized, so concurrent first calls create one instance.
 */
package com.prirolia.protocol.dispatch;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    ThreadPoolExecutor executor;

    private static TaskExecutor taskExecutor;

    private TaskExecutor() {
        // Allows up to 8 threads and 5 queued tasks. Any further task is rejected under the
        // default policy, and idle core threads also end after 200 ms.
        executor = new ThreadPoolExecutor(3, 8, 200, TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(5));
    }

    public static synchronized TaskExecutor getInstance() {
        if (taskExecutor == null) {
            taskExecutor = new TaskExecutor();
        }
        return taskExecutor;
    }

    public void execute(Runnable runnable) {
        executor.allowCoreThreadTimeOut(true);
        executor.execute(runnable);
    }
}
