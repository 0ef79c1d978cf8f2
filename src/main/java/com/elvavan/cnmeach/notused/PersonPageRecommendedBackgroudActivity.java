/*
 * Shows a grid of recommended backgrounds for the user's personal page and lets the user download
 * them. onCreate binds the views and registers a receiver for download, purchase and share-text
 * notifications. It then broadcasts requests for the share text and the background list. The list
 * comes back through handleGetPersionTuijianBg, which stores it and calls showBackgrounds.
 * Download progress from MediaDownloadManager returns through the DownloadListener callbacks,
 * which update adapter rows keyed by the task's tag. finish detaches the listener and the
 * receiver, so no callbacks reach the closing activity.
 */
package com.elvavan.cnmeach.notused;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.alutils.ResourceDownloadHolder.MediaDownloadManager;
import com.elvavan.cnmeach.common.util.image.AsyncTask;
import com.elvavan.cnmeach.common.util.net.download.ALHttpDownloadTask;
import com.elvavan.cnmeach.common.util.net.download.DownloadListener;

import java.util.ArrayList;

import net.dalrira.PersonRecommendedBackground;
import net.calnovan.ALXmppEvent;

public class PersonPageRecommendedBackgroudActivity extends BaseActivity
		implements View.OnClickListener , DownloadListener{

	private ImageButton backButton;  
	private TextView titleView;
	private GridView backgroundGrid;
	private TextView emptyView;
	PersonPageRecommendBackgroudsAdapter backgroundAdapter;
	private final String logTag = "PersonPageRecommendedBackgroudActivity";
	/**
	 * True from onStop until the next onStart.
	 */
	private boolean stopped = false;
	IntentFilter receiverFilter = new IntentFilter();
	/**
	 * 30000 ms, i.e. 30 seconds.
	 */
	private final long timeoutMillis = 30000l;
	String shareText;
	/**
	 * Stays null unless the user's vcard has a non-empty icon background id; bindViews passes it
	 * to the adapter.
	 */
	String currentBackgroundId = null;
	
	/**
	 * Null until handleGetPersionTuijianBg assigns it, so showBackgrounds must only run after that
	 * assignment.
	 */
	ArrayList<PersonRecommendedBackground> backgrounds = null;
	/**
	 * Registered in onCreate via registerBackgroundReceiver. It is unregistered in both finish and
	 * onDestroy, so the second unregister may throw and is caught.
	 */
	private BroadcastReceiver receiver = new PersonRecommendedBackgroundReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, logTag);
		setContentRes(R.layout.person_recommendedbackgroud);
		bindViews();
		// The receiver is registered before the requests below are broadcast, so the share-text
		// result notification can already be received when it arrives.
		registerBackgroundReceiver();
		requestTaskShareText();
		Intent intent = new Intent(Events.ACTION_REQUEST_GET_PERSON_RECOMMEND_BACKGROUND);
		sendBroadcast(intent);
		// The loading indicator is only shown when sending data is enabled; showBackgrounds and
		// handleGetPersionTuijianBg dismiss it.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
		}
		// Makes this activity the download manager's single listener; finish resets it to null.
		MediaDownloadManager.getInstance().setListener(this);
		// Clears the recommend-background preference flag; commit writes it synchronously.
		App.settings.edit().putBoolean(getString(R.string.sp_key_recommend_background), false).commit();
	}
	
	/**
	 * A polling timer behind a progress dialog. While done is true it sleeps one second per pass.
	 * With elapsedSeconds starting at 0, passes 0 through 30 sleep, and at 31 the check exceeds
	 * 30, so done turns false after about 31 seconds. activity must be assigned before execute,
	 * because onPreExecute builds the dialog from it.
	 */
	class ProcessTask extends AsyncTask<String, String, String>{
		
		public boolean done;
		private ProgressDialog progressDialog;
		private int elapsedSeconds;
		PersonPageRecommendedBackgroudActivity activity;

		@Override
		protected String doInBackground(String... params) {
			// waits while done is set, giving up after about 30 seconds
			while(done){
				if(elapsedSeconds > 30){
					done = false;
					break;
				}else{
					try {
						Thread.sleep(1000);
						elapsedSeconds++;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cancels any dialog left from an earlier run before showing a new one.
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.cancel();
				progressDialog =null;
			}
			// The dialog is indeterminate and cancelable (true, true); cancelling it goes to
			// ProcessTaskCancelListener.
			progressDialog = ProgressDialog.show(activity, activity.getString(R.string.string_please_wait), 
					activity.getString(R.string.string_progress_content), true, true);
			progressDialog.setOnCancelListener(new ProcessTaskCancelListener(this));
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// The timeout toast appears only if the dialog is still showing, meaning neither
			// finish nor a cancel closed it first.
			if(progressDialog != null && progressDialog.isShowing()){
				progressDialog.cancel();
				Toast.makeText(activity, R.string.home_enter_chatroom_timeout, Toast.LENGTH_SHORT).show();
			}
		}
		
		public void finish(){
			if(progressDialog!= null && progressDialog.isShowing()){
				progressDialog.cancel();
			}
			// Setting 31 makes the next elapsedSeconds > 30 check true, so the background loop
			// exits within about a second.
			elapsedSeconds = 31;
		}
	}
	
	private void requestTaskShareText() {
		Intent intent = new Intent(Events.ACTION_REQUEST_TASK_SHARE_TEXT);
		intent.putExtra("isTaskTxt", true);
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();
	}

	private void bindViews() {
		setBackView(findViewById(R.id.view_back));
		backButton = (ImageButton) findViewById(R.id.view_back);
		titleView = (TextView) findViewById(R.id.title);
		backgroundGrid = (GridView) findViewById(R.id.backgroud_gridview);
		emptyView = (TextView) findViewById(R.id.no_backgrouditem_tv);
		sharePopWindowView = findViewById(R.id.parent);
		String iconBg = App.getBareFileId(App.myVcard.getIconBackground());
		if(!TextUtils.isEmpty(iconBg)){
			currentBackgroundId = iconBg;
		}
		backgroundAdapter = new PersonPageRecommendBackgroudsAdapter(this,currentBackgroundId);
		backgroundAdapter.setRecyleTag(logTag);
		backgroundGrid.setAdapter(backgroundAdapter);
		backButton.setOnClickListener(this);
		// The user cannot dismiss the loading progress; it closes only when the list arrives.
		setLoadingProgressCancelAble(false);
	}


	private void showBackgrounds() {
		dismissLoadingProgress();

		// An empty list hides the grid and shows the empty-state text instead.
		if (backgrounds.size() > 0) {
			emptyView.setVisibility(View.GONE);
			backgroundGrid.setVisibility(View.VISIBLE);
			backgroundAdapter.setItems(backgrounds);
			// The item click listener is attached only once there are items to click.
			backgroundGrid.setOnItemClickListener(new RecommendedBackgroundItemClickListener(this));
			backgroundAdapter.notifyDataSetChanged();
		} else {
			emptyView.setVisibility(View.VISIBLE);
			backgroundGrid.setVisibility(View.GONE);
		}
	}
	
	private void registerBackgroundReceiver() {
		receiverFilter
				.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
		receiverFilter.addAction(Events.NOTIFY_UI_BUY_PERSON_RECOMMEND_BACKGROUND_SUCCESS);
		receiverFilter.addAction(Events.NOTIFY_UI_GET_TASK_SHARE_TEXT_RESULT);
		registerReceiver(receiver, receiverFilter);
	}
	
	@Override
	protected void onStop() {
		stopped = true;
		// Stopping passes false to recycleBitmaps, while onDestroy passes true; both use logTag to
		// select this screen's bitmaps.
		App.getApplication(this).getBitmapCache().recycleBitmaps(false, logTag);
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		stopped = false;
	}
	
	@Override
	public void finish() {
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		MediaDownloadManager.getInstance().setListener((DownloadListener) null);
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		App.getApplication(this).getBitmapCache().recycleBitmaps(true,logTag);
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(null != backgroundAdapter){
			backgroundAdapter.clearViewHolder();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			goBack();
			break;
		}
	}
	
	private void goBack() {
		finish();
	}

	@Override
	public void onUpdateProcess(ALHttpDownloadTask task) {
		if(backgroundAdapter != null){
			// The task tag serves as the key of the adapter row whose progress is updated.
			backgroundAdapter.setCurDownloadProgress(task.getTag(), task.getProgress());
		}
	}

	@Override
	public void onDownloadFinish(ALHttpDownloadTask task) {
		String bgName = task.getTag();
		if (backgroundAdapter != null ) {
			// On success the row's state text, button selector and visibility all change, then the
			// grid is redrawn.
			backgroundAdapter.setDownLoadStateText(bgName, getString(R.string.string_now_doing));
			backgroundAdapter.setButtomBackGround(bgName, R.drawable.person_recommend_background_green_selector);
			backgroundAdapter.setViewVisibleGone(bgName);
			backgroundAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onPreDownload(String name) {
	}

	@Override
	public void onDownloadFail(ALHttpDownloadTask.ALHttpDownloadErrorCode errorCode, String name,
			ALHttpDownloadTask task) {
		if (backgroundAdapter != null) {
			// A failure puts the row back to the string_did text and the black selector.
			backgroundAdapter.setDownLoadStateText(task.getTag(), getString(R.string.string_did));
			backgroundAdapter.setButtomBackGround(task.getTag(), R.drawable.person_recommend_background_black_selector);
			backgroundAdapter.notifyDataSetChanged();
		}
	}
	@Override
	public void downLoadPicRequire(String downLoadName) {
		super.downLoadPicRequire(downLoadName);
		// Starts the download by name; its progress and result come back through the listener
		// callbacks above.
		MediaDownloadManager.getInstance().downloadByName(this,
				downLoadName, true);
	}

	@Override
	public void handleShareUnlock(ALXmppEvent event) {
		super.handleShareUnlock(event);
		// Only a response code of 0 causes the background list to be requested again.
		if (event.getResponseCode() == 0) {
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_PERSON_RECOMMEND_BACKGROUND);
			sendBroadcast(intent);
		}
	}
	
	@Override
	public void handleWeiboShareSuccess() {
		super.handleWeiboShareSuccess();
		LogUtil2.log("Weibo--回调到了没，擦！");
		// The share success is reported as "homepage" only when the
		// notifyShareUnlockPersonalBgRequest preference is set.
		if (App.settings.getBoolean(
				"notifyShareUnlockPersonalBgRequest", false)) {
			notifyShareSuccess("homepage");
		} 
	}
	@Override
	public void handleGetPersionTuijianBg(ALXmppEvent event) {
		super.handleGetPersionTuijianBg(event);
		dismissLoadingProgress();
		// Unchecked cast; the event's data must be a list of PersonRecommendedBackground.
		backgrounds = (ArrayList<PersonRecommendedBackground>) event.getData();
		showBackgrounds();
	}
}
