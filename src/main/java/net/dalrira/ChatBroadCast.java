package net.dalrira;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * A receiver bound to one activity: subclasses add their actions to filter, and the activity
 * registers and unregisters it through registerReceiver/unregisterReceiver.
 */
public abstract class ChatBroadCast extends BroadcastReceiver {


	protected final Activity activity;
	protected final IntentFilter filter = new IntentFilter();
	public boolean isregister;

	public ChatBroadCast(Activity activity) {
		this.activity = activity;
	}

	public void registerReceiver() {
		activity.registerReceiver(this, filter);
		isregister = true;
	}

	public void unregisterReceiver() {
		isregister = false;
		activity.unregisterReceiver(this);
	}
}
