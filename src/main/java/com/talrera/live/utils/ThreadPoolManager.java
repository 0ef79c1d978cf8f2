package com.talrera.live.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 按名字分组的线程池
 */
public class ThreadPoolManager {

    private static final Map<String, ThreadPoolManager> pools = new ConcurrentHashMap<String, ThreadPoolManager>();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadPoolManager getInstance(String name) {
        ThreadPoolManager manager = pools.get(name);
        if (manager == null) {
            manager = new ThreadPoolManager();
            pools.put(name, manager);
        }
        return manager;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }
}
