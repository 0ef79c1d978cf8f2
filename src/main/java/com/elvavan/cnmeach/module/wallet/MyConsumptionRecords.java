/*
 * Lists the user's consumption records, or the yuanbao records when launched with the "isYuanbao"
 * extra, with a filter popup and a "delete all" menu action. requestRecords builds a request
 * broadcast from filterType and the paging fields. Replies arrive through the receiver that
 * initViews registers for the records and delete-result actions, and finish unregisters it.
 * showRecords renders recordGroups into recordsLayout. The filter listeners and the "more" button
 * listener are built with this activity, so they can reach its package-visible fields and final
 * methods.
 */
package com.elvavan.cnmeach.module.wallet;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.PopUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.ConsumptionItem;
import com.elvavan.cnmeach.common.view.SingleDatetimeItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.dalrira.ConsumptionRecords;

public class MyConsumptionRecords extends TitleBarActivity {

	private final String TAG = "MyConsumptionRecords";

	private SimpleDateFormat dateFormat = null;
	LinearLayout recordsLayout;
	View moreView;
	private LinearLayout titleLayout;
	private ImageButton squareButton;
	PopupWindow popupWindow;
	ScrollView consumptionScrollView;
	TextView noRecordReason;
	/**
	 * Holds the group being rendered. showRecords sets it before each addRecordItems call, because
	 * addRecordItem reads records from this field rather than from a parameter.
	 */
	ArrayList<ConsumptionRecords> currentRecords;
	/**
	 * Each inner list is one group of rows; showRecords skips null or empty groups.
	 */
	ArrayList<ArrayList<ConsumptionRecords>> recordGroups;
	private TextView titleBar;
	private View popupView;
	private Button getMoreBtn;
	private RelativeLayout moreLayout;
	/**
	 * One of "all", "consume", "charge" or "award"; showFilterTitle maps each to a title, and
	 * any other value leaves the title unchanged.
	 */
	String filterType = "all";
	/**
	 * requestRecords sends startIndex and startIndex + pageSize as the window, e.g. 0 and 20 for
	 * the first page; resetPaging restores these starting values.
	 */
	int startIndex = 0;
	int pageSize = 20;
	/**
	 * When true, showRecords appends moreView after the rendered records.
	 */
	boolean hasMoreRecords = false;
	boolean isLoadingMore = false;
	boolean isYuanbao = false;

