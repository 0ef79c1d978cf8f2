/*
 * A Runnable whose run does nothing; the scheduler keeps one as its idle task.
 */
package net.calnovan;

class NoopTask implements Runnable {

    final RandomVisitScheduler scheduler;

    /* package */NoopTask(RandomVisitScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {

    }
}
