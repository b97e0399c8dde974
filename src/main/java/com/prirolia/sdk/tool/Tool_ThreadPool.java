/*
 * Keeps one shared cached pool; shutdownNow interrupts running tasks, shutdown lets them finish,
 * and afterwards this pool rejects new tasks.
 */
package com.prirolia.sdk.tool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Tool_ThreadPool {

	public static ExecutorService executors = Executors.newCachedThreadPool();

	public static ExecutorService getCachedThreadPool() {
		return executors;
	}

	public static void clearThreadPool() {
		executors.shutdownNow();
	}

	public static void stopNewThread() {
		executors.shutdown();
	}
}
