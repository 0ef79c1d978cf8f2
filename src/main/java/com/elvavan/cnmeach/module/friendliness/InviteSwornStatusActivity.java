package com.elvavan.cnmeach.module.friendliness;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;

/**
 * Status of a sworn-brotherhood invitation (契结金兰), for both sides.
 *
 * Extras: "intimateId" (the invitation; absent = start a new one) and "isInvited" (true when the
 * current user received the invitation, false when they sent it).
 *
 * Without an id the screen asks the server for the sworn condition (minimum hot degree), then
 * loads the intimate friends that satisfy it into App.canWithMeSworn, and the add button opens
 * SelectSwornObjectActivity; the created invitation comes back as result 100 with "intimateId".
 * With an id the details are requested and SwornStatusReceiver fills the five member slots and
 * the bottom bar: the invitee can agree, refuse or later exit; the inviter sees each member's
 * answer and can cancel the invitation, add members (when allowed) or, once everybody has
 * answered and someone agreed, go on to the sworn ceremony.
 */
public class InviteSwornStatusActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "InviteSwornStatusActivity";
	static final int REQUEST_SELECT_OBJECT = 100;

	boolean isInvited;
	/** A details request is in flight; cleared by the details result. */
	boolean listRequested;
	Intimate intimate;
	/** The invitation allows adding new members (Intimate.isAddNewMember). */
	boolean addNewMember;
	String myJid;
	String intimateId;
	/** Minimum hot degree for a friend to be invitable (from the sworn condition). */
	int listLimit = 2000;
	ArrayList<Fellow> fellowList = new ArrayList<Fellow>();
	/** Every invited member has answered (none is still waiting). */
	boolean allAgreed;
	/** Every member has answered and at least one agreed: the ceremony can start. */
	boolean swornReady;

	View bottomLayout;
	TextView swornStatusBottomText;
	View exitsSwornView;
	TextView goToSwornText;
	private TextView titleView;
	private TextView memberCountText;
	private View addMemberView;

	NetworkedCacheableImageView friendAvatar1, friendAvatar2, friendAvatar3, friendAvatar4,
			friendAvatar5;
	TextView friendNick1, friendNick2, friendNick3, friendNick4, friendNick5;
	TextView friendStatus1, friendStatus2, friendStatus3, friendStatus4, friendStatus5;
	View inviteFriendLayout1, inviteFriendLayout2, inviteFriendLayout3, inviteFriendLayout4,
			inviteFriendLayout5;

	private final BroadcastReceiver receiver = new SwornStatusReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, TAG);
		setContentRes(R.layout.invite_sworn_status_layout);
		Intent intent = getIntent();
		intimateId = intent.getStringExtra("intimateId");
		isInvited = intent.getBooleanExtra("isInvited", false);
		myJid = App.myVcard != null ? App.myVcard.getJid() : "";
		findViews();
		registerSwornReceiver();
		if (TextUtils.isEmpty(intimateId)) {
			requestSwornCondition();
		} else {
			requestSwornDetails(intimateId);
		}
	}

	private void findViews() {
		titleView = (TextView) findViewById(R.id.title_txt);
		setTextView(titleView, getString(R.string.string_sworn));
		bottomLayout = findViewById(R.id.bottom_layout);
		swornStatusBottomText = (TextView) findViewById(R.id.sworn_status_buttom_text);
		exitsSwornView = findViewById(R.id.exits_sworn);
		goToSwornText = (TextView) findViewById(R.id.go_to_sworn);
		memberCountText = (TextView) findViewById(R.id.sworn_member_count);
		addMemberView = findViewById(R.id.add_sworn_member);
		friendAvatar1 = (NetworkedCacheableImageView) findViewById(R.id.friend_avatar1);
		friendAvatar2 = (NetworkedCacheableImageView) findViewById(R.id.friend_avatar2);
		friendAvatar3 = (NetworkedCacheableImageView) findViewById(R.id.friend_avatar3);
		friendAvatar4 = (NetworkedCacheableImageView) findViewById(R.id.friend_avatar4);
		friendAvatar5 = (NetworkedCacheableImageView) findViewById(R.id.friend_avatar5);
		friendNick1 = (TextView) findViewById(R.id.friend_nick1);
		friendNick2 = (TextView) findViewById(R.id.friend_nick2);
		friendNick3 = (TextView) findViewById(R.id.friend_nick3);
		friendNick4 = (TextView) findViewById(R.id.friend_nick4);
		friendNick5 = (TextView) findViewById(R.id.friend_nick5);
		friendStatus1 = (TextView) findViewById(R.id.friend_status1);
		friendStatus2 = (TextView) findViewById(R.id.friend_status2);
		friendStatus3 = (TextView) findViewById(R.id.friend_status3);
		friendStatus4 = (TextView) findViewById(R.id.friend_status4);
		friendStatus5 = (TextView) findViewById(R.id.friend_status5);
		inviteFriendLayout1 = findViewById(R.id.invite_friend_layout1);
		inviteFriendLayout2 = findViewById(R.id.invite_friend_layout2);
		inviteFriendLayout3 = findViewById(R.id.invite_friend_layout3);
		inviteFriendLayout4 = findViewById(R.id.invite_friend_layout4);
		inviteFriendLayout5 = findViewById(R.id.invite_friend_layout5);
		int[] clickable = {R.id.view_back, R.id.agree_sworn, R.id.refuse_sworn, R.id.exits_sworn,
				R.id.go_to_sworn, R.id.confirm, R.id.add_sworn_member};
		for (int id : clickable) {
			View v = findViewById(id);
			if (v != null) {
				v.setOnClickListener(this);
			}
		}
		goneByIdNoCheck(R.id.invite_sworn_layout);
		goneByIdNoCheck(R.id.confirm);
		goneByIdNoCheck(R.id.notice_layout);
		if (goToSwornText != null) {
			goToSwornText.setVisibility(View.GONE);
		}
		if (addMemberView != null) {
			addMemberView.setVisibility(isInvited ? View.GONE : View.VISIBLE);
		}
	}

	private void registerSwornReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_SWORN_CANCEL_REQUEST_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_SWORN_DETAILS_RESULT);
		filter.addAction(Events.NOTIFY_UI_SWORN_INVITE_RESPONSE_STATUS);
		filter.addAction(Events.NOTIFY_UI_EXITS_SWORN_STATUS);
		filter.addAction(Events.NOTIFY_UI_GET_SWORN_STATE);
		filter.addAction(Events.NOTIFY_UI_GET_SWORN_COMPLETE);
		filter.addAction(Events.NOTIFY_UI_SWORN_CONDITION_RESULT);
		filter.addAction(Events.NOTIFY_UI_GET_MY_INTICATE_FRIENDS_LIST_SUCCESS);
		registerReceiver(receiver, filter);
	}

	@Override
	public void finish() {
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			// already unregistered
		}
		App.unregisterActivity(this);
		super.finish();
	}

	// ---------------------------------------------------------------- requests

	private void requestSwornCondition() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			sendBroadcast(new Intent(Events.ACTION_REQUEST_GET_SWORN_CONDITION));
		}
	}

	void requestSwornDetails(String id) {
		if (TextUtils.isEmpty(id) || listRequested || !App.isSendDataEnable()) {
			return;
		}
		listRequested = true;
		showLoadingProgress();
		Intent intent = new Intent(Events.ACTION_REQUEST_SWORN_DETAILS);
		intent.putExtra("swornId", id);
		sendBroadcast(intent);
	}

	/**
	 * Called once listLimit is known: loads the intimate friends, from which the receiver keeps
	 * in App.canWithMeSworn those whose hot degree reaches listLimit.
	 */
	void requestIntimateFriends() {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_MY_INTICATE_FRIENDS_LIST);
			intent.putExtra("start", 0);
			intent.putExtra("count", 100);
			sendBroadcast(intent);
		}
	}

	private void replyInvite(boolean agree) {
		if (App.isSendDataEnable() && !TextUtils.isEmpty(intimateId)) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_AGREE_SWORN_INVITE);
			intent.putExtra("intimateId", intimateId);
			intent.putExtra("action", agree ? "1" : "2");
			sendBroadcast(intent);
		}
	}

	private void requestExit() {
		if (App.isSendDataEnable() && !TextUtils.isEmpty(intimateId)) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_EXITS_SWORN);
			intent.putExtra("intimateId", intimateId);
			sendBroadcast(intent);
		}
	}

	private void requestCancel() {
		if (App.isSendDataEnable() && !TextUtils.isEmpty(intimateId)) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_SWORN_CANCEL_REQUEST);
			intent.putExtra("id", intimateId);
			sendBroadcast(intent);
		}
	}

	private void requestComplete() {
		if (App.isSendDataEnable() && !TextUtils.isEmpty(intimateId)) {
			showLoadingProgress();
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_SWORN_COMPLETE);
			intent.putExtra("swornId", intimateId);
			sendBroadcast(intent);
		}
	}

	private void openSelectObject() {
		Intent intent = new Intent(this, SelectSwornObjectActivity.class);
		if (!TextUtils.isEmpty(intimateId)) {
			intent.putExtra("intimateId", intimateId);
		}
		startMyActivityForResult(intent, REQUEST_SELECT_OBJECT);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_SELECT_OBJECT && resultCode == REQUEST_SELECT_OBJECT
				&& data != null) {
			String id = data.getStringExtra("intimateId");
			if (!TextUtils.isEmpty(id)) {
				intimateId = id;
				isInvited = false;
				listRequested = false;
				requestSwornDetails(id);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.agree_sworn:
			replyInvite(true);
			break;
		case R.id.refuse_sworn:
			replyInvite(false);
			break;
		case R.id.exits_sworn:
			if (isInvited) {
				requestExit();
			} else {
				requestCancel();
			}
			break;
		case R.id.go_to_sworn:
			requestComplete();
			break;
		case R.id.confirm:
			// Everybody refused: acknowledging closes the invitation.
			requestCancel();
			break;
		case R.id.add_sworn_member:
			openSelectObject();
			break;
		default:
			break;
		}
	}

	// ---------------------------------------------------------------- state from the receiver

	/** Re-requests the details of the given invitation after a change (reply, cancel, agree). */
	static void refreshSwornDetails(InviteSwornStatusActivity activity, String id) {
		activity.listRequested = false;
		if (!activity.isFinishing()) {
			activity.requestSwornDetails(id);
		}
	}

	/**
	 * Invitee side of a pending invitation: shows the agree/refuse bar unless the current user
	 * has already answered.
	 */
	static void showInviteeAnswerBar(InviteSwornStatusActivity activity, String id,
			ArrayList<Fellow> fellows) {
		activity.intimateId = id;
		Fellow me = activity.findMe(fellows);
		int state = me == null ? 0 : NumberParseUtil.parseIntOrDefault(me.getAgreestate(), 0);
		if (state == 0) {
			activity.showById(R.id.invite_sworn_layout);
			activity.goneView(activity.bottomLayout);
		} else {
			activity.goneByIdNoCheck(R.id.invite_sworn_layout);
			activity.showView(activity.bottomLayout);
		}
	}

	/** Loads the member avatars and nicks into the five slots. */
	static void loadFellowSlots(InviteSwornStatusActivity activity, ArrayList<Fellow> fellows) {
		if (fellows != null && fellows.size() > 0) {
			new FellowAvatarTask(activity, fellows).execute("");
		}
	}

	/** Inviter side: the bottom bar with the cancel-invitation key. */
	static void showInviterBottomBar(InviteSwornStatusActivity activity, String id) {
		activity.intimateId = id;
		activity.showView(activity.bottomLayout);
		activity.showView(activity.exitsSwornView);
		activity.goneByIdNoCheck(R.id.confirm);
	}

	/** Recomputes allAgreed (nobody still waiting) and swornReady (also at least one agreed). */
	static void countAnswers(InviteSwornStatusActivity activity, ArrayList<Fellow> fellows) {
		int waiting = 0;
		int agreed = 0;
		if (fellows != null) {
			for (Fellow fellow : fellows) {
				if (activity.isLauncher(fellow)) {
					continue;
				}
				int state = NumberParseUtil.parseIntOrDefault(fellow.getAgreestate(), 0);
				if (state == 1) {
					agreed++;
				} else if (state != 2) {
					waiting++;
				}
			}
		}
		activity.allAgreed = waiting == 0;
		activity.swornReady = waiting == 0 && agreed > 0;
	}

	/** Stores the details and shows whether the current user sent or received them. */
	static void storeIntimate(InviteSwornStatusActivity activity, Intimate intimate) {
		activity.intimate = intimate;
		activity.intimateId = intimate.getId();
		if (activity.addMemberView != null) {
			activity.addMemberView.setVisibility(!activity.isInvited && intimate.isAddNewMember()
					? View.VISIBLE : View.GONE);
		}
	}

	/** Inviter side: the go-to-ceremony key appears once everybody answered and one agreed. */
	static void updateGoToSwornKey(InviteSwornStatusActivity activity, String id) {
		activity.intimateId = id;
		if (activity.goToSwornText == null) {
			return;
		}
		if (activity.swornReady && !activity.isInvited) {
			activity.goToSwornText.setVisibility(View.VISIBLE);
			activity.setTextView(activity.goToSwornText,
					activity.getString(R.string.string_goto_guangong_temple_sworn));
		} else {
			activity.goToSwornText.setVisibility(View.GONE);
		}
	}

	/** Member count line: "n" members of at most five. */
	static void showMemberCount(InviteSwornStatusActivity activity, ArrayList<Fellow> fellows) {
		int size = fellows == null ? 0 : fellows.size();
		activity.setTextView(activity.memberCountText, size + "/5");
	}

	/** Per-slot answer text: agreed, refused or waiting (the launcher shows nothing). */
	static void showAnswerTexts(InviteSwornStatusActivity activity, ArrayList<Fellow> fellows) {
		if (fellows == null) {
			return;
		}
		TextView[] statusViews = {activity.friendStatus1, activity.friendStatus2,
				activity.friendStatus3, activity.friendStatus4, activity.friendStatus5};
		for (int i = 0; i < fellows.size() && i < statusViews.length; i++) {
			activity.showFellowState(fellows.get(i), statusViews[i]);
		}
	}

	/** The invitation is gone (timed out or completed elsewhere): close the screen. */
	void closeScreen() {
		finish();
	}

	/**
	 * Invitee view of a pending invitation: shows who launched it and the invite text.
	 */
	void updateInviteStatus(ArrayList<Fellow> fellows, String launcherName, String id) {
		intimateId = id;
		String launcherNick = launcherName;
		if (fellows != null) {
			for (Fellow fellow : fellows) {
				if (fellow.getUsername() != null && fellow.getUsername().equals(launcherName)) {
					launcherNick = fellow.getNick();
				}
			}
		}
		setTextView(swornStatusBottomText, getString(R.string.string_invite_wait_sworn)
				+ (TextUtils.isEmpty(launcherNick) ? "" : " " + launcherNick));
	}

	/** Fills one slot (called by FellowAvatarTask in list order). */
	void bindFriendSlot(int index, String avatar, NetworkedCacheableImageView image,
			ArrayList fellows, TextView nickView, TextView statusView) {
		if (index < 0 || fellows == null || index >= fellows.size()) {
			return;
		}
		Fellow fellow = (Fellow) fellows.get(index);
		if (image != null && !TextUtils.isEmpty(avatar)) {
			image.loadImageWithFlag(avatar, false, false, 100.0f, TAG);
		}
		setTextView(nickView, fellow.getNick());
		showFellowState(fellow, statusView);
	}

	private void showFellowState(Fellow fellow, TextView statusView) {
		if (statusView == null) {
			return;
		}
		if (isLauncher(fellow)) {
			statusView.setText("");
			return;
		}
		switch (NumberParseUtil.parseIntOrDefault(fellow.getAgreestate(), 0)) {
		case 1:
			statusView.setText(getString(R.string.string_has_agree_sworn_invite));
			statusView.setTextColor(getResources().getColor(R.color.new_tab_checked));
			break;
		case 2:
			statusView.setText(getString(R.string.string_has_refuse_sworn_invite));
			statusView.setTextColor(Color.RED);
			break;
		default:
			statusView.setText(getString(R.string.string_wait_sworn_response));
			statusView.setTextColor(Color.parseColor("#747474"));
			break;
		}
	}

	private boolean isLauncher(Fellow fellow) {
		return intimate != null && fellow.getUsername() != null
				&& fellow.getUsername().equals(intimate.getLaunch());
	}

	private Fellow findMe(ArrayList<Fellow> fellows) {
		if (fellows != null && myJid != null) {
			for (Fellow fellow : fellows) {
				if (myJid.equals(fellow.getUsername())) {
					return fellow;
				}
			}
		}
		return null;
	}
}
