/*
 * Shows two swipeable pages of protection relationships for the user passed in the "u" extra: the
 * users protecting that user, and the users returned by a second load that takes no jid. onCreate
 * builds both pages, each with its own ProtectAdapter over a list field, picks the starting tab
 * and registers a receiver for the two list-result actions. onResume starts a load for each list
 * when the network is up. Tab header clicks and page swipes both end in onClick, which recolours
 * the headers, moves the pager and reloads the chosen list.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.WebViewManager;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.List;

public class MyProtectActivity extends BaseActivity implements android.view.View.OnClickListener {
	
	/**
	 * 返回按键
	 */
	private ImageButton backButton;

	/**
	 * Reused here as an info button that opens the protection introduction page, not for editing
	 * or saving.
	 */
	private ImageButton editOrSaveButton;

	private TextView titleView;
	
	/**
	 * 保护着列表 button
	 */
	private RelativeLayout protectMeBtn;
	
	/**
	 * 守护列表 button
	 */
	private RelativeLayout mineProtectBtn;
	
	private TextView protectMeText;
	private TextView mineProtectText;
	
	private ImageView protectMeBottomLine;
	private ImageView mineProtectBottomLine;
	
	/**
	 * 显示所有
	 */
	private ViewPager viewPager;
	
	/**
	 * 所有 item 的页面
	 */
	private RankAdapter pagerAdapter;
	/**
	 * Page views in tab order: index 0 is the protect page and index 1 is the mine page, and every
	 * setCurrentItem and onPageSelected check depends on this order.
	 */
	private List<View> pages = new ArrayList<View>();
	
	/**
	 * item 内容
	 */
	
	LinearLayout protectNoticeLayout;
	/**
	 * Each page's views come from its own inflation of my_protect_item, so every protect* and
	 * mine* pair points at the matching view in two separate trees.
	 */
	LinearLayout mineNoticeLayout;
	private ListView protectListView;
	private ListView mineListView;
	TextView protectSumDays;
	TextView mineSumDays;
	TextView protectCurRank;
	TextView mineCurRank;
	TextView protectFirstDayDistance;
	TextView mineFirstDayDistance;
	ProtectAdapter protectAdapter;
	ProtectAdapter mineAdapter;
	FrameLayout protectBottomLayout;
	FrameLayout mineBottomLayout;
	private TextView protectMessageText;
	private TextView mineMessageText;
	
	/**
	 * 保护着数据
	 */
	ArrayList<User> protectUsers = new ArrayList<User>();
	
	/**
	 * 被保护数据
	 */
	ArrayList<User> mineUsers = new ArrayList<User>();
	
	/**
	 * Copied from targetUser in initViews; when it is empty, onResume skips the protector load.
	 */
	private String targetJid;
	private User targetUser;
	
	/**
	 * Read from the "isShowProtectOther" extra; when true, the mine page opens first whatever the
	 * target's relation is.
	 */
	private boolean showMineProtect = false;
	
	/**
	 * Registered in onCreate and unregistered in finish, or in onDestroy when the activity is
	 * destroyed without finish.
	 */
	private BroadcastReceiver receiver = new MyProtectReceiver(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "MyProtectActivity");
		setContentRes(R.layout.my_protect_layout);
		// initViews reads the intent extras, so it must run before the tab choice below, which
		// uses showMineProtect and targetUser.
		initViews();
		enableSldFinish(false);
		setupClickListeners();
		registerProtectReceiver();
		// Page 1 opens when showMineProtect is set, or when the relation has isMineProtect true
		// and isOtherProtect false; for example, mine true and other true falls through to page 0.
		// No page-change listener is attached yet, so these setCurrentItem calls do not reach
		// onPageSelected.
		if (showMineProtect) {
			viewPager.setCurrentItem(1);
			mineProtectText.setTextColor(getResources().getColor(R.color.new_tab_checked));
			mineProtectBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
			protectMeText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			protectMeBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
		} else {
			if(targetUser.getRelation().isMineProtect() && !targetUser.getRelation().isOtherProtect()){
				viewPager.setCurrentItem(1);
				mineProtectText.setTextColor(getResources().getColor(R.color.new_tab_checked));
				mineProtectBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
				protectMeText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
				protectMeBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
			} else {
				viewPager.setCurrentItem(0);
				protectMeText.setTextColor(getResources().getColor(R.color.new_tab_checked));
				protectMeBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
				mineProtectText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
				mineProtectBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
			}
		}
	}
	
	@Override
	protected void onResume() {
		// Attached only after onCreate has chosen the starting page; setOnPageChangeListener
		// replaces any earlier listener, so repeated resumes still leave just one.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		if (!StringUtil.isEmpty(targetJid)) {
			// Both lists reload on every resume; with no network neither load starts, and the
			// lists keep whatever they already hold.
			loadProtectors(targetJid);
		}
		loadMineProtectors();
		super.onResume();
	}
	
	/**
	 * Receiver and activity registration are undone here; onDestroy undoes them when the
	 * activity is destroyed without finish.
	 */
	@Override
	public void finish(){
		unregisterProtectReceiver();
		App.unregisterActivity(this);
		super.finish();
	}
	
	@Override
	protected void onDestroy() {
		// A configuration change or the system destroys the activity without finish.
		if (!isFinishing()) {
			unregisterProtectReceiver();
			App.unregisterActivity(this);
		}
		// ProtectAdapter.clear empties the list it was built with, which is protectUsers or
		// mineUsers itself, and drops its context.
		if (protectAdapter != null) {
			protectAdapter.clear();
		}
		if (mineAdapter != null) {
			mineAdapter.clear();
		}
		super.onDestroy();
	}

	private void initViews() {
		// The "u" extra must be present, since getJid is called on it straight away.
		targetUser = (User) getIntent().getSerializableExtra("u");
		showMineProtect = getIntent().getBooleanExtra("isShowProtectOther", false);
		targetJid = targetUser.getJid();
		
		backButton = (ImageButton) findViewById(R.id.view_back);
		editOrSaveButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		titleView = (TextView) findViewById(R.id.title);
		setTextView(titleView, getString(R.string.string_my_protect));
		showView(editOrSaveButton);
		editOrSaveButton.setImageResource(R.drawable.info_white_title);
		
		protectMeBtn = (RelativeLayout) findViewById(R.id.protect_me_btn);
		protectMeText = (TextView) findViewById(R.id.protect_me_text);
		protectMeBottomLine = (ImageView) findViewById(R.id.protect_me_bottom_line);
		
		mineProtectBtn = (RelativeLayout) findViewById(R.id.mine_protect_btn);
		mineProtectText = (TextView) findViewById(R.id.mine_protect_text);
		mineProtectBottomLine = (ImageView) findViewById(R.id.mine_protect_bottom_line);
		
		viewPager = (ViewPager) findViewById(R.id.vPager);
		// Pages are added in tab order before the adapter is built from the list.
		pages.add(createProtectPage());
		pages.add(createMineProtectPage());;
		pagerAdapter = new RankAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
	}
	
	private View createProtectPage() {
		// Inflated with no parent and searched through view.findViewById, because the page is not
		// yet attached to the activity and both pages use the same IDs.
		View view = App.layoutinflater.inflate(R.layout.my_protect_item, null);
		protectListView = (ListView) view.findViewById(R.id.listview);
		protectAdapter = new ProtectAdapter(this, protectUsers, App.myVcard.getJid(), false);
		protectListView.setAdapter(protectAdapter);
		protectSumDays = (TextView) view.findViewById(R.id.sum_days);
		protectCurRank = (TextView) view.findViewById(R.id.cur_rank);
		protectFirstDayDistance = (TextView) view.findViewById(R.id.distance_first_day);
		protectBottomLayout = (FrameLayout) view.findViewById(R.id.buttom_layout);
		protectNoticeLayout = (LinearLayout) view.findViewById(R.id.no_protect_notice);
		protectMessageText = (TextView) view.findViewById(R.id.message_text);
		setTextView(protectMessageText, getString(R.string.string_no_people_protect_me_and_mine_no_protect_other));
		return view;
	}

	private View createMineProtectPage() {
		View view = App.layoutinflater.inflate(R.layout.my_protect_item, null);
		mineListView = (ListView) view.findViewById(R.id.listview);
		mineAdapter = new ProtectAdapter(this, mineUsers, App.myVcard.getJid(), true);
		mineListView.setAdapter(mineAdapter);
		mineSumDays = (TextView) view.findViewById(R.id.sum_days);
		mineCurRank = (TextView) view.findViewById(R.id.cur_rank);
		mineFirstDayDistance = (TextView) view.findViewById(R.id.distance_first_day);
		mineBottomLayout = (FrameLayout) view.findViewById(R.id.buttom_layout);
		mineNoticeLayout = (LinearLayout) view.findViewById(R.id.no_protect_notice);
		mineMessageText = (TextView) view.findViewById(R.id.message_text);
		setTextView(mineMessageText, getString(R.string.string_cur_not_protect_other_people));
		return view;
	}

	private void loadProtectors(String jid) {
		// The loading indicator is shown only when a task actually starts.
		if(App.isNetAviable()){
			showLoadingProgress();
			new LoadProtectorsTask(this, jid).execute(new String[]{""});
		}
	}
	
	private void loadMineProtectors() {
		if(App.isNetAviable()){
			showLoadingProgress();
			new LoadMineProtectTask(this).execute(new String[]{""});
		}
	}

	private void setupClickListeners() {
		backButton.setOnClickListener(this);
		editOrSaveButton.setOnClickListener(this);
		protectMeBtn.setOnClickListener(this);
		mineProtectBtn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Selecting a tab recolours both headers, moves the pager and reloads that tab's list.
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.btn_edit_or_save:
			// The introduction URL comes from a string resource and is opened through
			// WebViewManager.
			openProtectIntroduction(getString(R.string.string_protect_introduction_url));
			break;
		case R.id.protect_me_btn:
			protectMeText.setTextColor(getResources().getColor(R.color.new_tab_checked));
			protectMeBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
			mineProtectText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			mineProtectBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
			viewPager.setCurrentItem(0);
			loadProtectors(targetJid);
			break;
		case R.id.mine_protect_btn:
			mineProtectText.setTextColor(getResources().getColor(R.color.new_tab_checked));
			mineProtectBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
			protectMeText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
			protectMeBottomLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
			viewPager.setCurrentItem(1);
			loadMineProtectors();
			break;
		default:
			break;
		}
	}

	private void openProtectIntroduction(String url) {
		WebViewManager.getInstance().gotoRenownValueActivity(MyProtectActivity.this, url);
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int postion) {
			// A swipe is routed through performClick so that tab colouring and loading stay in
			// onClick; positions other than 0 and 1 are ignored.
			if (postion == 0) {
				protectMeBtn.performClick();
			} else if (postion == 1) {
				mineProtectBtn.performClick();
			}
		}
		
	}
	
	private void registerProtectReceiver() {
		IntentFilter filter = new IntentFilter();
		// Only these two actions reach the receiver.
		filter.addAction(Events.NOTIFY_UI_REQUEST_GET_PROTECTOR_LIST_RESULT);
		filter.addAction(Events.NOTIFY_UI_REQUEST_GET_MY_PROTECT_USER_LIST_RESULT);
		registerReceiver(receiver, filter);
	}
	
	private void unregisterProtectReceiver() {
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// and the catch keeps that from stopping finish or onDestroy.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
