/*
 * Lets the user choose guests to invite to a wedding and then either submits the invitation or
 * hands the choice back to the calling screen. A two-page ViewPager holds a quick-invite page of
 * group checkboxes, whose sizes come from the server, and a friend list with a load-more footer.
 * Typing in the search box swaps the pager for a result list. Individual picks from either list
 * and the sizes of checked groups add up in selectedCount, which updateSummary shows in the title
 * and uses to enable the save button. Requests go out through async tasks and broadcasts, and
 * replies arrive through the handle* overrides and the registered receivers, which finish
 * unregisters.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RankAdapter;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.dialog.listener.DialogCallback;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.GiftPopManager;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.CustomEditText;
import com.elvavan.cnmeach.module.personalinfo.User;
import com.elvavan.cnmeach.module.piazza.PlazaAudioSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import net.dalrira.FastData;
import net.dalrira.FlowerInfo;
import net.calnovan.ALXmppEvent;

public class SendInvitationActivity extends BaseActivity implements OnClickListener {
	private ViewPager viewPager;
	private RankAdapter rankAdapter;
	ListView friendListView;
	PlazaAudioSelectAdapter friendAdapter;
	String marryId;
	private View moreView;
	private Button getMoreButton;
	RelativeLayout moreLayout;
	CustomEditText searchInput;

	private PopupWindow buyPopupWindow;
	private BuyInvitationAdapter buyInvitationAdapter;

	private RelativeLayout attentionLayout, famousLayout, fansLayout, organizationLayout;
	/**
	 * Set only by the attention, famous and organization rows in onClick; each one checked adds
	 * that group's size to selectedCount and enables saving.
	 */
	boolean attentionChecked, famousChecked;
	private boolean fansChecked;
	boolean organizationChecked;
	/**
	 * Group sizes filled from the quick-invite reply; a group toggled before that reply arrives
	 * adds zero.
	 */
	private int attentionCount, famousCount, organizationCount;
	private CheckBox attentionCheckBox, famousCheckBox, fansCheckBox, organizationCheckBox;

	ListView resultListView;
	PlazaAudioSelectAdapter searchAdapter;

	String pendingSearch;

	AlertDialogCreator dialogCreator;

	private boolean isSecondary;

	String otherJid;
	private ImageButton backButton;
	private ImageButton saveButton;
	private TextView titleView;
	private RelativeLayout protectMeButton;
	private RelativeLayout mineProtectButton;
	private TextView protectMeText;
	private TextView mineProtectText;
	private ImageView protectMeLine;
	private ImageView mineProtectLine;
	private List<View> views = new ArrayList<View>();
	/**
	 * Invitation limit taken from the "max" intent extra, and replaced by the purchased total
	 * after a successful buy.
	 */
	int maxCount = 0;

	int favoriteCount = 0;
	int extraCount = 0;

	/**
	 * Users picked one by one from the friend list or the search results; both click listeners
	 * share this list and selectedCount.
	 */
	ArrayList<User> selectedUsers = new ArrayList<User>();
	ArrayList<User> candidateUsers = new ArrayList<User>();
	/**
	 * Sum of individually picked users plus the sizes of checked attention, famous and
	 * organization groups, e.g. 2 picks plus a checked group of 5 gives 7.
	 */
	int selectedCount = 0;
	private TextView buyInvitationView;
	private ArrayList<FlowerInfo> lists = new ArrayList<FlowerInfo>();
	/**
	 * Result window sent with each search as strings; the editor action resets it to 0..19 before
	 * a new search.
	 */
	int searchStart = 0;
	int searchEnd = 19;

	ArrayList<User> recentUsers = new ArrayList<User>();
	ArrayList<User> contactUsers = new ArrayList<User>();

	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before initSaveButton and bindListeners, because both use views and
		// adapters that it creates.
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "SendInvitationActivity");
		setContentRes(R.layout.my_protect_layout);
		initViews();
		initSaveButton();
		bindListeners();
		requestFastInviteInfo();
		registerEvents();
		requestFavoriteList();
		requestFastInviteData();
	}

	private void initViews() {
		showById(R.id.buttom_layout);
		showById(R.id.search_rl);
		showById(R.id.search_input);
		// Launch parameters: the limit, the wedding id, whether to only return the choice (isSec),
		// and the other party's jid.
		maxCount = getIntent().getIntExtra("max", 0);
		marryId = getIntent().getStringExtra("marryId");
		isSecondary = getIntent().getBooleanExtra("isSec", false);
		otherJid = getIntent().getStringExtra("otherJid");
		backButton = (ImageButton) findViewById(R.id.view_back);
		saveButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		// Stays disabled until updateSummary finds something selected.
		saveButton.setEnabled(false);
		titleView = (TextView) findViewById(R.id.title);
		buyInvitationView = (TextView) findViewById(R.id.buy_invitation);
		protectMeButton = (RelativeLayout) findViewById(R.id.protect_me_btn);
		protectMeText = (TextView) findViewById(R.id.protect_me_text);
		setTextView(protectMeText, getString(R.string.string_fast_invite));
		protectMeLine = (ImageView) findViewById(R.id.protect_me_bottom_line);
		mineProtectButton = (RelativeLayout) findViewById(R.id.mine_protect_btn);
		mineProtectText = (TextView) findViewById(R.id.mine_protect_text);
		setTextView(mineProtectText, getString(R.string.string_plaza_plazaselectuser_tab_2));
		mineProtectLine = (ImageView) findViewById(R.id.mine_protect_bottom_line);
		searchInput = (CustomEditText) findViewById(R.id.search_input);
		resultListView = (ListView) findViewById(R.id.result_listview);
		searchAdapter = new PlazaAudioSelectAdapter(this, handler);
		searchAdapter.setRecyleTag("SendInvitationActivity");
		resultListView.setAdapter(searchAdapter);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		// Page order matters: index 0 is quick invite and index 1 is friends, matching the two tab
		// buttons and onPageSelected.
		views.add(createFastInviteView());
		views.add(createFriendListView());
		rankAdapter = new RankAdapter(views);
		viewPager.setAdapter(rankAdapter);
		buyInvitationAdapter = new BuyInvitationAdapter(lists, handler);
		buyInvitationAdapter.setRecyleTag("SendInvitationActivity");
		enableSldFinish(false);

	}

	private View createFastInviteView() {
		View view = App.layoutinflater.inflate(R.layout.fast_invite_view, null);
		attentionLayout = (RelativeLayout) view.findViewById(R.id.attention);
		famousLayout = (RelativeLayout) view.findViewById(R.id.famous);
		fansLayout = (RelativeLayout) view.findViewById(R.id.fans);
		organizationLayout = (RelativeLayout) view.findViewById(R.id.organization);
		attentionCheckBox = (CheckBox) view.findViewById(R.id.attention_select_state);
		famousCheckBox = (CheckBox) view.findViewById(R.id.famous_select_state);
		fansCheckBox = (CheckBox) view.findViewById(R.id.fans_select_state);
		organizationCheckBox = (CheckBox) view.findViewById(R.id.organization_select_state);
		return view;
	}

	private View createFriendListView() {
		View view = App.layoutinflater.inflate(R.layout.send_invitation_item_view, null);
		friendListView = (ListView) view.findViewById(R.id.listview);
		// The footer is added before setAdapter, which ListView requires on older platform
		// versions.
		friendListView.addFooterView(createMoreFooterView());
		friendAdapter = new PlazaAudioSelectAdapter(this, handler);
		friendAdapter.setRecyleTag("SendInvitationActivity");
		friendListView.setAdapter(friendAdapter);
		friendListView.setOnItemClickListener(onFriendItemClick);
		friendListView.setItemsCanFocus(true);
		return view;
	}

	/**
	 * Toggles a friend in or out of the selection. The bounds check skips the footer row: with 20
	 * friends, the footer sits at position 20, and 20 < 20 fails.
	 */
	private OnItemClickListener onFriendItemClick = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position >= 0 && position < friendAdapter.getCount()) {
				User user = (User) friendAdapter.getItem(position);
				// A user already selected is cleared and the count drops by one; otherwise the
				// user is marked and the count rises by one.
				if (selectedUsers.contains(user)) {
					user.setSelected(false);
					selectedUsers.remove(user);
					selectedCount--;
				} else {
					user.setSelected(true);
					selectedUsers.add(user);
					selectedCount++;
				}
				updateSummary();
				friendAdapter.notifyDataSetChanged();
			}
		}
	};

	/**
	 * Same toggle as the friend list, applied to search results, so picks from both lists
	 * accumulate in one selection.
	 */
	private OnItemClickListener onSearchItemClick = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position >= 0 && position < searchAdapter.getCount()) {
				User user = (User) searchAdapter.getItem(position);
				if (selectedUsers.contains(user)) {
					user.setSelected(false);
					selectedUsers.remove(user);
					selectedCount--;
				} else {
					user.setSelected(true);
					selectedUsers.add(user);
					selectedCount++;
				}
				updateSummary();
				searchAdapter.notifyDataSetChanged();
			}
		}

	};

	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// On the keyboard's search action the paging window resets to the first page before
			// the query is sent; returning false leaves default IME handling in place.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				pendingSearch = v.getText().toString();
				searchStart = 0;
				searchEnd = 19;
				searchUser(pendingSearch);
				return false;
			}
			return false;
		}
	};

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Empty text brings back the pager and hides the results and the clear button.
			// Non-empty text hides the bottom bar and swaps the views only once, while the result
			// list is not yet visible.
			if (s.length() == 0) {
				viewPager.setVisibility(View.VISIBLE);
				resultListView.setVisibility(View.GONE);
				hideById(R.id.clearbtn);
			} else {
				hideById(R.id.buttom_layout);
				if (resultListView.getVisibility() != View.VISIBLE) {
					viewPager.setVisibility(View.GONE);
					resultListView.setVisibility(View.VISIBLE);
				}
				showById(R.id.clearbtn);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};
	/**
	 * Guards searchUser so that a second search is not broadcast while one is already under way.
	 */
	boolean searching = false;

	/**
	 * Sends one search request at a time and returns true when a request is in flight or was just
	 * sent.
	 */
	synchronized boolean searchUser(String key) {
		// When a search is already under way, nothing is sent and true is returned.
		if (!searching) {
			if (App.isSendDataEnable()) {
				// Empty keys are rejected before the flag is set, so they never block later
				// searches.
				if (TextUtils.isEmpty(key)) {
					return false;
				}
				searching = true;
				showLoadingProgress();
				Intent intent = new Intent();
				intent.setAction(Events.ACTION_REQUEST_SEARCH_USER);
				intent.putExtra("key", key);
				intent.putExtra("type", "uid");
				intent.putExtra("start", "" + searchStart);
				intent.putExtra("end", "" + searchEnd);
				// Hides the keyboard so the result list is not covered when replies arrive.
				App.imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
				sendBroadcast(intent);
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * One handler is shared by the search, friend and buy adapters, so their callbacks reach this
	 * activity.
	 */
	private Handler handler = new InvitationResultHandler(this);

	/**
	 * Starts the task that loads quick-invite data, with the loading indicator shown, only when
	 * App.isSendDataEnable() allows requests.
	 */
	private void requestFastInviteData() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			FastInviteDataTask task = new FastInviteDataTask(this);
			task.execute("");
		}
	}

	private void requestFavoriteList() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			// The locally stored favorite count is sent with the version so the request can be
			// matched against cached data.
			favoriteCount = App.dbUtil.getFavotiteForMyCount();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_MY_FAVORITE_LIST);
			intent.putExtra("version", App.FAVORITE_FORMY_VERSION);
			intent.putExtra("count", favoriteCount);
			sendBroadcast(intent);
		}
	}

	/**
	 * Builds the load-more footer; its layout starts hidden and its button's listener holds this
	 * activity.
	 */
	private View createMoreFooterView() {
		moreView = LayoutInflater.from(this).inflate(R.layout.settings_button_morebg_layout, null);
		getMoreButton = (Button) moreView.findViewById(R.id.get_more_btn);
		moreLayout = (RelativeLayout) moreView.findViewById(R.id.more_layout);
		moreLayout.setVisibility(View.GONE);
		getMoreButton.setOnClickListener(new LoadMoreClickListener(this));
		return moreView;
	}

	/**
	 * Called on every resume, so the friend list reloads each time the screen returns to the
	 * front.
	 */
	final void requestFriendList() {
		new SendInvitationLoadTask(this).execute("");
	}

	private void initSaveButton() {
		setBackgroundRes(saveButton, R.drawable.toolbar_button_defaults);
		showView(saveButton);
		updateSummary();
	}

	/**
	 * Save is enabled when any user is picked or any of the attention, famous or organization
	 * groups is checked; the fans flag plays no part. With 3 selected and a limit of 10 the title
	 * ends in "(3/10)".
	 */
	final void updateSummary() {
		if (selectedCount <= 0 && !attentionChecked && !famousChecked && !organizationChecked) {
			saveButton.setEnabled(false);
		} else {
			saveButton.setEnabled(true);
		}
		String countString = "(" + selectedCount + "/" + maxCount + ")";
		titleView.setText(getString(R.string.string_invite_guests) + countString);
	}

	private void bindListeners() {
		setViewOnclickListener(backButton, this);
		setViewOnclickListener(saveButton, this);
		setViewOnclickListener(protectMeButton, this);
		setViewOnclickListener(mineProtectButton, this);
		setViewOnclickListener(buyInvitationView, this);
		setViewOnclickListener(attentionLayout, this);
		setViewOnclickListener(famousLayout, this);
		setViewOnclickListener(fansLayout, this);
		setViewOnclickListener(organizationLayout, this);
		searchInput.addTextChangedListener(textWatcher);
		searchInput.setOnEditorActionListener(editorActionListener);
		resultListView.setOnItemClickListener(onSearchItemClick);
	}

	@Override
	protected void onResume() {
		// The page listener is set again on every resume, and the friend list is requested again
		// as well.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		requestFriendList();
		super.onResume();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.view_back:
				finish();
				break;
			case R.id.btn_edit_or_save:
				// Only a count strictly above the limit triggers the buy dialog: with a limit of
				// 10, selecting 10 proceeds and selecting 11 does not.
				if (selectedCount > maxCount) {
					showBuyMoreDialog();
					break;
				} else {
					// In secondary mode the selection goes straight back to the caller without a
					// submit request.
					if (isSecondary) {
						returnResult();
					} else {
						submitInvitation();
					}
				}
				break;
			// Toggling a group adds or removes its whole size; with attentionCount 5 and 2 picks,
			// checking gives 7 and unchecking gives 2 again.
			case R.id.attention:
				if (attentionChecked) {
					attentionCheckBox.setChecked(false);
					attentionChecked = false;
					selectedCount -= attentionCount;
				} else {
					attentionCheckBox.setChecked(true);
					attentionChecked = true;
					selectedCount += attentionCount;
				}
				updateSummary();
				break;
			case R.id.famous:
				if (famousChecked) {
					famousCheckBox.setChecked(false);
					famousChecked = false;
					selectedCount -= famousCount;
				} else {
					famousCheckBox.setChecked(true);
					famousChecked = true;
					selectedCount += famousCount;
				}
				updateSummary();
				break;
			// The fans row only flips its checkbox and flag; it changes neither the count nor the
			// summary.
			case R.id.fans:
				if (fansChecked) {
					fansCheckBox.setChecked(false);
					fansChecked = false;
				} else {
					fansCheckBox.setChecked(true);
					fansChecked = true;
				}
				break;
			case R.id.organization:
				if (organizationChecked) {
					organizationCheckBox.setChecked(false);
					organizationChecked = false;
					selectedCount -= organizationCount;
				} else {
					organizationCheckBox.setChecked(true);
					organizationChecked = true;
					selectedCount += organizationCount;
				}
				updateSummary();
				break;
			// Recolors the tabs and moves the pager. When a swipe triggers this through
			// performClick, setCurrentItem targets the page already shown, so ViewPager does not
			// fire onPageSelected again.
			case R.id.protect_me_btn:
				protectMeText.setTextColor(getResources().getColor(R.color.new_tab_checked));
				protectMeLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
				mineProtectText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
				mineProtectLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
				viewPager.setCurrentItem(0);
				currentPage = 0;
				break;
			case R.id.mine_protect_btn:
				mineProtectText.setTextColor(getResources().getColor(R.color.new_tab_checked));
				mineProtectLine.setBackgroundColor(getResources().getColor(R.color.new_tab_checked));
				protectMeText.setTextColor(getResources().getColor(R.color.new_tab_unchecked));
				protectMeLine.setBackgroundColor(getResources().getColor(R.color.new_tab_line_unchecked));
				viewPager.setCurrentItem(1);
				currentPage = 1;
				break;
			case R.id.buy_invitation:
				showBuyPopup();
				break;
		}
	}

	private DialogCallback buyDialogListener = new DialogCallback() {

		@Override
		public void onConfirm() {
			// The left (confirm) button opens the offers, as the screen's buy entry does.
			showBuyPopup();
		}
	};

	/**
	 * A new dialog is built on each call, and only its left button gets a listener.
	 */
	private void showBuyMoreDialog() {
		String message = getString(R.string.string_buy_more_invication_dialog_content);
		dialogCreator = AlertDialogCreator.createTwoButtonNormalDialog(this, false);
		dialogCreator.setTitle(getString(R.string.string_buy_more_invitation));
		dialogCreator.setMessage(message);
		dialogCreator.setLeftButtonName(getString(R.string.string_buy));
		dialogCreator.setLeftKeyListener(buyDialogListener);
		dialogCreator.showDialog();
	}

	/**
	 * Keeps the popup so that handleBuyQingtie can dismiss it after a successful purchase.
	 */
	final void showBuyPopup() {
		buyPopupWindow = GiftPopManager.getInstance().showBuyLuckHeart(this, buyInvitationView, getString(R.string.string_buy_invitation), buyInvitationAdapter);
	}

	/**
	 * Both finish paths unregister the receivers and the activity before finishing.
	 */
	@Override
	public void finish() {
		unregisterEvents();
		App.unregisterActivity(this);
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		unregisterEvents();
		App.unregisterActivity(this);
		super.myNoTranstionFinish();
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {
		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Routes swipes through the tab buttons' click handling so that the tab colors follow the
		 * page.
		 */
		public void onPageSelected(int position) {
			if (position == 0) {
				protectMeButton.performClick();
			} else if (position == 1) {
				mineProtectButton.performClick();
			}
		}
	}

	/**
	 * Starts InvitationInfoTask with the loading indicator shown, only when requests are allowed.
	 */
	private void requestFastInviteInfo() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			InvitationInfoTask infoTask = new InvitationInfoTask(this);
			infoTask.execute("");
		}
	}

	@Override
	public void handleQingtieFastYaoQing(ALXmppEvent event) {
		super.handleQingtieFastYaoQing(event);
		dismissLoadingProgress();
		// Only status 0 is processed; the loading indicator is dismissed for every status.
		switch (event.getIntData()) {
			case 0:
				ArrayList<FastData> infoList = (ArrayList<FastData>) event.getData();
				for (FastData info : infoList) {
					// Each entry's type string picks which group count and label to fill; entries
					// of any other type are ignored.
					if (info.getType().equals("specialfav")) {

						attentionCount = info.getCount();
						setTextById(R.id.attention_value, attentionCount + getString(R.string.string_people));
					} else if (info.getType().equals("famous")) {
						famousCount = info.getCount();
						setTextById(R.id.famous_value, famousCount + getString(R.string.string_people));
					} else if (info.getType().equals("orgmembers")) {
						organizationCount = info.getCount();
						setTextById(R.id.organization_value, organizationCount + getString(R.string.string_people));
					}
				}
				break;
		}
	}

	/**
	 * Starts BuyInvitationTask2 for the given index when requests are allowed; the reply arrives
	 * in handleBuyQingtie.
	 */
	void shareTypeName(int starIndex) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			BuyInvitationTask2 task = new BuyInvitationTask2(this, starIndex);
			task.execute("");
		}
	}

	@Override
	public void handleBuyQingtie(ALXmppEvent event) {
		super.handleBuyQingtie(event);
		dismissLoadingProgress();
		switch (event.getIntData()) {
			case 0:
				// On success the limit becomes the event's second value and the summary is
				// refreshed, so the title shows the new limit at once.
				maxCount = event.getIntData1();
				buyPopupWindow.dismiss();
				updateSummary();
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_buy_success_dialog_title));
				break;
			// Failure codes 101, 102 and 999 each show a toast; any other code shows nothing.
			case 101:
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_this_wedding_no_exits));
				break;
			case 102:
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_no_money_alert));
				break;
			case 999:
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_other_error_toast));
				break;
		}
	}

	/**
	 * Starts InviteGuestsTask2 with the loading indicator shown; its reply arrives in
	 * handleInviteWeddingUser.
	 */
	private void submitInvitation() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			InviteGuestsTask2 task = new InviteGuestsTask2(this);
			task.execute("");
		}
	}

	@Override
	public void handleInviteWeddingUser(ALXmppEvent event) {
		super.handleInviteWeddingUser(event);
		dismissLoadingProgress();
		// Code 0 reports success and returns the selection to the caller; 101 offers the buy
		// dialog; 102 and 999 show toasts.
		switch (event.getIntData()) {
			case 0:
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_invite_success));
				returnResult();
				break;
			case 101:
				showBuyMoreDialog();
				break;
			case 102:
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_this_wedding_no_exits));
				break;
			case 999:
				ToastUtil2.getInstance().showCenterToast(getString(R.string.string_other_error_toast));
				break;
		}
	}

	@Override
	public void handleQingtiePriceInfo(ALXmppEvent event) {
		super.handleQingtiePriceInfo(event);
		dismissLoadingProgress();
		switch (event.getIntData()) {
			case 0:
				ArrayList<FlowerInfo> infoList = (ArrayList<FlowerInfo>) event.getData();
				// Offers are appended to the list behind the buy adapter; a null or empty reply
				// leaves the list unchanged.
				if (infoList != null) {
					if (infoList.size() != 0) {
						lists.addAll(infoList);
						buyInvitationAdapter.notifyDataSetChanged();
					}
				}
				break;
		}
	}

	private BroadcastReceiver inviteReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Events.NOTIFY_UI_GET_MY_FAVORITE_LIST.equals(action)) {

			} else if (Events.NOTIFY_UI_GET_SEARCH_RESULT.equals(action)) {

			}
		}
	};
	/**
	 * Receives favorite-list and search-result notifications for this activity.
	 */
	private BroadcastReceiver listReceiver = new InvitationListReceiver(this);

	private void registerEvents() {
		// Both receivers are registered with the same filter, so both see favorite-list and
		// search-result notifications.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_MY_FAVORITE_LIST);
		filter.addAction(Events.NOTIFY_UI_GET_SEARCH_RESULT);
		registerReceiver(inviteReceiver, filter);
		registerReceiver(listReceiver, filter);
	}

	private void unregisterEvents() {
		// Exceptions are caught and printed so that finishing continues even if unregistering
		// fails.
		try {
			unregisterReceiver((inviteReceiver));
			unregisterReceiver(listReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands the group flags, the picked users and the combined count to the caller with result
	 * code 2, then finishes the activity.
	 */
	private void returnResult() {
		Intent intent = new Intent();
		intent.putExtra("isAttChecked", attentionChecked);
		intent.putExtra("isFamousChecked", famousChecked);
		intent.putExtra("isOrgChecked", organizationChecked);
		intent.putExtra("selected", selectedUsers);
		intent.putExtra("selectedCount", selectedCount);
		setResult(2, intent);
		finish();
	}
}
