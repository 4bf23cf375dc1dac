package com.lanbevio.yinyu.utili;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the main thread. A task may never return, so the pool grows as needed.
 */
public class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstantiation() {
        return instance;
    }

    public void addTask(Runnable task) {
        executor.execute(task);
    }
}
