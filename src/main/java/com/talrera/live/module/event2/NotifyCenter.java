package com.talrera.live.module.event2;

import com.talrera.live.utils.TaskManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static listener registry; notifications run on a TaskManager worker, then each listener is
 * called on the main thread.
 */
public class NotifyCenter
{
    public static void addListener(NotifyListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(NotifyListener listener) {
        listeners.remove(listener);
    }

    /**
     * Shared by all callers; copy-on-write list, so the iteration in NotifyBroadcastTask works on
     * a stable snapshot while listeners are added or removed.
     */
    static final List<NotifyListener> listeners = new CopyOnWriteArrayList<NotifyListener>();

    public interface NotifyListener
    {
        void onNotify(Object payload);
    }

    static void notifyListeners(Object payload) {
        TaskManager.getInstance(NotifyCenter.class.getName()).submit(new NotifyBroadcastTask(payload));
    }

    /**
     * Returns at once; the payload is handed to the worker queue and a null payload is dropped
     * there.
     */
    public void postNotification(Object payload) {
        TaskManager.getInstance(NotifyCenter.class.getName()).submit(new NotifyPostTask(this, payload));
    }
}
