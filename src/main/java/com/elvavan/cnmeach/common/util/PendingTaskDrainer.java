/*
 * A scheduled step that moves one parked task per run from the owner's taskQueue back into its
 * executor; a second rejection puts it back at the tail.
 */
package com.elvavan.cnmeach.common.util;

class PendingTaskDrainer implements Runnable {
	final BackgroundTaskManager owner;
	PendingTaskDrainer(BackgroundTaskManager owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void run() {
		if (owner.hasPendingTasks()) {
			owner.executor.execute(owner.taskQueue.poll());
		}
	}
}
