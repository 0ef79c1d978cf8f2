/*
 * Lets the user pick interests from a list and gives the checked ones back to the caller. onCreate
 * wires views and listeners, registers MyInterestListReceiver and broadcasts the request for the
 * interest list. It then builds MyInterestAadapter over allInterests with the caller's interest
 * type. finishWithSelection gathers the checked items from the adapter and sets the result. For
 * callers other than FOME_CHATHALL_VIEW it also stores them in App.myVcard, saves it and
 * broadcasts a set-interest request.
 */
package com.elvavan.cnmeach.module.searchuser;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.module.account.AccountManager;
import com.elvavan.cnmeach.module.searchuser.entity.Interest;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;

public class MyInterestActivity extends TitleBarActivity {

	private final String tag = "MyInterestActivity";
	private ImageView messageHintView;
	private ListView interestListView;

	ArrayList<Interest> allInterests = new ArrayList<Interest>();
	private ArrayList<Interest> selectedInterests = new ArrayList<Interest>();

	MyInterestAadapter interestAdapter = null;

	private int timeoutMillis = 5 * 1000;
	/**
	 * Read once in initViews, before setupAdapter, so changing it later does not update the
	 * complete button's icon.
	 */
	int selectMode = 0;

	private ImageButton titleRightButton;
	ImageButton completeButton;
	ImageButton squareButton;

	/**
	 * Read from the "interest" extra, with -1 when the extra is absent. The value
	 * SearchUserActivity.FOME_CHATHALL_VIEW (121920) marks one particular caller. That caller gets
	 * result code 72 and no profile save.
	 */
	int interestType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		App.registerActivity(this, tag);
		addContentLayout(R.layout.myinterest_view);
		hideTitleBar();
		// setupAdapter runs last; it reads the intent extra, needs the list view found by
		// initViews, and dismisses the loading indicator that requestInterestList showed.
		initViews();
		registerInterestReceiver();
		requestInterestList();
		setupAdapter();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * unregisterReceiver throws when the receiver is not registered; catching it lets finish go on
	 * regardless.
	 */
	@Override
	public void finish() {
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	/**
	 * Only sets the result, which reaches the caller once finish runs. Example: two checked
	 * interests with interestType -1 give result 75, a list of two, a vcard save and a
	 * set-interest broadcast.
	 */
	final void finishWithSelection() {

		Intent intent = new Intent();
		collectSelectedInterests();
		intent.putExtra("list", selectedInterests);

		// the result code depends on which caller opened this screen
		if (interestType == SearchUserActivity.FOME_CHATHALL_VIEW) {
			setResult(72, intent);
		} else {
			setResult(75, intent);

			if (selectedInterests != null) {
				App.myVcard.setInterests(selectedInterests);
				AccountManager.saveMyVcard(App.myVcard);
				Intent saveIntent = new Intent(Events.ACTION_REQUEST_SET_MY_INTERST);
				sendBroadcast(saveIntent);
			}
		}

	}

	void initViews() {
		messageHintView = (ImageView) findViewById(R.id.iv_message_hint);
		interestListView = (ListView) findViewById(R.id.my_interest_listview);
		titleRightButton = ((ImageButton) findViewById(R.id.setting_navi_bar_exchange_button));
		completeButton = (ImageButton) findViewById(R.id.complete_choose);
		squareButton = (ImageButton) findViewById(R.id.square_button);
		titleRightButton.setOnClickListener(clickListener);
		completeButton.setOnClickListener(clickListener);
		squareButton.setOnClickListener(clickListener);
		interestListView.setOnItemClickListener(itemClickListener);

		if (selectMode == 0) {
			completeButton
					.setImageResource(R.drawable.toolbar_icon_ok_button_selector);
		} else {
			completeButton
					.setImageResource(R.drawable.toolbar_icon_green_button_selector);
		}
	}

	final void setupAdapter() {

		interestType = getIntent().getIntExtra("interest", -1);
		interestAdapter = new MyInterestAadapter(allInterests, handler,
				interestType, this);
		interestListView.setAdapter(interestAdapter);
		dismissLoadingProgress();
		// The complete button and the right-hand background only appear for callers other than
		// FOME_CHATHALL_VIEW (121920).
		if (interestType != SearchUserActivity.FOME_CHATHALL_VIEW) {
			completeButton.setVisibility(View.VISIBLE);
			squareButton
					.setBackgroundResource(R.drawable.toolbar_button_right_selector);
		}

	}

	private void requestInterestList() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(
					Events.ACTION_REQUEST_GET_USER_INTEREST_LIST);
			sendBroadcast(intent);
		}
	}

	private void registerInterestReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_THE_USER_INTEREST_LIST);
		registerReceiver(receiver, filter);
	}

	private View.OnClickListener clickListener = new MyInterestClickListener(
			this);

	private AdapterView.OnItemClickListener itemClickListener = new MyInterestItemClickListener(
			this);

	private BroadcastReceiver receiver = new MyInterestListReceiver(
			this);

	/**
	 * Clears first so repeated calls do not duplicate entries, then copies each checked item from
	 * the adapter's getIsSelected list. With no adapter the list ends up empty. Three items with
	 * the second and third checked yield those two, in order.
	 */
	private void collectSelectedInterests() {
		selectedInterests.clear();

		if (interestAdapter != null) {
			for (int i = 0; i < interestAdapter.getIsSelected().size(); i++) {
				Interest interest = interestAdapter.getIsSelected().get(i);
				if (interest.isChecked()) {
					selectedInterests.add(interest);
				}
			}
		}

	}

	/**
	 * Only the show-new-message-hint event animates messageHintView; other event types get only
	 * the base class handling.
	 */
	@Override
	public void handleShowNewMessageAnimation(ALXmppEvent event) {
		super.handleShowNewMessageAnimation(event);
		if (event.getType() == ALXmppEventType.SHOW_NEW_MESSAGE_HINT) {
			DataUtils.setNewMessageHintAnim(this, messageHintView);
		} 
	}
	
	/**
	 * Passed to the adapter in setupAdapter; as a field initializer it already exists when
	 * onCreate runs.
	 */
	private Handler handler=new MyInterestHandler(this);
}
