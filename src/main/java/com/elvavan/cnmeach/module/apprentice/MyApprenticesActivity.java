/*
 * Shows two paged lists of MasterAndApprenticeInformation on a two-page ViewPager: the ungraduate
 * list on page 0 and the graduate list on page 1. onCreate reads the "jid" and "viewMyApprentice"
 * extras, builds both pages, registers dataReceiver and then broadcasts a first-page request for
 * each list. Replies come back as broadcasts and are appended by appendApprenticePage. Each list's
 * size is the start index of its next request, so the lists themselves act as the paging cursor.
 * removeApprentice and handleCropResult drop entries by jid and request a list again when it
 * becomes empty, and viewMyApprentice set to false switches both pages to ranking titles, request
 * flags and rank icons.
 */
package com.elvavan.cnmeach.module.apprentice;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.DatingRecordViewPageAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;

import java.util.ArrayList;

import net.dalrira.MasterAndApprenticeInformation;

public class MyApprenticesActivity extends TitleBarActivity {
	public static final String TAG = "MyApprenticesActivity";

	private ViewPager viewPager;
	private TextView ungraduateTabText;
	private TextView graduateTabText;
	private ImageView ungraduateTabLine;
	private ImageView graduateTabLine;
	private View ungraduateTab;
	private View graduateTab;
	/**
	 * Written only by updateTabStyle: 0 means the ungraduate tab is highlighted, and any other
	 * value means the graduate tab.
	 */
	private int currentPage = 0;
	View ungraduatePage;
	private ListView ungraduateListView;

	private View ungraduateNoData;
	private TextView ungraduateNoDataTip;
	private View ungraduateFooter;
	Button ungraduateMoreButton;

	View graduatePage;
	private ListView graduateListView;
	private View graduateNoData;
	private TextView graduateNoDataTip;
	private View graduateFooter;
	Button graduateMoreButton;

	private MyApprenticesAdapter ungraduateAdapter;
	private MyApprenticesAdapter graduateAdapter;

	/**
	 * Each request asks for the inclusive range start..start+19; for example, with 20 rows loaded
	 * the next request is 20..39.
	 */
	private final int pageSize = 20;
	/**
	 * These are the same list objects the two adapters read, so a row appears by adding to the
	 * list and calling notifyDataSetChanged. Each list's size is also the start of its next
	 * request.
	 */
	ArrayList<MasterAndApprenticeInformation> ungraduateApprentices = new ArrayList<MasterAndApprenticeInformation>();
	ArrayList<MasterAndApprenticeInformation> graduateApprentices = new ArrayList<MasterAndApprenticeInformation>();

	// jid of the user whose apprentices are shown; null means the current user
	String targetJid;
	/**
	 * False switches the screen into ranking mode, which changes the titles, the request extras,
	 * the rank drawables and the adapter's row layout.
	 */
	boolean viewMyApprentice = true;

	/**
	 * Created only when viewMyApprentice is false and handed to both adapters for the first three
	 * rows.
	 */
	private BitmapDrawable rankDrawable1;
	private BitmapDrawable rankDrawable2;
	private BitmapDrawable rankDrawable3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App.registerActivity(this, TAG);

		addContentLayout(R.layout.my_apprentices_activity);
		// targetJid and viewMyApprentice must be read before loadBitmapDrawable and initViews,
		// which both branch on them.
		targetJid = getIntent().getStringExtra("jid");

		viewMyApprentice = getIntent().getBooleanExtra("viewMyApprentice", true);

		// Has to run before initViews, because the page setup passes these drawables to the
		// adapters; if the order were swapped, the adapters would receive nulls.
		loadBitmapDrawable();

		if (targetJid == null) {
			setCenterTextViewMessage(R.string.string_my_apprentice);
		} else {
			setCenterTextViewMessage(R.string.string_new_my_apprentice_title);
		}

