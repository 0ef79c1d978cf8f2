/*
 * A rejection policy that parks each task the owner's executor refuses in taskQueue, instead of
 * throwing RejectedExecutionException as the executor's default policy does, so PendingTaskDrainer
 * can resubmit it.
 */
package com.elvavan.cnmeach.common.util;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class PendingTaskHandler implements RejectedExecutionHandler {
	final BackgroundTaskManager owner ;

	PendingTaskHandler(BackgroundTaskManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
		owner.taskQueue.offer(r);
	}
}
