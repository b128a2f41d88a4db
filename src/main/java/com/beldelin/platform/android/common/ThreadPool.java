/*
 * An enum singleton holding one cached thread pool, which makes threads on demand and reuses idle
 * ones.
 */
package com.beldelin.platform.android.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background executor.
 */
public enum ThreadPool {
	INSTANCE;

	private final ExecutorService executor = Executors.newCachedThreadPool();

	public void addTask(Runnable task) {
		// Tasks start at once on a free or new thread; none of them is queued behind another.
		executor.execute(task);
	}
}