	private final int timeoutMillis = 30000;
	private BroadcastReceiver receiver = new ConsumptionRecordsReceiver(this);
	Handler handler = new ConsumptionFilterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, TAG);
		addContentLayout(R.layout.my_consumption_records);
		// Read before initViews, because initViews already sends the first request carrying this
		// flag, and initFilterPopup uses it to hide the recharge option.
		isYuanbao = getIntent().getBooleanExtra("isYuanbao", false);

		initViews();
		hideTitleBar();

		// formatDate needs this for each group's date header, so it must exist before showRecords
		// runs.
		dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		initFilterPopup();
		// Builds the "more" footer that showRecords appends when hasMoreRecords is true.
		createMoreView();
	}

	@Override
	protected void onResume() {
		setBackView(findViewById(R.id.view_back));
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void initViews() {
		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		setCenterTextViewMessage(R.string.string_my_consumption_record);
		View backBtn = findViewById(R.id.view_back);
		backBtn.setOnClickListener(this);
		noRecordReason = (TextView) findViewById(R.id.norecord_reason);
		titleLayout = (LinearLayout) findViewById(R.id.title_ll);
		titleBar = (TextView) findViewById(R.id.title_bar);
		squareButton = (ImageButton) findViewById(R.id.square_button);
		consumptionScrollView = (ScrollView) findViewById(R.id.consumption_sv);
		// Both views route to onClick, which handles view_back and title_ll.
		squareButton.setOnClickListener(this);
		titleLayout.setOnClickListener(this);

		setBackView(findViewById(R.id.view_back));

		IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_GET_MY_CONSUMPTION_RECORDS);
		filter.addAction(Events.NOTIFY_UI_GET_DELETE_MY_CONSUMPTION_RECORDS_RESULT);
		// Registered once here; finish is the only place it is unregistered.
		registerReceiver(receiver, filter);
		recordsLayout = (LinearLayout) findViewById(R.id.layout_consumption_list);
		// Starts on the unfiltered list, and the first page is requested right away.
		filterType = "all";
		requestRecords();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Id 2 is the single item added in onCreateOptionsMenu.
		if (item.getItemId() == 2) {
			confirmClear();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 2, 2, getResources().getString(R.string.setting_system_delete_all));
		return super.onCreateOptionsMenu(menu);
	}

	final void showFilterTitle() {
		if (filterType.equals("all")) {
			titleBar.setText(getString(R.string.string_my_consumption_record));
		} else if (filterType.equals("consume")) {
			titleBar.setText(getString(R.string.string_pop_consumption_select_consume));
		} else if (filterType.equals("charge")) {
			titleBar.setText(getString(R.string.string_pop_consumption_select_recharge));
		} else if (filterType.equals("award")) {
			titleBar.setText(getString(R.string.string_pop_consumption_select_award));
		}
	}

	final void showRecords() {
		// recordsLayout is not cleared here, so new groups are appended below earlier rows.
		// Removing moreView first and re-adding it at the end keeps the footer at the bottom after
		// each page.
		recordsLayout.removeView(moreView);

		for (int i = 0; i < recordGroups.size(); i++) {
			currentRecords = recordGroups.get(i);
			if (currentRecords != null && currentRecords.size() > 0) {
				addRecordItems(currentRecords.size());
			}
		}
		if (hasMoreRecords) {
			recordsLayout.addView(moreView);
		}
	}

	/**
	 * Chooses a position code for each row. A one-record group gets -1. A larger group gets 0 for
	 * its first row, 2 for each middle row and 1 for its last row. For size 3 that gives (0,0),
	 * (2,1), (1,2); for size 2 there are no middle rows, giving (0,0), (1,1).
	 */
	private void addRecordItems(int size) {
		switch (size) {
		case 1:
			// 只有一条记录
			addRecordItem(-1, 0);
			break;

		default:
			// 有多条记录
			addRecordItem(0, 0);
			for (int i = 1; i < size - 1; i++) {
				// 中间记录
				addRecordItem(2, i);
			}
			// 最后一条记录
			addRecordItem(1, size - 1);
			break;
		}
	}

	/**
	 * Only codes 0 and -1 add a SingleDatetimeItem header, so each group shows its date once,
	 * taken from its first record. Codes 1 and -1 hide itemView.splite, because no row follows
	 * them in the group. Code 2 gets neither change.
	 */
	private void addRecordItem(int position, int index) {
		ConsumptionItem itemView = new ConsumptionItem(MyConsumptionRecords.this);
		SingleDatetimeItem single = null;

		switch (position) {
		case 0:
			// 第一条记录
			single = new SingleDatetimeItem(MyConsumptionRecords.this);
			// The record's getTime() yields an object whose getTime() value formatDate treats as
			// epoch milliseconds.
			single.viewDatetime.setText(formatDate(currentRecords.get(index).getTime().getTime()));
			break;
		case 1:
			// 最后一条记录
			itemView.splite.setVisibility(View.GONE);
			break;
		case -1:
			// 只有一条记录
			itemView.splite.setVisibility(View.GONE);

			single = new SingleDatetimeItem(MyConsumptionRecords.this);
			single.viewDatetime.setText(formatDate(currentRecords.get(index).getTime().getTime()));
			break;

		default:
			break;
		}

		itemView.viewActionInfo.setText(currentRecords.get(index).getConsumeReason());
		itemView.viewConsumeInfo.setText(currentRecords.get(index).getConsumeGold());

		if (single != null) {
			// The header is added before the row so it sits above it.
			recordsLayout.addView(single);
		}
		recordsLayout.addView(itemView);
	}

	private View createMoreView() {
		LayoutInflater inflater = LayoutInflater.from(MyConsumptionRecords.this);
		// Inflated without a parent; only showRecords attaches it to recordsLayout.
		moreView = inflater.inflate(R.layout.settings_button_morebg_layout, null);
		getMoreBtn = (Button) moreView.findViewById(R.id.get_more_btn);
		moreLayout = (RelativeLayout) moreView.findViewById(R.id.more_layout);
		getMoreBtn.setOnClickListener(new RecordsRefreshClickListener(this));
		return moreView;
	}

	private String formatDate(long timeInMillis) {
		String date;
		date = dateFormat.format(new Date(timeInMillis));
		return date;
	}

	private void confirmClear() {
		// When App.isSendDataEnable() is false, the menu action does nothing and no dialog
		// appears.
		if (App.isSendDataEnable()) {
			showClearDialog();
		}
	}

	private void showClearDialog() {
		// App.isUseNewDialog chooses between two dialog implementations. In both, the confirming
		// listener receives this activity and the dialog instance.
		if (!App.isUseNewDialog) {
			AlertDialogUtil dialog = new AlertDialogUtil(MyConsumptionRecords.this, true, false, getString(R.string.home_dialog_title), getString(R.string.string_my_consumption_clean_record_alert));
			dialog.setPostiveButtonName(getString(R.string.dialog_accp));
			dialog.setPostiveButtonListener(new DeleteRecordsDialogListener(this, dialog));
			dialog.setNegativeButtonName(getString(R.string.dialog_cancel));
			dialog.setNegativeButtonListener(new DeleteRecordsCancelListener(this, dialog));
			dialog.showDialog();
		} else {
			AlertDialogCreator creator = AlertDialogCreator.createTwoButtonNormalDialog(MyConsumptionRecords.this, false);
			creator.setTitle(getString(R.string.home_dialog_title));
			creator.setMessage(getString(R.string.string_my_consumption_clean_record_alert));
			creator.setLeftKeyListener(new DeleteRecordsCallback(this, creator));
			creator.showDialog();
		}
	}

	@Override
	public void finish() {
		super.finish();

		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// for example when finish runs a second time; the catch keeps that from crashing.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		int id = view.getId();
		switch (id) {
		case R.id.view_back:
			finish();
			break;
		case R.id.title_ll:
			// The popup is built once from popupView, which initFilterPopup inflated in onCreate,
			// and is reused on later taps. It drops below titleLayout, shifted 80 px left and 10
			// px down.
			if (popupWindow == null) {
				popupWindow = PopUtil.getConsumptionRecordsSelectPopupWindowWithView(this, popupView);
			}
			popupWindow.showAsDropDown(titleLayout, -80, 10);
			break;
		default:
			break;
		}
	}

	final void requestRecords() {
		// When App.isSendDataEnable() is false, nothing is sent and no progress indicator is
		// shown.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			if (!StringUtil.isEmpty(filterType)) {
				Intent intent = new Intent(Events.ACTION_REQUEST_MY_CONSUMPTION_RECORDS);
				intent.putExtra("yuanbao", isYuanbao);
				intent.putExtra("type", filterType);
				intent.putExtra("startIndex", startIndex);
				intent.putExtra("endIndex", (startIndex + pageSize));
				sendBroadcast(intent);
			}
		}
	}

	/**
	 * Returns paging to the first 20-record window and clears both load flags.
	 */
	final void resetPaging() {
		startIndex = 0;
		pageSize = 20;
		hasMoreRecords = false;
		isLoadingMore = false;
	}

	private void initFilterPopup() {

		popupView = App.layoutinflater.inflate(R.layout.consumption_select_popup, null);
		FrameLayout selectAll = (FrameLayout) popupView.findViewById(R.id.select_all_fl);
		FrameLayout selectConsume = (FrameLayout) popupView.findViewById(R.id.select_consume_fl);
		FrameLayout selectRecharge = (FrameLayout) popupView.findViewById(R.id.select_recharge_fl);
		FrameLayout selectAward = (FrameLayout) popupView.findViewById(R.id.select_award_fl);

		// In yuanbao mode the recharge choice is hidden, so award becomes the last row and takes
		// the bottom-row background and 12 px of bottom padding.
		if (isYuanbao) {
			selectRecharge.setVisibility(View.GONE);
			selectAward.setBackgroundResource(R.drawable.square_menu_bg_bottoms);
			selectAward.setPadding(0, 0, 0, 12);
		}

		// Each filter listener gets this activity, which owns filterType, the paging fields and
		// requestRecords.
		selectAll.setOnClickListener(new AllFilterClickListener(this));

		selectConsume.setOnClickListener(new ConsumeFilterClickListener(this));

		selectRecharge.setOnClickListener(new ChargeFilterClickListener(this));

		selectAward.setOnClickListener(new AwardFilterClickListener(this));

	}
}
