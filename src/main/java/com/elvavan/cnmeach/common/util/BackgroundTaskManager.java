/*
 * Runs background Runnables on one shared pool of 5 core and up to 15 threads with a 500-slot
 * queue. When the pool rejects a task, PendingTaskHandler parks it in taskQueue. A single-thread
 * scheduler then runs PendingTaskDrainer every second, resubmitting one parked task per tick.
 */
package com.elvavan.cnmeach.common.util;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BackgroundTaskManager {
	
	private static BackgroundTaskManager instance = new BackgroundTaskManager();
	
	// 线程池拒绝的任务暂存于此，由定时任务每秒重新提交
	final Queue<Runnable> taskQueue = new LinkedList<Runnable>();

	/**
	 * This is declared before executor because field initializers run in textual order, and the
	 * executor takes this handler when it is built.
	 */
	private final RejectedExecutionHandler rejectionHandler = new PendingTaskHandler(this);
	
	private final Runnable drainTask = new PendingTaskDrainer(this);

	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

	protected final ScheduledFuture<?> drainFuture = scheduler.scheduleAtFixedRate(drainTask, 0L, 1000L, TimeUnit.MILLISECONDS);

	
	final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 15, 5000, TimeUnit.SECONDS,
            new ArrayBlockingQueue<Runnable>(500), rejectionHandler);
	
	private BackgroundTaskManager(){
		
	}
	
	public static BackgroundTaskManager getInstance(){
		return instance;
	}
	
	final boolean hasPendingTasks() {
		return !taskQueue.isEmpty();
	}
	
	public void execute(Runnable task){
		if(null!= task){
			executor.execute(task);
		}
		
	}
}