		// The views and adapters must exist before a reply can reach appendApprenticePage, so
		// initViews comes before the receiver is registered and the requests go out.
		initViews();
		registerDataReceiver();
		requestFirstPages();

	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();

		// The drawables are loaded only in ranking mode, the only mode whose rows show rank icons.
		if(!viewMyApprentice){
			rankDrawable1 = BitmapUtil.createBitmapDrawable(R.drawable.underworld_list_no1);
			rankDrawable2 = BitmapUtil.createBitmapDrawable(R.drawable.underworld_list_no2);
			rankDrawable3 = BitmapUtil.createBitmapDrawable(R.drawable.underworld_list_no3);
		}
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(rankDrawable1);
		BitmapRecycler.recycle(rankDrawable2);
		BitmapRecycler.recycle(rankDrawable3);
	}
	@Override
	protected void onResume() {
		// The page change listener is attached on every resume, before the base class resumes.
		viewPager.setOnPageChangeListener(pageChangeListener);
		super.onResume();
	}

	/**
	 * Created when the activity is constructed, so it already exists when registerDataReceiver
	 * runs in onCreate.
	 */
	private BroadcastReceiver dataReceiver = new MyApprenticesReceiver(this);

	@Override
	public void finish() {
		try {
			// Unregistering throws if the receiver is not registered; the exception is caught so
			// finish still reaches super.finish().
			unregisterReceiver(dataReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases the cached bitmaps stored under TAG, the recycle tag given to both adapters,
		// with false. onDestroy releases them again with true.
		App.getApplication(this).getBitmapCache().recycleByTag(false, TAG);
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	@Override
	protected void onDestroy() {
		destroyBitmapDrawable();
		super.onDestroy();
		// Clearing an adapter also empties the list it shares with this activity and drops its
		// context. Setting the field to null makes the null check in appendApprenticePage's
		// graduate branch skip the notify.
		if (this.ungraduateAdapter != null) {
			this.ungraduateAdapter.clear();
			this.ungraduateAdapter = null;
		}

		if (this.graduateAdapter != null) {
			this.graduateAdapter.clear();
			this.graduateAdapter = null;
		}
		App.getApplication(this).getBitmapCache().recycleByTag(true, TAG);
	}

	private void initViews() {
		this.leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		this.hideRightButton(true);
		this.setLeftButtonImageSrc(R.drawable.setting_navi_bar_button);
		this.setLeftButtonClickListener(leftClickListener);

		this.ungraduateTab = findViewById(R.id.tab_ungraduate);
		this.graduateTab = findViewById(R.id.tab_graduate);

		this.ungraduateTabText = (TextView) findViewById(R.id.tab_ungraduate_text);
		this.graduateTabText = (TextView) findViewById(R.id.tab_graduate_text);

		this.ungraduateTabLine = (ImageView) findViewById(R.id.tab_ungraduate_line);
		this.graduateTabLine = (ImageView) findViewById(R.id.tab_graduate_line);

		this.viewPager = (ViewPager) findViewById(R.id.view_pager);
		LayoutInflater inflater = LayoutInflater.from(this);

		initUngraduatePage(inflater);
		initGraduatePage(inflater);

		ArrayList<View> pages = new ArrayList<View>();
		pages.add(ungraduatePage);
		pages.add(graduatePage);
		// The page order fixes index 0 as the ungraduate page and index 1 as the graduate page,
		// which are the indices selectTab and updateTabStyle use.
		DatingRecordViewPageAdapter pageAdapter = new DatingRecordViewPageAdapter(
				pages);
		this.viewPager.setAdapter(pageAdapter);

		// Both tabs and the title bar's left button share one listener instance.
		this.ungraduateTab.setOnClickListener(this.leftClickListener);
		this.graduateTab.setOnClickListener(this.leftClickListener);

		// In ranking mode the tab texts and the centre title are replaced, overriding the title
		// chosen in onCreate.
		if(!viewMyApprentice){
			setMingshiTitles();
		}
		enableSlidFinish(false);
	}

	private void initUngraduatePage(LayoutInflater inflater) {
		this.ungraduatePage = inflater.inflate(R.layout.my_apprentices_page,
				null);
		this.ungraduateListView = (ListView) this.ungraduatePage
				.findViewById(R.id.list_apprentices);

		this.ungraduateNoData = ungraduatePage
				.findViewById(R.id.view_no_data);
		this.ungraduateNoDataTip = (TextView) ungraduatePage.findViewById(R.id.text_no_data_tip);
		if(targetJid == null){
			ungraduateNoDataTip.setText(R.string.string_no_ungraduate_apprentice_tip);
		} else {
			ungraduateNoDataTip.setText(R.string.string_user_no_ungraduate_apprentice_tip);
		}
		// The footer holds the "more" button. appendApprenticePage removes it once a short page
		// shows the list is exhausted, and adds it back when a full page arrives.
		this.ungraduateFooter = inflater.inflate(R.layout.settings_button_morebg_layout, null);
		this.ungraduateMoreButton = (Button) this.ungraduateFooter.findViewById(R.id.get_more_btn);
		this.ungraduateListView.addFooterView(this.ungraduateFooter);

		// The adapter is given this activity's list object itself, not a copy, so later changes
		// made here show up in it.
		this.ungraduateAdapter = new MyApprenticesAdapter(this, this.ungraduateApprentices, viewMyApprentice);

		if(!viewMyApprentice){
			// Gives the adapter the three rank drawables used for the top three rows.
			ungraduateAdapter.setBitmapDrawableRes(rankDrawable1, rankDrawable2, rankDrawable3);
		}

		this.ungraduateAdapter.setRecyleTag(TAG);

		this.ungraduateListView.setAdapter(this.ungraduateAdapter);
		// Both lists stay hidden until the first result arrives. appendApprenticePage then shows
		// either the list or the no-data view.
		this.ungraduateListView.setVisibility(View.GONE);
		this.ungraduateListView.setOnItemClickListener(this.ungraduateItemClickListener);

		// The ungraduate and graduate more buttons are wired to different listener classes.
		this.ungraduateMoreButton.setOnClickListener(new MyApprenticesRefreshClickListener(this));

	}

	private void initGraduatePage(LayoutInflater inflater) {
		this.graduatePage = inflater
				.inflate(R.layout.my_apprentices_page, null);

		this.graduateListView = (ListView) this.graduatePage
				.findViewById(R.id.list_apprentices);
		this.graduateNoData = graduatePage
				.findViewById(R.id.view_no_data);

		this.graduateNoDataTip = (TextView) graduatePage.findViewById(R.id.text_no_data_tip);
		if(targetJid == null){
			graduateNoDataTip.setText(R.string.string_no_graduate_apprentice_tip);
		} else {
			graduateNoDataTip.setText(R.string.string_user_no_graduate_apprentice_tip);
		}

		this.graduateFooter = inflater.inflate(R.layout.settings_button_morebg_layout, null);
		this.graduateMoreButton = (Button) this.graduateFooter.findViewById(R.id.get_more_btn);
		this.graduateListView.addFooterView(this.graduateFooter);

		this.graduateAdapter = new MyApprenticesAdapter(this, this.graduateApprentices, viewMyApprentice);

		if(!viewMyApprentice){
			graduateAdapter.setBitmapDrawableRes(rankDrawable1, rankDrawable2, rankDrawable3);
		}
		// Only the graduate adapter changes these flags; the ungraduate adapter keeps isMingshi
		// true and isGraduate false. In ranking mode, setMingshi(false) makes page 1 rows use the
		// string_mingren_dizishu text.
		this.graduateAdapter.setMingshi(false);
		this.graduateAdapter.setGraduate(true);
		this.graduateAdapter.setRecyleTag(TAG);
		this.graduateListView.setAdapter(this.graduateAdapter);
		this.graduateListView.setVisibility(View.GONE);
		this.graduateListView.setOnItemClickListener(this.graduateItemClickListener);

		this.graduateMoreButton
				.setOnClickListener(new MyApprenticesActionClickListener(
						this));
	}


	/**
	 * Registers dataReceiver for the list, fire and graduate result events.
	 * It has to run before the list requests go out, or early replies could be missed.
	 */
	private void registerDataReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Events.NOTIFY_UI_GET_MY_APPRENTICE_LIST);
		intentFilter.addAction(Events.NOTIFY_UI_FIRE_APPRENTICE_RESULT);
		intentFilter.addAction(Events.NOTIFY_UI_APPRENTICE_TO_GRADUATE_RESULT);
		registerReceiver(dataReceiver, intentFilter);
	}

	/**
	 * Sends the first page requests for both tabs. It relies on registerDataReceiver having
	 * registered the receiver already.
	 */
	private void requestFirstPages() {

		this.requestUngraduateList();
		this.requestGraduateList();
	}

	/**
	 * Requests the next ungraduate page, starting from the current list size; with an empty list
	 * this sends start 0 and end 19. The loading progress shown here is dismissed when
	 * appendApprenticePage handles the reply.
	 */
	final void requestUngraduateList() {
		int count = this.ungraduateApprentices.size();
		Intent intent = new Intent(Events.ACTION_REQEUST_MY_APPRENTICE_LIST);
		intent.putExtra("start", count);
		intent.putExtra("end", count + (this.pageSize - 1));
		// The jid extra is sent only when viewing another user's apprentices.
		if(viewMyApprentice){
			intent.putExtra("graduate", false);
			if(targetJid != null){
				intent.putExtra("jid", targetJid);
			}
		} else {
			// In ranking mode no "graduate" flag or jid is sent. The reply then has no "graduate"
			// extra, so appendApprenticePage treats it as an ungraduate (page 0) result.
			intent.putExtra("requestMingshi", true);
		}
		sendBroadcast(intent);
		showLoadingProgress();
	}

	/**
	 * Mirrors requestUngraduateList for the graduate list, starting from
	 * graduateApprentices.size().
	 */
	final void requestGraduateList() {
		int start = this.graduateApprentices.size();

		Intent intent = new Intent(Events.ACTION_REQEUST_MY_APPRENTICE_LIST);
		intent.putExtra("start", start);
		intent.putExtra("end", start + (this.pageSize - 1));
		if(viewMyApprentice){
			// In the normal mode the graduate flag tells the reply apart, so appendApprenticePage
			// routes it to page 1.
			intent.putExtra("graduate", true);
			if(targetJid != null){
				intent.putExtra("jid", targetJid);
			}
		} else {
			// In ranking mode this reply also has no "graduate" extra, so appendApprenticePage
			// routes it to the ungraduate list, not the graduate one.
			intent.putExtra("requestBole", true);
		}

		sendBroadcast(intent);
		showLoadingProgress();
	}

	/**
	 * Routes a list reply by its "graduate" extra, which defaults to false, then appends the
	 * entries. It also shows or hides the more footer and switches between the list and the
	 * no-data view.
	 */
	void appendApprenticePage(Intent intent) {
		int start = intent.getIntExtra("start", 0);
		int end = intent.getIntExtra("end", 0);
		boolean graduate = intent.getBooleanExtra("graduate", false);
		@SuppressWarnings("unchecked")
		ArrayList<MasterAndApprenticeInformation> userApprentices = (ArrayList<MasterAndApprenticeInformation>) intent.getSerializableExtra("apprentice_list");
		if (graduate) {
			// Each reply dismisses the progress and re-enables that page's more button.
			this.dismissLoadingProgress();
			this.graduateMoreButton.setEnabled(true);
			if (userApprentices != null && userApprentices.size() > 0) {
				this.graduateApprentices.addAll(userApprentices);
				if (this.graduateAdapter != null) {
					this.graduateAdapter.notifyDataSetChanged();
				}
			}

			// a page shorter than requested means there is nothing more to load
			if ((end - start) + 1 > userApprentices
					.size()) {
				// When the page is short the footer is dropped; when a full page arrives the
				// footer is added back only if it is not already attached, so it never appears
				// twice.
				this.graduateListView.removeFooterView(this.graduateFooter);
			} else if (graduateListView.getFooterViewsCount() < 1) {
				graduateListView.addFooterView(this.graduateFooter);
			}

			// This is where a list first becomes visible; if it is still empty after the reply,
			// the no-data tip is shown instead.
			if (graduateApprentices.size() < 1) {
				graduateListView.setVisibility(View.GONE);
				graduateNoData.setVisibility(View.VISIBLE);
			} else {
				graduateListView.setVisibility(View.VISIBLE);
				graduateNoData.setVisibility(View.GONE);
			}
		}else {
			this.dismissLoadingProgress();
			this.ungraduateMoreButton.setEnabled(true);
			// The same lock is used by removeUngraduateApprentice when it removes an entry from this
			// list.
			synchronized (this.ungraduateApprentices) {
				if (userApprentices != null && userApprentices.size() > 0) {
					this.ungraduateApprentices.addAll(userApprentices);
					this.ungraduateAdapter.notifyDataSetChanged();
				}
			}

			// Worked example: a request for 20..39 expects 20 rows. A reply with 7 rows gives 20 >
			// 7, so the footer is removed; a reply with 20 rows keeps or restores the footer.
			if ((end - start) + 1 > userApprentices
					.size()) {
				this.ungraduateListView.removeFooterView(this.ungraduateFooter);
			} else if (ungraduateListView.getFooterViewsCount() < 1) {
				ungraduateListView.addFooterView(this.ungraduateFooter);
			}

			// An empty first page leaves the list hidden and shows ungraduateNoDataTip.
			if (ungraduateApprentices.size() < 1) {
				ungraduateListView.setVisibility(View.GONE);
				ungraduateNoData.setVisibility(View.VISIBLE);
			} else {
				ungraduateListView.setVisibility(View.VISIBLE);
				ungraduateNoData.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Drops the jid from both lists. Each helper requests its own list again if the removal leaves
	 * it empty.
	 */
	void removeApprentice(Intent intent) {
		String jid = intent.getStringExtra("jid");
		removeUngraduateApprentice(jid);
		removeGraduateApprentice(jid);
	}

	/**
	 * On success the jid is removed from the ungraduate list. If the graduate list is empty it is
	 * requested from index 0; otherwise its footer is restored, so the more button can load
	 * further pages even after an earlier short page removed it.
	 */
	void handleCropResult(Intent intent) {
		boolean success = intent.getBooleanExtra("success", false);
		if(success){
			String jid = intent.getStringExtra("jid");
			removeUngraduateApprentice(jid);

			if(this.graduateApprentices.size() < 1){
				this.requestGraduateList();
			} else {
				// The footer is added only when none is attached, so it is never duplicated.
				if(this.graduateListView.getFooterViewsCount() < 1){
					this.graduateListView.addFooterView(this.graduateFooter);
					this.graduateListView.invalidate();
				}
			}
		}
	}

	/**
	 * Moves the pager, then restyles the tabs; the pager is null-checked, and updateTabStyle runs
	 * either way.
	 */
	void selectTab(int index) {
		if (this.viewPager != null) {
			this.viewPager.setCurrentItem(index);
		}
		updateTabStyle(index);
	}

	final void updateTabStyle(int index) {
		this.currentPage = index;
		// Index 0 highlights the ungraduate tab and any other index highlights the graduate tab.
		// The lines change only colour here, apart from ungraduateTabLine being made visible.
		if (this.currentPage == 0) {
			this.ungraduateTabText.setTextColor(this.getResources().getColor(
					R.color.new_tab_checked));
			this.ungraduateTabLine.setVisibility(View.VISIBLE);
			this.graduateTabText.setTextColor(this.getResources().getColor(
					R.color.new_tab_unchecked));
			this.graduateTabLine.setBackgroundColor(this.getResources()
					.getColor(R.color.new_tab_line_unchecked));
			this.ungraduateTabLine.setBackgroundColor(this.getResources()
					.getColor(R.color.new_tab_checked));
		} else {
			this.ungraduateTabText.setTextColor(this.getResources().getColor(
					R.color.new_tab_unchecked));
			this.graduateTabText.setTextColor(this.getResources().getColor(
					R.color.new_tab_checked));
			this.graduateTabLine.setBackgroundColor(this.getResources()
					.getColor(R.color.new_tab_checked));
			this.ungraduateTabLine.setBackgroundColor(this.getResources()
					.getColor(R.color.new_tab_line_unchecked));
		}
	}

	/**
	 * Scans the list in order and removes only the first entry whose jid matches, returning it or
	 * null. A null or empty jid returns null without touching the list.
	 */
	private MasterAndApprenticeInformation removeUngraduateApprentice(String jid) {
		MasterAndApprenticeInformation removedApprentice = null;
		if (TextUtils.isEmpty(jid)) {
			return removedApprentice;
		}
		// Shares its lock with the append in appendApprenticePage.
		synchronized (this.ungraduateApprentices) {
			for (int i = 0; i < this.ungraduateApprentices.size(); ++i) {
				MasterAndApprenticeInformation apprentice = this.ungraduateApprentices
						.get(i);
				if(jid.equals(apprentice.getJid())) {
					this.ungraduateApprentices.remove(i);
					this.ungraduateAdapter.notifyDataSetChanged();
					removedApprentice = apprentice;
					break;
				}
			}
		}
		// The list is refetched only when this call actually removed something; for example,
		// removing the last remaining row leaves size 0, so entries 0..19 are requested.
		if(removedApprentice != null && ungraduateApprentices.size() < 1) {
			this.requestUngraduateList();
		}
		return removedApprentice;
	}

	/**
	 * Does the same as removeUngraduateApprentice for the graduate list. If the removal empties
	 * it, the graduate list is requested again from index 0.
	 */
	private MasterAndApprenticeInformation removeGraduateApprentice(String jid) {
		MasterAndApprenticeInformation removedApprentice = null;
		if (TextUtils.isEmpty(jid)) {
			return removedApprentice;
		}
		synchronized (this.graduateApprentices) {
			for (int i = 0; i < this.graduateApprentices.size(); ++i) {
				MasterAndApprenticeInformation apprentice = this.graduateApprentices
						.get(i);
				if(jid.equals(apprentice.getJid())) {
					this.graduateApprentices.remove(i);
					this.graduateAdapter.notifyDataSetChanged();
					removedApprentice = apprentice;
					break;
				}
			}
		}
		if(removedApprentice != null && graduateApprentices.size() < 1) {
			this.requestGraduateList();
		}

		return removedApprentice;
	}

	/**
	 * Called only in ranking mode. It labels page 0 string_mingshi_bang and page 1
	 * string_bole_bang, and sets the centre title to the page 0 label.
	 */
	private void setMingshiTitles() {
		this.ungraduateTabText.setText(R.string.string_mingshi_bang);
		this.graduateTabText.setText(R.string.string_bole_bang);
		this.setCenterTextViewMessage(R.string.string_mingshi_bang);
	}

	/**
	 * These listeners are created when the activity is constructed, so they already exist when
	 * initViews and onResume attach them.
	 */
	private View.OnClickListener leftClickListener = new MyApprenticesTabClickListener(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new MyApprenticesTabSwitcher(this);

	private AdapterView.OnItemClickListener ungraduateItemClickListener = new MyApprenticesItemClickListener(this);

	private AdapterView.OnItemClickListener graduateItemClickListener = new MyApprenticesSecondaryItemClickListener(this);


}
