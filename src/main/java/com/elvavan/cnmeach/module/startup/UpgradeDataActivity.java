/*
 * Shows a progress bar while an ImageLoadTask runs UpgradeTaskCallback, which creates the chat
 * history store and loads history into App.myDatingTask. UpgradeProgressHandler animates the bar
 * on its own schedule. finishUpgrade runs once progress is 100 and dataReady is true, from
 * whichever of the handler or the callback sees both last. It then clears App.isDatabaseUpdate and
 * posts a routing code to UpgradeFinishHandler.
 */
package com.elvavan.cnmeach.module.startup;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.image.ImageLoadCallback;
import com.elvavan.cnmeach.common.util.image.ImageLoadTask;

public class UpgradeDataActivity extends TitleBarActivity {
	TextView progressText;

	ProgressBar progressBar;

	/**
	 * Percent shown on the bar, from 0 to 100, stepped by UpgradeProgressHandler.
	 */
	int progress = 0;
	
	private final int progressTarget = 100;

	private final int checkDelay = 1000;

	private final int guideMessage = 4000;

	private final int retryDelay = 1000;

	/**
	 * Set by the task callback in onPostExecute once the history load is done.
	 */
	boolean dataReady = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, getClass().getSimpleName());
		initContentView(null);
		startUpgrade();
		setSlidConfig(SligConfig.NON);
	}

	protected void initContentView(View contentView) {
		addContentLayout(R.layout.upgrade_layout);
		progressBar = (android.widget.ProgressBar) findViewById(R.id.progressBar1);
		progressText = (TextView) findViewById(R.id.progress);
		hideTitleBar();
		progressBar.setProgress(0);
	}

	/**
	 * Back presses are ignored, so the screen stays until the upgrade routes onward.
	 */
	@Override
	public void onBackPressed() {

	}

	final void loadChatHistory() {
		// Locks the shared list and fills it only when it is empty, so a repeat call adds no
		// duplicate history.
		synchronized (App.myDatingTask) {
			if (App.myDatingTask.size() == 0) {
				App.myDatingTask.addAll(App.dbUtil.loadAllChatHistory());
			}
		}
	}

	private void startUpgrade() {
		ImageLoadTask task = new ImageLoadTask(taskCallback);
		task.execute("");

		// The first tick comes after 100 ms; code 1000 is also the one the task callback checks
		// with hasMessages.
		progressHandler.sendEmptyMessageDelayed(1000,
				100);
	}

	final void finishUpgrade() {
		App.isDatabaseUpdate = false;
		// Posts code 3 when logged off or without a username, 0 for a returning user, and
		// guideMessage (4000) on first use.
		if (App.isUserLogoff) {
			finishHandler.sendEmptyMessage(3);
		} else {
			if (App.myAccount.getUsername() != null) {
				if (!App.isFirstUse) {
					finishHandler.sendEmptyMessage(0);
				} else {
					finishHandler.sendEmptyMessage(guideMessage);
				}
			} else {
				finishHandler.sendEmptyMessage(3);
			}
		}
	}

	private ImageLoadCallback taskCallback = new UpgradeTaskCallback(this);

	private Handler finishHandler = new UpgradeFinishHandler(this);

	Handler progressHandler = new UpgradeProgressHandler(this);
}
