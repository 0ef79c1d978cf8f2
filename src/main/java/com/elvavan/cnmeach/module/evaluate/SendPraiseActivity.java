/*
 * Lets the user write a praise for the user passed in the intent, helped by suggestions that
 * arrive by broadcast. On create it reads the extras, wires the views, registers PraiseReceiver
 * and broadcasts a request for suggestions, which are split into pages of four shown in four
 * slots. The helper listener, watcher and receiver classes read and write this activity's
 * package-private fields. Sending broadcasts the text with the target's jid, and finish
 * unregisters the receiver.
 */
package com.elvavan.cnmeach.module.evaluate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.view.ALEditText2;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.List;

public class SendPraiseActivity extends BaseActivity {
	public static final int CHAT_SEND_EVALUATE_RESULT = 111;
	private final String tag = "SendPraiseActivity";

	/**
	 * Target of the praise, from the "user" extra; bindViews throws if it is missing, so it is
	 * non-null after onCreate.
	 */
	private User user = null;

	ALEditText2 praiseEdit;

	ImageButton doneButton;

	/**
	 * View ids of the four suggestion slots; a page can never hold more than four items, since
	 * showPraiseSlots indexes this array by item position.
	 */
	private Integer[] optionalPraiseIds = new Integer[]{
			R.id.list_optional_praise_no1, R.id.list_optional_praise_no2,
			R.id.list_optional_praise_no3, R.id.list_optional_praise_no4};

	private LinearLayout optionalPraiseLayout;

	/**
	 * From the "isSetResultRequest" extra, default true; when set, sendPraise hands the text back
	 * to the caller and closes at once.
	 */
	private boolean isSetResultRequest = true;

	private TextView indexText;
	private LinearLayout beforeButton;
	private LinearLayout afterButton;

	private ArrayList<String> currentPageItems = new ArrayList<String>();

	ArrayList<String> praiseList = new ArrayList<String>();
	/**
	 * pageCount and currentPage stay 0 until a non-empty suggestion list arrives; afterwards
	 * currentPage runs from 1 to pageCount.
	 */
	int pageCount = 0;
	int currentPage = 0;
	/**
	 * Items on the last page, or 0 when it is full; set by countPages and read by
	 * fillCurrentPageItems.
	 */
	private int remainder = 0;

	private View.OnClickListener buttonClickListener = new PraiseClickListener(
			this);

	private BroadcastReceiver praiseReceiver = new PraiseReceiver(this);

	private View.OnClickListener optionClickListener = new OptionClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		setContentRes(R.layout.send_praise_activity);
		// Must run first, because requestOptionalPraise reads user and bindViews throws if the
		// extra is missing.
		bindViews();
		findViews();
		registerPraiseReceiver();
		requestOptionalPraise();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void finish() {
		// unregisterReceiver throws if the receiver is no longer registered, so the exception is
		// caught and finishing goes on.
		try {
			unregisterReceiver(praiseReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	private void findViews() {
		doneButton = (ImageButton) findViewById(R.id.bt_done);
		findViewById(R.id.bt_done).setOnClickListener(buttonClickListener);
		findViewById(R.id.bt_back).setOnClickListener(buttonClickListener);
		praiseEdit = (ALEditText2) findViewById(R.id.edit_praise);
		optionalPraiseLayout = (LinearLayout) findViewById(R.id.layout_optional_praise);

		// Sets the done button image for the starting text, since PraiseTextWatcher only reacts to
		// later changes.
		if (TextUtils.isEmpty(praiseEdit.getText().toString())) {
			doneButton.setImageResource(R.drawable.toolbar_icon_ok_button_selector);
		} else {
			doneButton.setImageResource(R.drawable.toolbar_icon_green_button_selector);
		}

		praiseEdit.addTextChangedListener(new PraiseTextWatcher(this));

		indexText = (TextView) findViewById(R.id.index_txt);
		beforeButton = (LinearLayout) findViewById(R.id.btn_before);
		afterButton = (LinearLayout) findViewById(R.id.btn_after);
		beforeButton.setOnClickListener(buttonClickListener);
		afterButton.setOnClickListener(buttonClickListener);
	}

	private void bindViews() {
		Intent intent = getIntent();
		isSetResultRequest = intent.getBooleanExtra("isSetResultRequest", true);
		user = (User) intent.getSerializableExtra("user");
		if (user == null) {
			throw new IllegalArgumentException("user can't be empty");
		}
	}

	private void registerPraiseReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Events.NOTIFY_UI_GET_OPTIONAL_PRAISE);
		intentFilter.addAction(Events.NOTIFY_UI_PRAISE_USER_SUCCESS);
		intentFilter.addAction(Events.NOTIFY_UI_PRAISE_USER_FAIL);
		// From Android 13 the receiver can be flagged not exported, so broadcasts from other apps
		// don't reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(praiseReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(praiseReceiver, intentFilter);
		}
	}

