/*
 * Activity that passes its create, start, stop and destroy callbacks on to a list of registered
 * LifeCycleListener objects. Each override calls the superclass first and then notifies the
 * listeners in registration order. LifeCycleListenerAdapter provides empty versions of all four
 * callbacks, so a listener can override only the ones it needs.
 */
package com.elvavan.cnmeach.common.base;

import android.os.Bundle;

import java.util.ArrayList;

public class MonitoredActivity extends BaseActivity {
	public static class LifeCycleListenerAdapter implements LifeCycleListener {

		@Override
		public void onActivityCreated(MonitoredActivity activity) {
		}

		@Override
		public void onActivityDestroyed(MonitoredActivity activity) {
		}

		@Override
		public void onActivityStarted(MonitoredActivity activity) {
		}

		@Override
		public void onActivityStopped(MonitoredActivity activity) {
		}
	}

	public static interface LifeCycleListener {
		public void onActivityCreated(MonitoredActivity activity);

		public void onActivityDestroyed(MonitoredActivity activity);

		public void onActivityStarted(MonitoredActivity activity);

		public void onActivityStopped(MonitoredActivity activity);
	}

	/**
	 * Dispatch iterates this list with for-each, so adding or removing a listener from inside a
	 * callback throws ConcurrentModificationException.
	 */
	private final ArrayList<LifeCycleListener> lifeCycleListeners = new ArrayList<LifeCycleListener>();

	public void addLifeCycleListener(LifeCycleListener listener) {
		// Duplicates are judged by equals, so a listener registered twice still receives each
		// event only once.
		if (lifeCycleListeners.contains(listener))
			return;
		lifeCycleListeners.add(listener);
	}

	public void removeLifeCycleListener(LifeCycleListener listener) {
		lifeCycleListeners.remove(listener);
	}

	/**
	 * Listeners added only after onCreate never receive onActivityCreated.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		for (LifeCycleListener listener : lifeCycleListeners) {
			listener.onActivityCreated(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (LifeCycleListener listener : lifeCycleListeners) {
			listener.onActivityDestroyed(this);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (LifeCycleListener listeners : lifeCycleListeners) {
			listeners.onActivityStarted(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (LifeCycleListener listeners : lifeCycleListeners) {
			listeners.onActivityStopped(this);
		}
	}
}
