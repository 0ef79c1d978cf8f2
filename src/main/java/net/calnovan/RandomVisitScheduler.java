/*
 * Lazily created singleton that owns a Handler and a RandomVisitTask. stop is called by
 * TalreraServiceHandler for message 41; it clears the running flag and removes pending posts of
 * that task from the handler.
 */
package net.calnovan;

import android.os.Handler;

import java.util.Random;

/**
 * 随机拜访消息调度器（单例）
 *
 */
public class RandomVisitScheduler {

    /**
     * new Handler() binds to the looper of the thread that first calls getInstance.
     */
    private Handler handler = new Handler();
    private final int maxRetries = 3;
    private final int intervalMillis = 60 * 1000;
    private final int maxVisits = 3;
    private int visitCount = 0;
    private boolean running = false;
    private Runnable sendVisitTask = new RandomVisitTask(this);
    private Runnable idleTask = new NoopTask(this);

    private Random random = new Random();
    private static RandomVisitScheduler instance;


    public static RandomVisitScheduler getInstance() {
        if (instance == null) {
            instance = new RandomVisitScheduler();
        }
        return instance;
    }

    public synchronized void stop() {
        running = false;
        handler.removeCallbacks(sendVisitTask);
    }
}
