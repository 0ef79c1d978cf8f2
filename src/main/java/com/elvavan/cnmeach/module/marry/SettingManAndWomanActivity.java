/*
 * Lets the user pick a groomsman and a bridesmaid from two favourite-user lists shown as swipeable
 * tabs, then hands both picks back to the caller. onCreate builds both ViewPager pages, each a
 * ListView with a hidden "more" footer and its own PlazaAudioSelectAdapter, with one result
 * handler shared by both adapters. It then wires the title bar and tab clicks and registers a
 * broadcast receiver. Every onResume and every handleRefreshXianghu starts MaleFavoriteLoadTask
 * and FemaleFavoriteLoadTask to refill the lists. The save button returns manUser and womanUser
 * with result code 4. Tab taps and page swipes both go through onClick, so the tab styling and the
 * visible page stay in step.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.elvavan.cnmeach.module.chat.XianghuFriendManager;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaAudioSelectAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置伴郎伴娘的Activity
 * 
 */
public class SettingManAndWomanActivity extends BaseActivity implements
		View.OnClickListener {
	/** Favourite counts by sex, read by the load tasks to decide whether "more" is shown. */
	int manCount, womanCount;


	private ImageButton editOrSaveButton;
	/**
	 * 伴郎布局和TAB
	 */
	private RelativeLayout manTabLayout, womanTabLayout;
	private ImageView manTabLine, womanTabLine;
	private TextView manTabText, womanTabText;
	/**
	 * 分页器
	 */
	private ViewPager pager;
	/**
	 * 分页集合适配器
	 */
	private RankAdapter pagerAdapter;
	/**
	 * 页面集合
	 */
	private List<View> pageViews = new ArrayList<View>();
	/**
	 * 当前页
	 */
	private int currentPage = 0;

	/**
	 * Package-private, like the other list fields, so helper classes in this package that are
	 * built with this activity can reach them; none of this class's own methods read them.
	 */
	int firstCount = 0, secondCount = 0, manPage = 0, womanPage = 0;

	/**
	 * 男生列表
	 */
	ListView manList;
	/**
	 * 女生列表
	 */
	ListView womanList;
	/**
	 * 男生列表适配器
	 */
	PlazaAudioSelectAdapter manAdapter;
	/**
	 * 女生列表适配器
	 */
	PlazaAudioSelectAdapter womanAdapter;

	/**
	 * 男生列表集合
	 */
	ArrayList<User> manUsers = new ArrayList<User>();

	/**
	 * 女生列表集合
	 */
	ArrayList<User> womanUsers = new ArrayList<User>();

	/** 选中的伴郎 **/
	User manUser;
	/** 选中的伴娘 **/
	User womanUser;

	/** 查看更多 **/
	private View manMoreView;
	private View womanMoreView;
	private Button manMoreButton;
	private Button womanMoreButton;
	/** 查看更多的区域 **/
	RelativeLayout manMoreLayout;
	RelativeLayout womanMoreLayout;
	/** 提示区域 **/
	LinearLayout manNoticeLayout;
	LinearLayout womanNoticeLayout;

	/**
	 * Built during construction and passed to both list adapters, so results from either page
	 * arrive at the same SettingResultHandler bound to this activity.
	 */
	private Handler handler = new SettingResultHandler(this);

	String otherJid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "SettingManAndWomanActivity");
		setContentRes(R.layout.my_protect_layout);
		otherJid = getIntent().getStringExtra("otherJid");
		// Must run after the layout is set and before setupTitleBar and onPrepareExtras, which use
		// editOrSaveButton and the tab layouts that initViews looks up; run earlier, those calls
		// would get null views.
		initViews();
		setupTitleBar();

		this.onPrepareExtras();

		// Registered only after the lists and adapters exist; it is unregistered again in
		// onDestroy or myNoTranstionFinish.
		registerNotifyReceiver();

		sendPendingData();
	}

	@Override
	protected void onResume() {
		// A fresh listener is set on each resume, and both lists are reloaded every time the
		// screen comes back to the foreground, not only on first creation.
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
		loadManList();
		loadWomanList();
		super.onResume();
	}

	/**
	 * 初始化所有的view
	 */
	private void initViews() {
		editOrSaveButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		manTabLayout = (RelativeLayout) findViewById(R.id.protect_me_btn);
		manTabText = (TextView) findViewById(R.id.protect_me_text);
		setTextView(manTabText,
				getString(R.string.string_wedding_man));
		manTabLine = (ImageView) findViewById(R.id.protect_me_bottom_line);
		womanTabLayout = (RelativeLayout) findViewById(R.id.mine_protect_btn);
		womanTabText = (TextView) findViewById(R.id.mine_protect_text);
		setTextView(womanTabText,
				getString(R.string.string_wedding_woman));
		womanTabLine = (ImageView) findViewById(R.id.mine_protect_bottom_line);
		pager = (ViewPager) findViewById(R.id.vPager);
		// Order matters: page 0 is the groomsman list and page 1 the bridesmaid list, matching the
		// indexes used in onClick and onPageSelected.
		pageViews.add(createManPage());
		pageViews.add(createWomanPage());
		pagerAdapter = new RankAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		enableSldFinish(false);
	}

	private View createManPage() {
		View manPageView = App.layoutinflater.inflate(
				R.layout.send_invitation_item_view, null);
		manList = (ListView) manPageView.findViewById(R.id.listview);
		manNoticeLayout = (LinearLayout) manPageView
				.findViewById(R.id.no_protect_notice);
		// The footer is added before setAdapter, as older ListView versions require, and with
		// isSelectable false, so taps on it never reach the item click listener.
		manList.addFooterView(createManFooter(), null, false);
		manAdapter = new PlazaAudioSelectAdapter(this, handler);
		manAdapter.setRecyleTag("SettingManAndWomanActivity");
		manList.setAdapter(manAdapter);
		// manItemClickListener is a field initialised when the activity object is constructed, so
		// it is already set here even though it is declared further down.
		manList.setOnItemClickListener(manItemClickListener);
		manList.setItemsCanFocus(true);
		return manPageView;
	}

	private View createWomanPage() {
		View womanPageView = App.layoutinflater.inflate(
				R.layout.send_invitation_item_view, null);
		womanList = (ListView) womanPageView.findViewById(R.id.listview);
		womanNoticeLayout = (LinearLayout) womanPageView
				.findViewById(R.id.no_protect_notice);
		womanList.addFooterView(createWomanFooter(), null, false);
		womanAdapter = new PlazaAudioSelectAdapter(this, handler);
		womanAdapter.setRecyleTag("SettingManAndWomanActivity");
		womanList.setAdapter(womanAdapter);
		womanList.setOnItemClickListener(womanItemClickListener);
		womanList.setItemsCanFocus(true);
		return womanPageView;
	}

	private View createManFooter() {
		manMoreView = LayoutInflater.from(this).inflate(
				R.layout.settings_button_morebg_layout, null);
		manMoreButton = (Button) manMoreView.findViewById(R.id.get_more_btn);
		manMoreLayout = (RelativeLayout) manMoreView
				.findViewById(R.id.more_layout);
		// Starts hidden, so a list shows no "more" button until something makes this layout
		// visible.
		manMoreLayout.setVisibility(View.GONE);
		manMoreButton.setOnClickListener(new SettingFirstCountClickListener(
				this));
		return manMoreView;
	}

	private View createWomanFooter() {
		womanMoreView = LayoutInflater.from(this).inflate(
				R.layout.settings_button_morebg_layout, null);
		womanMoreButton = (Button) womanMoreView
				.findViewById(R.id.get_more_btn);
		womanMoreLayout = (RelativeLayout) womanMoreView
				.findViewById(R.id.more_layout);
		womanMoreLayout.setVisibility(View.GONE);
		womanMoreButton
				.setOnClickListener(new SettingSecondCountClickListener(this));
		return womanMoreView;
	}

	private void setupTitleBar() {
		setBackgroundRes(editOrSaveButton, R.drawable.toolbar_button_defaults);
		showView(editOrSaveButton);
		setTextById(R.id.title,
				getString(R.string.string_setting_groomsman_and_bridesmaid));
	}

	@Override
	protected void onPrepareExtras() {
		super.onPrepareExtras();
		// Every click target routes to this activity's onClick, which switches on the view id.
		setViewOnclickListener(R.id.view_back, this);
		setViewOnclickListener(manTabLayout, this);
		setViewOnclickListener(womanTabLayout, this);
		setViewOnclickListener(editOrSaveButton, this);
	}

	final void loadManList() {
		MaleFavoriteLoadTask task = new MaleFavoriteLoadTask(this);
		// Called from onResume and handleRefreshXianghu, so a new task object is created for every
		// load rather than reusing one.
		task.execute("");
	}

	final void loadWomanList() {
		FemaleFavoriteLoadTask task = new FemaleFavoriteLoadTask(this);
		task.execute("");
	}

	private void sendPendingData() {
		// The friend version check only runs when App allows sending data; otherwise nothing is
		// requested.
		if (App.isSendDataEnable()) {
			XianghuFriendManager.getInstance().checkFriendsVersion();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.btn_edit_or_save:
			returnResult();
			break;

		case R.id.protect_me_btn:
			manTabText.setTextColor(getResources().getColor(
					R.color.new_tab_checked));
			manTabLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_checked));
			womanTabText.setTextColor(getResources().getColor(
					R.color.new_tab_unchecked));
			womanTabLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_line_unchecked));
			// When page 0 is already current, ViewPager's setCurrentItem returns without
			// dispatching onPageSelected, so the performClick coming from MyOnPageChangeListener
			// does not loop.
			pager.setCurrentItem(0);
			break;

		case R.id.mine_protect_btn:
			womanTabText.setTextColor(getResources().getColor(
					R.color.new_tab_checked));
			womanTabLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_checked));
			manTabText.setTextColor(getResources().getColor(
					R.color.new_tab_unchecked));
			manTabLine.setBackgroundColor(getResources().getColor(
					R.color.new_tab_line_unchecked));
			pager.setCurrentItem(1);
			break;

		}

	}

	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("man", manUser);
		intent.putExtra("woman", womanUser);

		// The caller must match result code 4; if no groomsman or bridesmaid was chosen, that
		// extra is null.
		setResult(4, intent);
		finish();
	}

	/** 男生列表的监听器 **/
	private AdapterView.OnItemClickListener manItemClickListener = new MaleSelectItemClickListener(
			this);

	/** 女生列表的监听器 **/
	private AdapterView.OnItemClickListener womanItemClickListener = new FemaleSelectItemClickListener(
			this);

	/**
	 * 分页监听器
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Swipes reuse the tab click path through performClick, so tab colours are changed in
			// one place; any position other than 0 or 1 is ignored.
			if (position == 0) {
				manTabLayout.performClick();
			} else if (position == 1) {
				womanTabLayout.performClick();
			}
		}
	}

	/** 注销通知监听 **/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// myNoTranstionFinish also unregisters, so this may run twice; the second
		// unregisterReceiver throws IllegalArgumentException, which unregisterNotifyReceiver
		// catches and prints.
		unregisterNotifyReceiver();
		App.unregisterActivity(this);
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
		unregisterNotifyReceiver();
		App.unregisterActivity(this);
	}

	private void registerNotifyReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		// Favourite-list and search-result notifications are both handled by NotifyReceiver, which
		// is given this activity.
		intentFilter.addAction(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST);
		intentFilter.addAction(Events.NOTIFY_UI_GET_SEARCH_RESULT);
		registerReceiver(notifyReceiver, intentFilter);
	}

	private void unregisterNotifyReceiver() {
		try {
			unregisterReceiver(notifyReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Created at construction, so it is non-null when onCreate registers it, and the same instance
	 * is later unregistered.
	 */
	private BroadcastReceiver notifyReceiver = new NotifyReceiver(this);

	@Override
	public void handleRefreshXianghu() {
		super.handleRefreshXianghu();
		// Dismisses any loading indicator before starting fresh loads of both lists.
		dismissLoadingProgress();
		loadManList();
		loadWomanList();
	}

}
