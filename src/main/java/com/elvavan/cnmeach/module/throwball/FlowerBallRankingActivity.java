/*
 * Shows four flower-ball leaderboards, each with the user's own value and rank plus up to three
 * top entries. onCreate inflates the layout, shows a loading indicator, binds every view and
 * broadcasts a ranking request. The data arrives through handleXiuQiuRank, which stores it in
 * ranking and calls showRanking to fill the views or show the no-data text. Tapping an entry opens
 * the user's own profile or a friend profile for that entry's jid. Avatars load under the class
 * tag, and the bitmaps cached under that tag are released in onStop and onDestroy.
 */
package com.elvavan.cnmeach.module.throwball;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.NewPersonInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.FlowerBallRanking;
import net.dalrira.FlowerBallRankingInfo;
import net.dalrira.FlowerBallRankingItem;
import net.calnovan.ALXmppEvent;

public class FlowerBallRankingActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The same key is passed to App.registerActivity, to every avatar load and to both
	 * releaseBitmaps calls, which ties those calls together.
	 */
	private final String tag = "FlowerBallRankingActivity";
	IntentFilter intentFilter = new IntentFilter();
	private ImageButton backButton;
	private ScrollView dataScrollView;
	private ProgressBar progressBar;
	private TextView noDataText;
	/**
	 * Each board has three slots numbered 1 to 3, and each slot has a clickable row, name, avatar
	 * and count. Each board also has one info line for the user's own value and rank. This group
	 * is the maxThrow board, whose slots show counts.
	 */
	private LinearLayout maxThrowLayout1;
	private LinearLayout maxThrowLayout2;
	private LinearLayout maxThrowLayout3;
	private TextView maxThrowName1;
	private TextView maxThrowName2;
	private TextView maxThrowName3;
	private NetworkedCacheableImageView maxThrowIcon1;
	private NetworkedCacheableImageView maxThrowIcon2;
	private NetworkedCacheableImageView maxThrowIcon3;
	private TextView maxThrowCount1;
	private TextView maxThrowCount2;
	private TextView maxThrowCount3;
	private TextView maxThrowInfo; //扔球次数最多
	/**
	 * maxWorth board; its slots show gold instead of counts.
	 */
	private LinearLayout maxWorthLayout1;
	private LinearLayout maxWorthLayout2;
	private LinearLayout maxWorthLayout3;
	private TextView maxWorthName1;
	private TextView maxWorthName2;
	private TextView maxWorthName3;
	private NetworkedCacheableImageView maxWorthIcon1;
	private NetworkedCacheableImageView maxWorthIcon2;
	private NetworkedCacheableImageView maxWorthIcon3;
	private TextView maxWorthCount1;
	private TextView maxWorthCount2;
	private TextView maxWorthCount3;
	private TextView maxWorthInfo;
	/**
	 * maxGetCount board; its slots show counts, like the maxThrow board.
	 */
	private LinearLayout maxGetCountLayout1;
	private LinearLayout maxGetCountLayout2;
	private LinearLayout maxGetCountLayout3;
	private TextView maxGetCountName1;
	private TextView maxGetCountName2;
	private TextView maxGetCountName3;
	private NetworkedCacheableImageView maxGetCountIcon1;
	private NetworkedCacheableImageView maxGetCountIcon2;
	private NetworkedCacheableImageView maxGetCountIcon3;
	private TextView maxGetCountCount1;
	private TextView maxGetCountCount2;
	private TextView maxGetCountCount3;
	private TextView maxGetCountInfo;
	/**
	 * maxGetWorth board; its slots show gold, like the maxWorth board.
	 */
	private LinearLayout maxGetWorthLayout1;
	private LinearLayout maxGetWorthLayout2;
	private LinearLayout maxGetWorthLayout3;
	private TextView maxGetWorthName1;
	private TextView maxGetWorthName2;
	private TextView maxGetWorthName3;
	private NetworkedCacheableImageView maxGetWorthIcon1;
	private NetworkedCacheableImageView maxGetWorthIcon2;
	private NetworkedCacheableImageView maxGetWorthIcon3;
	private TextView maxGetWorthCount1;
	private TextView maxGetWorthCount2;
	private TextView maxGetWorthCount3;
	private TextView maxGetWorthInfo;
	/**
	 * The last ranking received by handleXiuQiuRank. It stays null until then, and a null value
	 * makes showRanking show the no-data text.
	 */
	private FlowerBallRanking ranking;
	/**
	 * Per-board sections that showRanking pulls from ranking. Each may be null, which leaves that
	 * board's views as the layout defines them.
	 */
	private FlowerBallRankingInfo maxThrowRanking = null;
	private FlowerBallRankingInfo maxWorthRanking = null;
	private FlowerBallRankingInfo maxGetCountRanking = null;
	private FlowerBallRankingInfo maxGetWorthRanking = null;
	ImageLoader2 imageLoader = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App.registerActivity(this, this.tag);

		// The layout must be set before bindViews, or its findViewById calls find none of these
		// ids.
		setContentRes(R.layout.flowerballranking);
		// The loading indicator stays up until a ranking event arrives; showRanking is the only
		// place in this class that hides it.
		showLoadingProgress();
		// Views must be bound before any ranking event can call showRanking, so binding comes
		// before the request.
		bindViews();
		requestRanking();
	}

	@Override
	protected void onResume() {
		// Sets the back view again on every resume, before the base onResume runs; bindViews
		// already did the same once at creation.
		setBackView(findViewById(R.id.view_back));

		super.onResume();
	}

	/**
	 * Only sends a broadcast and waits for nothing. The screen stays on the loading indicator
	 * until handleXiuQiuRank runs.
	 */
	private void requestRanking() {
		sendBroadcast(new Intent(Events.ACTION_REQUEST_FLOWERBALL_RANKING));
	}

	/**
	 * Each cast assumes the layout declares that id with a matching view type; a mismatch throws
	 * ClassCastException during onCreate. The back button gets this activity as its click
	 * listener, so onClick handles it.
	 */
	private void bindViews() {
		setBackView(findViewById(R.id.view_back));
		this.backButton = ((ImageButton) findViewById(R.id.view_back));
		this.dataScrollView = ((ScrollView) findViewById(R.id.data_sl));
		this.progressBar = ((ProgressBar) findViewById(R.id.progress_bar));
		this.noDataText = ((TextView) findViewById(R.id.no_data_tv));
		this.maxThrowLayout1 = ((LinearLayout) findViewById(R.id.maxthrow_ll_1));
		this.maxThrowLayout2 = ((LinearLayout) findViewById(R.id.maxthrow_ll_2));
		this.maxThrowLayout3 = ((LinearLayout) findViewById(R.id.maxthrow_ll_3));
		this.maxThrowName1 = ((TextView) findViewById(R.id.maxthrow_name_1));
		this.maxThrowName2 = ((TextView) findViewById(R.id.maxthrow_name_2));
		this.maxThrowName3 = ((TextView) findViewById(R.id.maxthrow_name_3));
		this.maxThrowCount1 = ((TextView) findViewById(R.id.maxthrow_count_1));
		this.maxThrowCount2 = ((TextView) findViewById(R.id.maxthrow_count_2));
		this.maxThrowCount3 = ((TextView) findViewById(R.id.maxthrow_count_3));
		this.maxThrowInfo = ((TextView) findViewById(R.id.maxthrow_info));

		this.maxThrowIcon1 = ((NetworkedCacheableImageView) findViewById(R.id.maxthrow_icon_1));
		this.maxThrowIcon2 = ((NetworkedCacheableImageView) findViewById(R.id.maxthrow_icon_2));
		this.maxThrowIcon3 = ((NetworkedCacheableImageView) findViewById(R.id.maxthrow_icon_3));

		this.maxWorthLayout1 = ((LinearLayout) findViewById(R.id.maxworth_ll_1));
		this.maxWorthLayout2 = ((LinearLayout) findViewById(R.id.maxworth_ll_2));
		this.maxWorthLayout3 = ((LinearLayout) findViewById(R.id.maxworth_ll_3));
		this.maxWorthName1 = ((TextView) findViewById(R.id.maxworth_name_1));
		this.maxWorthName2 = ((TextView) findViewById(R.id.maxworth_name_2));
		this.maxWorthName3 = ((TextView) findViewById(R.id.maxworth_name_3));
		this.maxWorthCount1 = ((TextView) findViewById(R.id.maxworth_count_1));
		this.maxWorthCount2 = ((TextView) findViewById(R.id.maxworth_count_2));
		this.maxWorthCount3 = ((TextView) findViewById(R.id.maxworth_count_3));
		this.maxWorthInfo = ((TextView) findViewById(R.id.maxworth_info));

		this.maxWorthIcon1 = ((NetworkedCacheableImageView) findViewById(R.id.maxworth_icon_1));
		this.maxWorthIcon2 = ((NetworkedCacheableImageView) findViewById(R.id.maxworth_icon_2));
		this.maxWorthIcon3 = ((NetworkedCacheableImageView) findViewById(R.id.maxworth_icon_3));

		this.maxGetCountLayout1 = ((LinearLayout) findViewById(R.id.maxgetcount_ll_1));
		this.maxGetCountLayout2 = ((LinearLayout) findViewById(R.id.maxgetcount_ll_2));
		this.maxGetCountLayout3 = ((LinearLayout) findViewById(R.id.maxgetcount_ll_3));
		this.maxGetCountName1 = ((TextView) findViewById(R.id.maxgetcount_name_1));
		this.maxGetCountName2 = ((TextView) findViewById(R.id.maxgetcount_name_2));
		this.maxGetCountName3 = ((TextView) findViewById(R.id.maxgetcount_name_3));
		this.maxGetCountCount1 = ((TextView) findViewById(R.id.maxgetcount_count_1));
		this.maxGetCountCount2 = ((TextView) findViewById(R.id.maxgetcount_count_2));
		this.maxGetCountCount3 = ((TextView) findViewById(R.id.maxgetcount_count_3));
		this.maxGetCountInfo = ((TextView) findViewById(R.id.maxgetcount_info));
		
		this.maxGetCountIcon1 = ((NetworkedCacheableImageView) findViewById(R.id.maxgetcount_icon_1));
		this.maxGetCountIcon2 = ((NetworkedCacheableImageView) findViewById(R.id.maxgetcount_icon_2));
		this.maxGetCountIcon3 = ((NetworkedCacheableImageView) findViewById(R.id.maxgetcount_icon_3));
		
		this.maxGetWorthLayout1 = ((LinearLayout) findViewById(R.id.maxgetworth_ll_1));
		this.maxGetWorthLayout2 = ((LinearLayout) findViewById(R.id.maxgetworth_ll_2));
		this.maxGetWorthLayout3 = ((LinearLayout) findViewById(R.id.maxgetworth_ll_3));
		this.maxGetWorthName1 = ((TextView) findViewById(R.id.maxgetworth_name_1));
		this.maxGetWorthName2 = ((TextView) findViewById(R.id.maxgetworth_name_2));
		this.maxGetWorthName3 = ((TextView) findViewById(R.id.maxgetworth_name_3));
		this.maxGetWorthCount1 = ((TextView) findViewById(R.id.maxgetworth_count_1));
		this.maxGetWorthCount2 = ((TextView) findViewById(R.id.maxgetworth_count_2));
		this.maxGetWorthCount3 = ((TextView) findViewById(R.id.maxgetworth_count_3));
		this.maxGetWorthInfo = ((TextView) findViewById(R.id.maxgetworth_info));
		
		this.maxGetWorthIcon1 = ((NetworkedCacheableImageView) findViewById(R.id.maxgetworth_icon_1));
		this.maxGetWorthIcon2 = ((NetworkedCacheableImageView) findViewById(R.id.maxgetworth_icon_2));
		this.maxGetWorthIcon3 = ((NetworkedCacheableImageView) findViewById(R.id.maxgetworth_icon_3));

		this.backButton.setOnClickListener(this);
	}

	/**
	 * Hides the loading indicator first in both branches. With data, each of the four boards is
	 * filled on its own. The info line gets the user's value and rank, and the first three items
	 * fill slots 1 to 3 in order; any further items are ignored. For example, a list of two items
	 * fills slots 1 and 2 and leaves slot 3 and its click listener as they were.
	 */
	private void showRanking() {
		dismissLoadingProgress();
		if (this.ranking != null) {
			this.dataScrollView.setVisibility(View.VISIBLE);
			this.noDataText.setVisibility(View.GONE);
			// All four sections are read fresh on each call, so a second ranking event redraws the
			// boards from the new data.
			maxThrowRanking = this.ranking.getMaxthrow();
			maxWorthRanking = this.ranking.getMaxworth();
			maxGetCountRanking = this.ranking.getMaxgetcount();
			maxGetWorthRanking = this.ranking.getMaxgetworth();
			if (maxThrowRanking != null) {
				// getMyval and getRank fill the info string's two placeholders in that order.
				this.maxThrowInfo.setText(String.format(getString(R.string.string_flowerball_ranking_maxthrow_info), maxThrowRanking.getMyval(), maxThrowRanking.getRank()));
				ArrayList<FlowerBallRankingItem> itemList = maxThrowRanking.getItems();
				// A null item list leaves all three slots of this board untouched while the info
				// line is still set.
				if (itemList != null) {
					if (itemList.size() > 0) {
						FlowerBallRankingItem item = itemList.get(0);
						maxThrowName1.setText(item.getNick());
						// Appending an empty string turns the count into a String before it
						// reaches the format string.
						maxThrowCount1.setText(String.format(getString(R.string.string_flowerball_ranking_count_info), item.getCount()+""));
						// Each row opens the profile for that item's jid; a later showRanking call
						// replaces the listener on the same row.
						maxThrowLayout1.setOnClickListener(new ProfileClickListener(item.getJid()));
						// The last argument is the board index: 0 here, then 1 to 3 for the later
						// boards. loadAvatar adds it to 10.
						loadAvatar(App.getBareFileId(item.getAvatar()), maxThrowIcon1, 0);
					}
					if (itemList.size() > 1) {
						FlowerBallRankingItem item = itemList.get(1);
						maxThrowName2.setText(item.getNick());
						maxThrowCount2.setText(String.format(getString(R.string.string_flowerball_ranking_count_info), item.getCount()+""));
						maxThrowLayout2.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxThrowIcon2, 0);
					}
					if (itemList.size() > 2) {
						FlowerBallRankingItem item = itemList.get(2);
						maxThrowName3.setText(item.getNick());
						maxThrowCount3.setText(String.format(getString(R.string.string_flowerball_ranking_count_info), item.getCount()+""));
						maxThrowLayout3.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxThrowIcon3, 0);
					}
				}
			}
			if (maxWorthRanking != null) {
				maxWorthInfo.setText(String.format(getString(R.string.string_flowerball_ranking_maxworth_info), maxWorthRanking.getMyval(), maxWorthRanking.getRank()));
				ArrayList<FlowerBallRankingItem> itemList = maxWorthRanking.getItems();
				if (itemList != null) {
					if (itemList.size() > 0) {
						FlowerBallRankingItem item = itemList.get(0);
						maxWorthName1.setText(item.getNick());
						// The worth boards format getGold through the gold string where the count
						// boards use getCount.
						maxWorthCount1.setText(String.format(getString(R.string.string_flowerball_ranking_gold_info), item.getGold()+""));
						maxWorthLayout1.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxWorthIcon1, 1);
					}
					if (itemList.size() > 1) {
						FlowerBallRankingItem item = itemList.get(1);
						maxWorthName2.setText(item.getNick());
						maxWorthCount2.setText(String.format(getString(R.string.string_flowerball_ranking_gold_info), item.getGold()+""));
						maxWorthLayout2.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxWorthIcon2, 1);
					}
					if (itemList.size() > 2) {
						FlowerBallRankingItem item = itemList.get(2);
						maxWorthName3.setText(item.getNick());
						maxWorthCount3.setText(String.format(getString(R.string.string_flowerball_ranking_gold_info), item.getGold()+""));
						maxWorthLayout3.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxWorthIcon3, 1);
					}
				}
			}
			// Index 2 is passed to the avatar loads on this board.
			if (maxGetCountRanking != null) {
				maxGetCountInfo.setText(String.format(getString(R.string.string_flowerball_ranking_maxgetcount_info), maxGetCountRanking.getMyval(), maxGetCountRanking.getRank()));
				ArrayList<FlowerBallRankingItem> itemList = maxGetCountRanking.getItems();
				if (itemList != null) {
					if (itemList.size() > 0) {
						FlowerBallRankingItem item = itemList.get(0);
						maxGetCountName1.setText(item.getNick());
						maxGetCountCount1.setText(String.format(getString(R.string.string_flowerball_ranking_count_info), item.getCount()+""));
						maxGetCountLayout1.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxGetCountIcon1, 2);
					}
					if (itemList.size() > 1) {
						FlowerBallRankingItem item = itemList.get(1);
						maxGetCountName2.setText(item.getNick());
						maxGetCountCount2.setText(String.format(getString(R.string.string_flowerball_ranking_count_info), item.getCount()+""));
						maxGetCountLayout2.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxGetCountIcon2, 2);
					}
					if (itemList.size() > 2) {
						FlowerBallRankingItem item = itemList.get(2);
						maxGetCountName3.setText(item.getNick());
						maxGetCountCount3.setText(String.format(getString(R.string.string_flowerball_ranking_count_info), item.getCount()+""));
						maxGetCountLayout3.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxGetCountIcon3, 2);
					}
				}
			}
			// Gold-based like the maxWorth board, with avatar index 3.
			if (maxGetWorthRanking != null) {
				maxGetWorthInfo.setText(String.format(getString(R.string.string_flowerball_ranking_maxgetworth_info), maxGetWorthRanking.getMyval(), maxGetWorthRanking.getRank()));
				ArrayList<FlowerBallRankingItem> itemList = maxGetWorthRanking.getItems();
				if (itemList != null) {
					if (itemList.size() > 0) {
						FlowerBallRankingItem item = itemList.get(0);
						maxGetWorthName1.setText(item.getNick());
						maxGetWorthCount1.setText(String.format(getString(R.string.string_flowerball_ranking_gold_info), item.getGold()+""));
						maxGetWorthLayout1.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxGetWorthIcon1, 3);
					}
					if (itemList.size() > 1) {
						FlowerBallRankingItem item = itemList.get(1);
						maxGetWorthName2.setText(item.getNick());
						maxGetWorthCount2.setText(String.format(getString(R.string.string_flowerball_ranking_gold_info), item.getGold()+""));
						maxGetWorthLayout2.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxGetWorthIcon2, 3);
					}
					if (itemList.size() > 2) {
						FlowerBallRankingItem item = itemList.get(2);
						maxGetWorthName3.setText(item.getNick());
						maxGetWorthCount3.setText(String.format(getString(R.string.string_flowerball_ranking_gold_info), item.getGold()+""));
						maxGetWorthLayout3.setOnClickListener(new ProfileClickListener(item.getJid()));
						loadAvatar(App.getBareFileId(item.getAvatar()), maxGetWorthIcon3, 3);
					}
				}
			}
		} else {
			// A null ranking hides the whole scroll view, so no board shows, only the no-data
			// text.
			this.dataScrollView.setVisibility(View.GONE);
			this.noDataText.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Passes 10 plus length as the third argument, so boards 0 to 3 give 10, 11, 12 and 13. The
	 * false flag and the tag are the same for every avatar, and the tag links each load to the
	 * releaseBitmaps calls.
	 */
	private void loadAvatar(String file, NetworkedCacheableImageView view, float length) {
		view.loadImage(file, false, 10f+length, tag);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Frees the bitmaps cached under this screen's tag each time the screen stops; onDestroy
		// repeats the call with the flag set to true.
		App.getApplication(this).getBitmapCache().releaseBitmaps(false, tag);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after onStop's release with false, and this time passes true for the same tag.
		App.getApplication(this).getBitmapCache().releaseBitmaps(true, tag);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; any other view id falls through and does nothing.
		switch (v.getId()) {
		case R.id.view_back:
			// The back button and the system back key take the same path through
			// closeScreen.
			closeScreen();
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called. Back always closes through closeScreen, which
		// here only calls finish().
		closeScreen();
	}

	/**
	 * Single exit path for the back button and the back key, so anything added here applies to
	 * both.
	 */
	private void closeScreen() {
		finish();
	}

	/**
	 * Runs the base handler first, then replaces ranking with the event data and redraws. The cast
	 * throws ClassCastException if the data is not a FlowerBallRanking, and null data gives the
	 * no-data view.
	 */
	@Override
	public void handleXiuQiuRank(ALXmppEvent event) {
		super.handleXiuQiuRank(event);

		ranking = (FlowerBallRanking) event.getData();

		showRanking();
	}

	/**
	 * Bound to one entry's jid at the moment showRanking fills a slot.
	 */
	private class ProfileClickListener implements View.OnClickListener {
		private String jid;
		private ProfileClickListener(String jid) {
			this.jid = jid;
		}
		@Override
		public void onClick(View v) {
			// An empty jid makes the click do nothing, not even the analytics event.
			if(!StringUtil.isEmpty(jid)) {
				UmengUtils.onEvent(FlowerBallRankingActivity.this,
						"CLICK_DYNAMIC_BALL_NAME", null,
						null);
				// Comparing against App.myVcard's jid chooses between the user's own profile,
				// opened with no extras, and a friend profile. App.myVcard must be non-null when
				// this runs.
				if (jid.equals(App.myVcard.getJid())) {
					Intent intent = new Intent(FlowerBallRankingActivity.this,
							NewPersonInfo.class);
					startMyActivity(intent);
				} else {
					// The User handed to NewFriendInfo carries only the jid; its other fields keep
					// the values of a new User.
					User user = new User();
					user.setJid(jid);
					Intent intent = new Intent(FlowerBallRankingActivity.this,
							NewFriendInfo.class);
					intent.putExtra("user", user);
					startMyActivity(intent);
				}
			}
		}
	}
}
