package net.dalrira;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hides a panel after the given number of seconds unless finish() is called first; the handler,
 * when given, is told with an empty message whose what is the panel's id.
 */
public class ChatDialogDismissThread extends Thread {


	private final ViewGroup group;
	private final Handler handler;
	private final int seconds;
	private volatile boolean finished;

	public ChatDialogDismissThread(ViewGroup group, Handler handler, int seconds) {
		this.group = group;
		this.handler = handler;
		this.seconds = seconds;
	}

	public void finish() {
		finished = true;
		interrupt();
	}

	@Override
	public void run() {
		try {
			Thread.sleep(seconds * 1000L);
		} catch (InterruptedException e) {
			return;
		}
		if (finished) {
			return;
		}
		group.post(new Runnable() {
			@Override
			public void run() {
				if (!finished) {
					group.setVisibility(View.GONE);
				}
			}
		});
		if (handler != null) {
			handler.sendEmptyMessage(group.getId());
		}
	}
}
