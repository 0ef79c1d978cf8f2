/*
 * Runs Runnables on a cached thread pool and keeps their Futures under the manager's tag, so a
 * group can be cancelled together. submit hands each task to the executor, then track adds a weak
 * reference to its Future to the list stored for the tag. cancelAll cancels every Future in a
 * tag's list that is still reachable, then drops the list. getInstance lazily creates one shared
 * manager.
 */
package com.talrera.live.utils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskManager {

    private ThreadPoolExecutor executor;

    /**
     * The map holds its keys weakly and each Future only through a WeakReference, so entries and
     * Futures can disappear once nothing else refers to them.
     */
    private Map<String, List<WeakReference<Future<?>>>> futureMap;
    private String tag;

    private static TaskManager instance = null;

    public TaskManager(String tag) {
        this.tag = tag;
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        futureMap = new WeakHashMap<String, List<WeakReference<Future<?>>>>();
    }

    /**
     * The tag matters only on the first call; later calls return the existing instance whatever
     * tag they pass.
     */
    public static TaskManager getInstance(String tag) {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager(tag);
                }
            }
        }
        return instance;
    }

    public void submit(Runnable runnable) {

        Future<?> future = this.executor.submit(runnable);
        track(future);
    }

    private void track(Future<?> future) {
        // With a null tag, tasks still run but are not recorded, so cancelAll cannot reach them.
        if (tag == null) {
            return;
        }

        List<WeakReference<Future<?>>> futureList = futureMap.get(tag);
        if (futureList == null) {
            futureList = new LinkedList<WeakReference<Future<?>>>();
            futureMap.put(tag, futureList);
        }

        futureList.add(new WeakReference<Future<?>>(future));
    }

    /**
     * The tag parameter hides the field, and submit only records Futures under the manager's own
     * tag. Because the entry is removed at the end, a second call for the same tag does nothing.
     */
    public void cancelAll(String tag, boolean interruptIfRunning) {
        List<WeakReference<Future<?>>> futureList = futureMap.get(tag);
        if (futureList != null) {
            for (WeakReference<Future<?>> futureRef : futureList) {
                Future<?> future = futureRef.get();
                if (future != null) {
                    future.cancel(interruptIfRunning);
                }
            }
        }
        futureMap.remove(tag);
    }
}
