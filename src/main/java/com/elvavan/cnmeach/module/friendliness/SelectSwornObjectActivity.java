/*
 * An Android screen lets the user pick friends from the shared App.canWithMeSworn list. With them
 * it either starts a new sworn group or adds members to the one named by the "intimateId" extra.
 * Each request to the service layer is a broadcast: condition, details, create, or add member.
 * Replies arrive through a receiver that is given this activity; it is registered in onCreate and
 * unregistered in finish. Package-private fields and methods such as selectedFellows, editMode,
 * swornFactor, showFailList and initHeaders are left open to helper classes in the same package.
 * initHeaders ends the flow by opening the status screen or returning the id to the caller.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.ToastUtil;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;

public class SelectSwornObjectActivity extends BaseActivity implements
View.OnClickListener {

	/**
	 * The usernames of these fellows become the "jids" extra in both the create and the add-member
	 * request; the list is cleared when the screen finishes.
	 */
	ArrayList<Fellow> selectedFellows = new ArrayList<Fellow>();
	private ImageButton backButton;
	private ImageButton editOrSaveButton;
	private ListView listView;
	private TextView titleView;
	private LinearLayout noRecordLayout;
	Intimate intimate;
	MyIntimateFriendAdapter adapter;
	/**
	 * Formatted into the bottom notice text of both failure views.
	 */
	String swornFactor;
	int factorCount;
	TextView noticeUpText;
	TextView noticeBottomText;
	private String intimateId;
	ArrayList<Fellow> candidates;
	/**
	 * Decides in onClick between adding members to intimateId (true) and creating a new group
	 * (false); it starts false.
	 */
	boolean editMode = false;
	private ImageView inviteFailImage;
	
	private final String TAG = "SelectSwornObjectActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same TAG is used in onDestroy to release this screen's bitmap cache entries.
		App.registerActivity(this, TAG);
		setContentRes(R.layout.select_sworn_object_layout);
		Intent intent = getIntent();
		intimateId = intent.getStringExtra("intimateId");
		findViews();
		showTitle();
		bindListeners();
		// The receiver is registered before any request is broadcast, so replies to the requests
		// below can be received.
		registerResultReceiver();
		// Details are fetched only when an existing group id was passed in; the condition request
		// is sent in every case.
		if (intimateId != null && !TextUtils.isEmpty(intimateId)) {
			requestSwornDetails(intimateId);
		}
		requestSwornCondition();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The candidate list is rebuilt each time the screen becomes visible, so every fellow
		// starts unticked again.
		showCandidates();
	}
	
    @Override
	public void finish() {
		// Unregistering happens here rather than in onDestroy. The try block absorbs the exception
		// Android throws when the receiver is no longer registered, for example if finish runs
		// twice.
		unregisterResultReceiver();
		selectedFellows.clear();
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release the bitmaps cached for this screen
		App.getApplication(this).getBitmapCache().releaseCache(true, TAG);
	}

	private void showTitle() {
		setTextView(titleView,getString(R.string.string_select_sworn_object_text));
		showView(editOrSaveButton);
	}

	private void showCandidates() {
		if (candidates != null)
			candidates.clear();
		if (App.canWithMeSworn.size() > 0) {
			showView(listView);
			hideView(noRecordLayout);
			// candidates points at the shared App list itself rather than a copy, so unticking
			// each Fellow changes the application-wide entries.
			candidates = App.canWithMeSworn;
			for (Fellow fellow : candidates) {
				fellow.setChecked(false);
			}
			// The adapter is built once in selection mode (true, false); later calls only refresh
			// the existing one.
			if (adapter == null) {
				adapter = new MyIntimateFriendAdapter(
						SelectSwornObjectActivity.this, candidates, true, false);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}
		} else {
			// With nobody eligible, the list area and save button disappear and only the no-record
			// layout remains.
			goneByIdNoCheck(R.id.top_content_layout);
			goneByIdNoCheck(R.id.list_view);
			hideView(editOrSaveButton);
			showView(noRecordLayout);
		}
	}

	private void registerResultReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Events.NOTIFY_UI_GET_WITH_MY_FRIEND_SWORN_IS_SUCCESS);
		intentFilter.addAction(Events.NOTIFY_UI_GET_SWORN_COMPLETE);
		intentFilter.addAction(Events.NOTIFY_UI_ADD_SWORN_MEMBER_RESULT);
		intentFilter.addAction(Events.NOTIFY_UI_SWORN_DETAILS_RESULT);
		intentFilter.addAction(Events.NOTIFY_UI_SWORN_CONDITION_RESULT);
		registerReceiver(resultReceiver, intentFilter);
	}

	private void unregisterResultReceiver() {
		try {
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BroadcastReceiver resultReceiver = new SelectSwornObjectReceiver(this);

	private void requestSwornCondition() {
		// Like the other requests, this is skipped without any message when the network is
		// unavailable.
		if (App.isNetAviable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_SWORN_CONDITION);
			sendBroadcast(intent);
		}
	}
	
	private void requestSwornDetails(String intimateId) {
		if (App.isNetAviable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_SWORN_DETAILS);
			intent.putExtra("swornId", intimateId);
			// The progress indicator is shown only when the request is actually sent.
			showLoadingProgress();
			sendBroadcast(intent);
		}

	}

	/**
	 * Switches the screen into its failure state: red notice, failure image, save button hidden.
	 * It replaces the selection adapter with a new one in display mode (false, true) over the
	 * given list.
	 */
	void showFactorNotMet(ArrayList<Fellow> candidates) {
		hideView(editOrSaveButton);
		showView(inviteFailImage);
		setTextView(titleView,getString(R.string.string_sworn));
		setTextView(this.noticeUpText, getString(R.string.string_sorry_not_full_sworn_factor));
		setTextView(this.noticeBottomText, String.format(getString(R.string.string_sorry_not_full_sworn_factor_buttom_text),this.swornFactor));
		setTextColor(R.id.notice_up_text, "#ff0000");
		if (adapter != null) {
			adapter = null;
		}
		adapter = new MyIntimateFriendAdapter(SelectSwornObjectActivity.this,
				candidates, false,true);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);
	}
	
	/**
	 * The header is the same as in showFactorNotMet, but the adapter uses (false, false). The
	 * relation flag marks the failure as relation-based when true and experience-based when false,
	 * and noticeContent is passed to the adapter.
	 */
	final void showFailList(ArrayList<Fellow> candidates,boolean relation,String noticeContent) {
		hideView(editOrSaveButton);
		showView(inviteFailImage);
		setTextView(titleView,getString(R.string.string_sworn));
		setTextView(this.noticeUpText, getString(R.string.string_sorry_not_full_sworn_factor));
		setTextView(this.noticeBottomText, String.format(getString(R.string.string_sorry_not_full_sworn_factor_buttom_text),this.swornFactor));
		setTextColor(R.id.notice_up_text, "#ff0000");
		if (adapter != null) {
			adapter = null;
		}
		adapter = new MyIntimateFriendAdapter(SelectSwornObjectActivity.this,
				candidates, false, false);
		if(relation)
		{
			adapter.setFailForRelation(true);
			adapter.setFailForExp(false);
		}
		else
		{
			adapter.setFailForExp(true);
			adapter.setFailForRelation(false);
		}
		adapter.setNoticeContent(noticeContent);
		adapter.notifyDataSetChanged();
		listView.setAdapter(adapter);	
	}

	private void findViews() {
		backButton = (ImageButton) findViewById(R.id.view_back);
		editOrSaveButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		inviteFailImage = (ImageView)findViewById(R.id.invite_sworn_fail);
		listView = (ListView) findViewById(R.id.list_view);
		noRecordLayout = (LinearLayout) findViewById(R.id.no_sworn_person_record);
		titleView = (TextView) findViewById(R.id.title);
		noticeUpText = (TextView)findViewById(R.id.notice_up_text);
		noticeBottomText = (TextView)findViewById(R.id.notice_buttom_text);
	}

	private void bindListeners() {
		backButton.setOnClickListener(this);
		editOrSaveButton.setOnClickListener(this);
		listView.setOnItemClickListener(new SelectSwornObjectItemClickListener(this));
	}



	private void requestWithMyFriendSworn() {
		if (App.isNetAviable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_WITH_MY_FRIEND_SWORN);
			ArrayList<String> jids = new ArrayList<String>();
			// An empty selection shows a toast and sends nothing; the progress indicator appears
			// only once a request goes out.
			if ((selectedFellows!=null)&&(selectedFellows.size()>0)) {
				for (Fellow fellow : selectedFellows) {
					jids.add(fellow.getUsername());
				}
				intent.putStringArrayListExtra("jids", jids);
				showLoadingProgress();
				sendBroadcast(intent);
			}else
			{
				ToastUtil.getInstance().showCenterToast(getString(R.string.string_person_num_error));
			}
		}
	}
	
	private void requestAddSwornMember(String intimateId) {
		if (App.isNetAviable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_ADD_SWORN_MEMBER);
			ArrayList<String> jids = new ArrayList<String>();
			
			if ((selectedFellows!=null)&&(selectedFellows.size()>0)) {
				// Unlike the create request, progress is shown before the usernames are collected;
				// the group id travels alongside the jids.
				showLoadingProgress();
				for (Fellow fellow : selectedFellows) {
					jids.add(fellow.getUsername());
				}
				intent.putExtra("intimateId", intimateId);
				intent.putStringArrayListExtra("jids", jids);
				sendBroadcast(intent);
			}else
			{
				ToastUtil.getInstance().showCenterToast(getString(R.string.string_person_num_error));
			}
			
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_edit_or_save:
			if (editMode) {
				requestAddSwornMember(intimateId);
			}else
			{
				requestWithMyFriendSworn();
			}
			break;
		case R.id.view_back:
			finish();
			break;
		}
	}

	/**
	 * The invitation was created or extended: returns it to InviteSwornStatusActivity when that
	 * screen started this one for a result, otherwise opens the status screen for it.
	 */
	void initHeaders(Intimate intimate) {
		// A null invitation is ignored and leaves the screen open.
		if (intimate == null) {
			return;
		}
		if (getCallingActivity() != null) {
			returnIntimateResult(intimate);
		} else {
			Intent intent = new Intent(this, InviteSwornStatusActivity.class);
			intent.putExtra("intimateId", intimate.getId());
			// The status screen is told this user was not the invitee.
			intent.putExtra("isInvited", false);
			startMyActivity(intent);
			// Closes this screen so the back stack goes straight from the status screen past the
			// selection step.
			finish();
		}
	}

	private void returnIntimateResult(Intimate intimate) {
		Intent data = new Intent();
		data.putExtra("intimateId", intimate.getId());
		// The caller receives result code 100 with the intimateId extra in its onActivityResult.
		setResult(100, data);
		finish();
	}
}