	// Pages of four; remembers how many items the last page is short of a full one
	int countPages(int size) {
		int itemCount = size;
		// For 10 items: remainder 2, so 10 / 4 + 1 = 3 pages; for 8 items: remainder 0 and 2
		// pages.
		remainder = itemCount % 4;
		int pageCount;
		if (remainder != 0) {
			pageCount = (itemCount / 4) + 1;
		} else {
			pageCount = itemCount / 4;
		}
		return pageCount;
	}

	final ArrayList<String> fillCurrentPageItems() {
		if (praiseList != null && praiseList.size() > 0) {
			List<String> currentData = null;
			// A partial last page ends at the list size; other pages take four items. With 10
			// items, page 3 is subList(8, 10) and page 2 is subList(4, 8).
			if (currentPage == pageCount && remainder != 0) {
				currentData = praiseList.subList((currentPage - 1) * 4 + 0,
						praiseList.size());
			} else {
				currentData = praiseList.subList((currentPage - 1) * 4 + 0,
						(currentPage - 1) * 4 + 4);
			}
			if (currentData != null && currentData.size() > 0) {
				currentPageItems.clear();
				for (int i = 0; i < currentData.size(); i++) {
					currentPageItems.add(currentData.get(i));
				}
			}
		} else {
			// Without suggestions, null tells showPraiseSlots to leave the slots as they are.
			return null;
		}
		return currentPageItems;
	}

	final void sendPraise() {
		final String praise = praiseEdit.getText().toString().trim();
		// Text is trimmed first, so spaces alone count as empty and only show a tip.
		if (StringUtil.isEmpty(praise)) {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_edit_praise_empty_tip));
			return;
		}

		// Without a target or its jid, or when App.isSendDataEnable is false, the method returns
		// without any message.
		if (user == null) {
			return;
		}

		if (user != null && TextUtils.isEmpty(user.getJid())) {
			return;
		}
		if (!App.isSendDataEnable()) {
			return;
		}

		if (user != null) {
			// Blocking in either direction shows a tip and closes the screen instead of sending.
			if (user.isBlackme()) {
				ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtBlockChat));
				finish();
				return;
			}
			if (user.isInblacklist()) {
				ToastUtil2.getInstance().showCenterToast(getString(R.string.TxtBlockChat2));
				finish();
				return;
			}
		}

		showLoadingProgress();
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_PRAISE_USER);
		intent.setPackage(getPackageName());
		intent.putExtra("jid", user.getJid());
		intent.putExtra("name", praise);
		sendBroadcast(intent);
		// The praise goes back to the caller under "evaluate" and the screen closes right after
		// the broadcast, unregistering the receiver before any outcome arrives.
		if (isSetResultRequest) {
			Intent resultIntent = new Intent();
			resultIntent.putExtra("evaluate", praise);
			setResult(RESULT_OK, resultIntent);
			finish();
		}
	}

	private void requestOptionalPraise() {
		Intent intent = new Intent(Events.ACTION_REQUEST_OPTIONAL_PRAISE);
		intent.setPackage(getPackageName());
		intent.putExtra("count", 4);
		intent.putExtra("sex", user.getSex());
		sendBroadcast(intent);
	}

	void showPraiseSlots(ArrayList<String> elements) {
		indexText.setText(currentPage + "/" + pageCount);
		if (elements != null) {
			int size = elements.size();
			if (size >= 1) {
				// All four slots are hidden, then the first size slots are filled and shown, so a
				// short last page leaves the rest hidden.
				hideById(R.id.list_optional_praise_no1);
				hideById(R.id.list_optional_praise_no2);
				hideById(R.id.list_optional_praise_no3);
				hideById(R.id.list_optional_praise_no4);
				for (int i = 0; i < size; i++) {
					((TextView) findViewById(optionalPraiseIds[i]))
							.setText(elements.get(i));
					((TextView) findViewById(optionalPraiseIds[i]))
							.setTextSize(15);
					((TextView) findViewById(optionalPraiseIds[i]))
							.setOnClickListener(optionClickListener);
					showById(optionalPraiseIds[i]);
				}
				optionalPraiseLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
