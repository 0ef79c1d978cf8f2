package com.elvavan.cnmeach.common.util.image;

import com.elvavan.cnmeach.common.base.BaseActivity;

import java.util.ArrayList;

/**
 * Register of the live screens. Every BaseActivity reports its lifecycle steps here; the register
 * keeps them in the order they were created, knows which one is in front, and passes each step on
 * to one listener.
 */
public class ActivityManager {

	public enum ActivityLifeCycleState {
		CREATE, START, RESUME, PAUSE, STOP, DESTROY, FINISH
	}

	public interface ActivityLifecycleListener {
		void onActivityCreated(BaseActivity activity);

		void onActivityStarted(BaseActivity activity);

		void onActivityResumed(BaseActivity activity);

		void onActivityPaused(BaseActivity activity);

		void onActivityStopped(BaseActivity activity);

		void onActivityDestroyed(BaseActivity activity);

		void onActivityRestarted(BaseActivity activity);
	}

	public static final ActivityManager instance = new ActivityManager();

	private final ArrayList<BaseActivity> activities = new ArrayList<BaseActivity>();
	private BaseActivity current;
	private ActivityLifecycleListener listener;

	public static ActivityManager getActivityManager() {
		return instance;
	}

	/**
	 * The screen in front: the last one resumed, or while none is resumed the last one created
	 * that is still alive. Null when no screen is alive.
	 */
	public synchronized BaseActivity getCurrentActivity() {
		if (current != null) {
			return current;
		}
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	/** True when the screen in front is of the class with this simple name. */
	public synchronized boolean isActivityOnTop(String simpleName) {
		BaseActivity top = getCurrentActivity();
		return top != null && top.getClass().getSimpleName().equals(simpleName);
	}

	public synchronized boolean isActivityOnTop(BaseActivity activity) {
		return activity != null && getCurrentActivity() == activity;
	}

	public void setActivityLifeCycleListener(ActivityLifecycleListener l) {
		listener = l;
	}

	/** Records a lifecycle step of a screen and passes it on to the listener. */
	public void notifyLifeCycleStateChanged(ActivityLifeCycleState state, BaseActivity activity) {
		synchronized (this) {
			switch (state) {
			case CREATE:
				if (!activities.contains(activity)) {
					activities.add(activity);
				}
				break;
			case RESUME:
				current = activity;
				break;
			case PAUSE:
			case STOP:
				if (current == activity) {
					current = null;
				}
				break;
			case DESTROY:
			case FINISH:
				activities.remove(activity);
				if (current == activity) {
					current = null;
				}
				break;
			default:
				break;
			}
		}
		ActivityLifecycleListener l = listener;
		if (l == null) {
			return;
		}
		switch (state) {
		case CREATE:
			l.onActivityCreated(activity);
			break;
		case START:
			l.onActivityStarted(activity);
			break;
		case RESUME:
			l.onActivityResumed(activity);
			break;
		case PAUSE:
			l.onActivityPaused(activity);
			break;
		case STOP:
			l.onActivityStopped(activity);
			break;
		case DESTROY:
		case FINISH:
			l.onActivityDestroyed(activity);
			break;
		default:
			break;
		}
	}
}
