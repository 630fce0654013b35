/*
 * One eagerly created pool of three threads for the process; further tasks queue until a thread
 * frees.
 */
package com.galrovel.customized.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务（图片下载）共用的小线程池。
 */
public class ThreadPool {

	private static final ThreadPool instance = new ThreadPool();

	private final ExecutorService executor = Executors.newFixedThreadPool(3);

	public static ThreadPool getInstance() {
		return instance;
	}

	public void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
