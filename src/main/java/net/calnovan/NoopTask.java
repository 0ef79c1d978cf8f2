package net.calnovan;

class NoopTask implements Runnable {

    final RandomVisitScheduler scheduler;

    /* package */NoopTask(RandomVisitScheduler obj) {
        scheduler = obj;
    }

    @Override
    public void run() {

    }
}
