/*
 * Shows the reward missions fetched from the mission API as a horizontal gallery of cards, with a
 * dot indicator, an unread badge and the selected mission's title and text. onCreate registers a
 * login receiver, loads the background and five reward icons, and binds the views. Each onResume
 * requests the list again. onGetTaskList copies the result into the shared missions list and posts
 * to a handler that builds the adapter and refreshes the views. Clicks go through openMission,
 * which either toasts a hint for a locked mission or starts the list, Xmission or detail screen;
 * the receiver is unregistered on either finish path and the bitmaps are recycled in onDestroy.
 */
package com.elvavan.cnmeach.notused;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caltenor.view.library.ALGallery;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.MissionInfoWidget;
import com.elvavan.cnmeach.module.task.MissionListActivity;
import com.elvavan.cnmeach.module.task.NewMissionDetailActivity;
import com.elvavan.cnmeach.module.task.XmissionActivity;

import java.util.ArrayList;

import net.jalvovia.get.parser.base.BaseHttpManager;
import net.dalrira.MissionInfo;
import net.dalrira.VersionConfig;
import net.calnovan.XmissionPrefs;

public class NewRewardMissionActivity extends TitleBarActivity implements
		BaseActivity.TimeoutCallback {
	private final String tag = "NewRewardMissionActivity";
	private BaseHttpManager taskRequester;
	/**
	 * Backing list shared by reference with MissionAdapter, so clearing and refilling it in
	 * onGetTaskList changes what the gallery shows without building a new adapter.
	 */
	ArrayList<MissionInfo> missions = new ArrayList<MissionInfo>();
	private ALGallery gallery;
	ImageView bottomImage;
	private int unreadCount = 0;
	private TextView alertText;
	private TextView infoText;
	private TextView titleText;
	private MissionAdapter missionAdapter;
	private LinearLayout indicatorLayout;
	private LinearLayout buttomLayout;
	/**
	 * Index into missions used by the detail button; it also picks the highlighted dot when the
	 * indicator is rebuilt.
	 */
	int selectedIndex = 0;
	/**
	 * Set on the first refresh, so later reloads leave the gallery's current selection alone
	 * instead of selecting again.
	 */
	private boolean defaultSelectionDone;

	private ArrayList<BitmapDrawable> rewardIcons = new ArrayList<BitmapDrawable>();

	/**
	 * Order matters: rewardIcons is filled in this order and bindMission picks the icon at mission
	 * id minus one, so id 1 gets the first icon and id 5 the last.
	 */
	private int[] iconResIds = new int[] { R.drawable.task_icon_novice_new4,
			R.drawable.task_icon_primary_new4,
			R.drawable.task_icon_intermediate_new4,
			R.drawable.task_icon_advanced_new4,
			R.drawable.task_icon_xmission_new4 };

	private BroadcastReceiver loginDoneReceiver = new RewardMissionReceiver(
			this);

	private AdapterView.OnItemSelectedListener itemSelectedListener = new MissionSpinnerListener(
			this);
	
	private AdapterView.OnItemClickListener itemClickListener = new MissionItemClickListener(this);
	/**
	 * Message codes for handler; both close the loading progress, and only loadedMessage redraws
	 * the list.
	 */
	private final int loadedMessage = 0;
	private final int failMessage = 1;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			NewRewardMissionActivity.this.dismissLoadingProgress();
			switch (msg.what) {
			case loadedMessage:
				showMissionList();
				break;
			case failMessage:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishAllActivityStackRequest();
		App.registerActivity(this, tag);
		// Order is required: onPrepareLoad creates taskRequester and registers the receiver, and
		// loadBitmapDrawable must set background before initViews passes it to setBackground.
		onPrepareLoad();
		loadBitmapDrawable();
		initViews(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is requested on every resume, not only once, so coming back from a mission
		// screen reloads it; the request only goes out when App.isSendDataEnable is true.
		gallery.setOnItemSelectedListener(itemSelectedListener);
		onPrepareAction();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		// Bitmaps are recycled before the superclass teardown, so nothing may draw them after this
		// point.
		destroyBitmapDrawable();
		super.onDestroy();
	}

	@Override
	public void finish() {
		super.finish();
		// Both finish paths unregister the login receiver and cancel the pending timeout.
		onPrepareView();
		cancelTimeoutEvent();
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		onPrepareView();
		cancelTimeoutEvent();
	}

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
		taskRequester = new BaseHttpManager(this);
		setFinishActivityRequest(false);
		onPrepareData();
	}

	@SuppressWarnings("deprecation")
	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		// Reassigns the inherited background field, which initViews later applies to R.id.parent.
		background = BitmapUtil.createBitmapDrawable(R.drawable.task_home_up_bg);

		for (int i = 0; i < iconResIds.length; i++) {
			rewardIcons.add(BitmapUtil.createBitmapDrawable(iconResIds[i]));
		}
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(background);

		for (BitmapDrawable b : rewardIcons) {
			BitmapRecycler.recycle(b);
		}
	}

	protected void initViews(View container) {
		addContentLayout(R.layout.new_reward_mission);

		this.setBackground(R.id.parent, background);
		applyTitleBarConfig();
		initViews();
		onPrepareExtras();
	}

	@Override
	protected void onPrepareAction() {
		super.onPrepareAction();
		if (App.isSendDataEnable()) {
			String url = VersionConfig.MISSION_API + "/task/main";
			taskRequester.fetchListAsync(url);
			// The progress indicator stays until the handler receives a message or onTimeout
			// fires.
			showLoadingProgress();
		}
	}

	private void initViews() {
		infoText = ((TextView) findViewById(R.id.mission_info));
		titleText = ((TextView) findViewById(R.id.mission_title));
		buttomLayout = (LinearLayout) findViewById(R.id.buttom_layout);
		indicatorLayout = ((LinearLayout) findViewById(R.id.indicator));
		alertText = (TextView) findViewById(R.id.alert);
		initGallery();
	}

	@Override
	protected void onPrepareExtras() {
		super.onPrepareExtras();
		findViewById(R.id.normal_task).setOnClickListener(this);
		findViewById(R.id.mission_data_detail).setOnClickListener(this);
	}

	@Override
	protected void onPrepareData() {
		super.onPrepareData();
		IntentFilter filter = new IntentFilter(
				Events.NOTIFY_UI_LOGIN_PROCCESS_DONE);
		registerReceiver(loginDoneReceiver, filter);
	}

	@Override
	protected void onPrepareView() {
		super.onPrepareView();
		try {
			// Wrapped because unregistering a receiver that is no longer registered throws
			// IllegalArgumentException, which can happen when both finish variants run.
			unregisterReceiver(loginDoneReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void applyTitleBarConfig() {
		setCenterTextViewMessage(R.string.txt_bounty_missions);
	}

	private void initGallery() {
		gallery = ((ALGallery) findViewById(R.id.gallery1));
		bottomImage = (ImageView) findViewById(R.id.gallery1_bottom_image);
		gallery.setOnItemClickListener(itemClickListener);
	}

	/**
	 * This callback is invoked when new reward mission is received.
	 * 
	 * @param missions
	 *            The reward missions.
	 * @param unreadMissions
	 *            The unread number.
	 */
	@Override
	public void onGetTaskList(ArrayList<MissionInfo> missions, int current,
			int unreadMissions) {
		super.onGetTaskList(missions, current, unreadMissions);
		// The unread count is stored even for an empty list, but only a non-empty list posts
		// loadedMessage, so the badge is redrawn only together with a new list.
		unreadCount = unreadMissions;

		if (missions == null || missions.size() <= 0) {
			return;
		}

		// Refilled in place rather than reassigned, to keep the reference MissionAdapter holds.
		this.missions.clear();
		this.missions.addAll(missions);
		handler.sendEmptyMessage(loadedMessage);
	}

	@Override
	public void onConnectFail() {
		super.onConnectFail();
		handler.sendEmptyMessage(failMessage);
	}

	@Override
	public void onTimeout() {
		dismissLoadingProgress();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.mission_data_detail:
			// Skips the button until a list has loaded; selectedIndex starts at 0, so the first
			// mission opens if nothing else was chosen.
			if (missions.size() > 0) {
				final MissionInfo info = missions.get(selectedIndex);
				openMission(info, false, 0);
			}
			break;

		case R.id.normal_task:
			// A null info with isNormal true falls to the second branch of openMission and opens
			// MissionListActivity.
			openMission(null, true, 0);
			break;
		}
	}

	/**
	 * Fills the title and description views from the mission at the given position; does nothing
	 * when no missions are loaded.
	 */
	final void showMissionText(int position) {
		if (missions.size() <= 0 || missions.size() < position) {
			return;
		}

		final MissionInfo info = missions.get(position);
		this.titleText.setText(info.getTitle());
		this.infoText.setText(info.getDesc());
	}

	private void buildIndicator() {
		// Dots are removed and re-added on every refresh so their count follows the adapter, e.g.
		// four missions give four dots with the one at selectedIndex highlighted.
		indicatorLayout.removeAllViews();

		for (int i = 0; i < gallery.getAdapter().getCount(); i++) {
			ImageView imageview = new ImageView(this);
			imageview.setPadding(5, 0, 5, 0);
			imageview
					.setImageResource(R.drawable.task_point_unchecked_new4);
			indicatorLayout.addView(imageview);
		}

		updateIndicator(selectedIndex);
	}

	final void updateIndicator(int selectedPosition) {
		// Relies on buildIndicator having added one child per adapter item; each dot is set to
		// current when its index equals selectedPosition and to unchecked otherwise.
		for (int i = 0; i < gallery.getAdapter().getCount(); i++) {
			ImageView imageview = (ImageView) indicatorLayout.getChildAt(i);
			imageview.setImageResource(selectedPosition == i ? R.drawable.task_point_current_new4
					: R.drawable.task_point_unchecked_new4);
		}
	}

	final void showMissionList() {
		if (missionAdapter == null) {
			// The adapter is created only on the first successful load; later loads reuse it and
			// rely on notifyDataSetChanged.
			missionAdapter = new MissionAdapter(this, missions);
			gallery.setAdapter(missionAdapter);
		}
		refreshViews();
	}

	private void refreshViews() {
		buildIndicator();
		missionAdapter.notifyDataSetChanged();
		updateAlertText();
		selectFirstUnlocked();
	}

	/**
	 * Select the default view focus.
	 */
	private void selectFirstUnlocked() {
		if (defaultSelectionDone) {
			return;
		}

		// Set before the loop, so a list with no unlocked missions also counts as done.
		defaultSelectionDone = true;
		if (missions.size() > 0) {
			// Each unlocked mission in order is passed to setSelection, so the one left selected
			// is the last unlocked mission; for locked, unlocked, unlocked, locked the gallery
			// ends on index 2. Null entries are skipped.
			for (int i = 0; i < missions.size(); i++) {
				MissionInfo info = missions.get(i);
				if (info == null) {
					continue;
				}

				if (!info.isLocked()) {
					gallery.setSelection(i, true);
				}
			}
		}
	}

	private void updateAlertText() {
		if (unreadCount > 0) {
			showView(alertText);
			// The badge shows the raw count, e.g. 3 unread gives "3"; zero or less hides it.
			alertText.setText(unreadCount + "");
		} else {
			goneView(alertText);
		}
	}

	private class MissionAdapter extends ViewAdapter {
		private ArrayList<MissionInfo> missions;
		private BaseActivity activity;

		public MissionAdapter(BaseActivity activity,
				ArrayList<MissionInfo> missions) {
			this.missions = missions;
			this.activity = activity;
		}

		@Override
		public void clear() {
			super.clear();
			if (missions != null) {
				missions.clear();
				missions = null;
			}
			activity = null;
		}

		@Override
		public int getCount() {
			return missions.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId carry no data; cards are bound from position alone in getView.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MissionInfoWidget card;
			// A recycled view is cast straight to MissionInfoWidget, the only type this adapter
			// creates.
			if (convertView == null) {
				card = new MissionInfoWidget(activity);
			} else {
				card = (MissionInfoWidget) convertView;
			}

			bindMission(card, position);
			return card;
		}

		private void bindMission(MissionInfoWidget card, int position) {
			if (missions == null || missions.size() < position) {
				return;
			}

			MissionInfo info = missions.get(position);
			String title = info.getTitle();
			card.setMissionTitle(title);
			// The lock is hidden first because a recycled card may still show the lock of the
			// mission it held before.
			card.hideLock();

			if (info.isLocked()) {
				card.showLock();
			} else {
				// Unlocked missions with a positive complete count show that count as text, e.g. 2
				// becomes "2"; zero adds nothing.
				if (info.getComplete() > 0) {
					card.showLockText(info.getComplete() + "");
				}
			}

			// Mission ids index the icons from 1, so an id must lie between 1 and the five icons;
			// id 4 gets index 3, the advanced icon.
			card.setMissionIcon(rewardIcons.get(info.getId() - 1));
		}
	}

	final void openMission(MissionInfo info, boolean isNormal, int position) {
		Intent intent = null;

		// The X_TASK mission takes its own route: locked gives a hint toast, already obtained
		// opens the detail screen directly, otherwise XmissionActivity starts.
		if (info != null && info.getId() == MissionInfo.X_TASK) {
			// A locked mission only shows a hint naming the last unlocked one.
			if (info != null && info.isLocked()) {
				final String lastOffered = findLastUnlockedTitle();
				// findLastUnlockedTitle returns null when nothing is unlocked, which
				// TextUtils.isEmpty treats as empty, giving the generic message instead of the
				// formatted one.
				if (TextUtils.isEmpty(lastOffered)) {
					ToastUtil2.getInstance().showCenterToast(
							getString(R.string.string_new_mission_return));
				} else {
					String alert = String.format(
							getString(R.string.string_new_mission_return2),
							lastOffered, info.getTitle());
					ToastUtil2.getInstance().showCenterToast(alert);
				}

				return;
			}
			if (XmissionPrefs.isXmissionGot()) {
				// Returns straight after because openMissionDetail starts its own intent with
				// different extras.
				openMissionDetail(info);
				return;
			} else {
				intent = new Intent(NewRewardMissionActivity.this,
						XmissionActivity.class);
			}
		} else {

			if (info != null && info.isLocked()) {
				final String lastOffered = findLastUnlockedTitle();
				if (TextUtils.isEmpty(lastOffered)) {
					ToastUtil2.getInstance().showCenterToast(
							getString(R.string.string_new_mission_return));
				} else {
					String alert = String.format(
							getString(R.string.string_new_mission_return2),
							lastOffered, info.getTitle());
					ToastUtil2.getInstance().showCenterToast(alert);
				}

				return;
			}

			intent = new Intent(NewRewardMissionActivity.this,
					MissionListActivity.class);
		}

		// Both remaining routes get the same three extras; info is null for the normal task
		// button.
		intent.putExtra("position", position);
		intent.putExtra("info", info);
		intent.putExtra("isNormal", isNormal);
		startMyActivity(intent);
	}

	private String findLastUnlockedTitle() {
		String lastOffered = null;
		// Each unlocked mission overwrites the result, so it ends as the title of the last
		// unlocked mission in list order, or null if all are locked.
		for (MissionInfo mission : missions) {
			if (!mission.isLocked()) {
				lastOffered = mission.getTitle();
			}
		}

		return lastOffered;
	}

	private void openMissionDetail(final MissionInfo info) {
		Intent intent = new Intent(NewRewardMissionActivity.this,
				NewMissionDetailActivity.class);
		// Writes into the MissionInfo held in missions, so the change stays on that list entry
		// after the screen opens.
		info.setTask_step_id("60000");
		intent.putExtra("info", info);
		intent.putExtra("isNormal", false);
		intent.putExtra("isXmission", true);
		startMyActivity(intent);
	}
}
