/*
 * Shows one of eight popup dialogs (gift, invitation, praise, share, lottery, request, online,
 * kick), chosen by the "style" int extra, with a serialized DialogParam from the "param" extra
 * supplying its text and data. setupDialog picks the layout and window placement, bindViews fills
 * the views and wires the buttons, and buildFilter chooses which broadcasts
 * DialogOperationReceiver will deliver back into this activity. Clicks go from onClick to
 * onLeftAction or onRightAction, which send request broadcasts or start other screens. Every path
 * that closes the dialog goes through finishWithResult, which stops the handler's pending messages
 * and broadcasts the param back with a key code and the remaining countdown.
 */
package com.elvavan.cnmeach.module;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.AlertDialogUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.FileUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.UmengUtils;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.chat.ChatMain;
import com.elvavan.cnmeach.module.gift.SettingReceivedgiftActivity;
import com.elvavan.cnmeach.module.wallet.MyWallet;
import com.elvavan.cnmeach.module.weiboshare.ShareContentParam;
import com.elvavan.cnmeach.module.weiboshare.WeiboShareUtil;

import java.util.ArrayList;
import java.util.Locale;

import net.dalrira.DateRecords;
import net.dalrira.DialogParam;

public class DialogOperationActivity extends Activity implements
		View.OnClickListener {

	private Button leftButton;
	private Button rightButton;
	private Button shareButton;
	private TextView titleText;
	private TextView msgText;
	
	NetworkedCacheableImageView iconImage;
	ProgressBar iconProgress;
	/**
	 * Style codes matched against the "style" extra; each selects a layout in setupDialog, a
	 * binding in bindViews, a filter in buildFilter and the button behaviour.
	 */
	private final int STYLE_GIFT = 0;
	private final int STYLE_INVITATION = 1;
	private final int STYLE_PRAISE = 2;
	private final int STYLE_SHARE = 3;
	private final int STYLE_LOTTERY = 4;
	private final int STYLE_REQUEST = 5;
	private final int STYLE_ONLINE = 6;
	private final int STYLE_KICK = 7;
	
	/**
	 * Stays -1 until setupDialog reads the extra; DialogOperationReceiver also reads it, comparing
	 * against 1 (STYLE_INVITATION).
	 */
	int style = -1;
	private DialogParam param;
	/**
	 * Seconds left for the invitation and request countdowns; finishWithResult sends it back as
	 * the param's time left.
	 */
	private int countdown = 0;
	/**
	 * Not read by the code here.
	 */
	private int counter = 0;
	private boolean active = true;
	private final String tag = "DialogOperationActivity";
	private IntentFilter filter;
	/**
	 * Delay in milliseconds before the online-style timeout message is posted.
	 */
	private final int TIMEOUT_MS = 10000;
	private final int MODE_DEFAULT = 0;
	private final int MODE_ALT = 1;
	private final int MSG_ONLINE_TIMEOUT = 3;
	private AlertDialogUtil alertDialog = null;
	private ImageView thumbView;
	/**
	 * Created with this activity; message 0 is the one-second tick posted by scheduleTick, and
	 * message 3 is the online timeout. cancelTicks removes both.
	 */
	private Handler handler = new DialogHandler(this);


	/**
	 * Holds this activity and calls its package-visible members (finishWithResult,
	 * updateCountdown, iconImage, iconProgress, style).
	 */
	private BroadcastReceiver receiver = new DialogOperationReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setupDialog must come first because buildFilter, called at its end, is what creates the
		// filter passed to registerReceiver.
		setupDialog();
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the cached bitmaps stored under this tag, the same tag the loadImageWithGift calls
		// in bindViews use.
		App.getApplication(this).getBitmapCache().clear(true, tag);
		BitmapRecycler.recycle(thumbView);
		BitmapRecycler.recycle(iconImage);
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; catching it lets destroy finish.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Sends the dismiss broadcast with 101 before the default back handling closes the
		// activity.
		finishWithResult(101);
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Reads the style, sets the content view and window attributes for it, then loads the param,
	 * binds views and builds the filter, in that order, because binding reads param.
	 */
	private void setupDialog() {
		style = getIntent().getIntExtra("style", -1);
		LayoutParams params = this.getWindow().getAttributes();
		switch (style) {
		case STYLE_GIFT:
			setContentView(R.layout.gift_dialog);
			break;
		case STYLE_INVITATION:
			setContentView(R.layout.new_invitation);
			// Invitation, praise and online dialogs span the full width and sit at the top of the
			// screen instead of the window's default placement.
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.TOP;
			this.getWindow().setAttributes(params);
			break;
		case STYLE_PRAISE:
			setContentView(R.layout.receive_new_priase);
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.TOP;
			this.getWindow().setAttributes(params);
			break;
		case STYLE_SHARE:
			break;
		case STYLE_LOTTERY:
			setContentView(R.layout.gift_dialog);
			break;
		case STYLE_REQUEST:
			// The request countdown starts at 20; bindViews pre-decrements it, so the first text
			// shows 19.
			countdown = 20;
			break;
		case STYLE_ONLINE:
			setContentView(R.layout.new_invitation);
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			params.gravity = Gravity.TOP;
			this.getWindow().setAttributes(params);
			break;
		case STYLE_KICK:
			setContentView(R.layout.receive_new_priase);
			break;
		default:
			// An unknown style closes at once with 101, and the param loading, binding and filter
			// steps are skipped.
			finishWithResult(101);
			return;
		}
		loadParam();
		bindViews(style);
		buildFilter();
	}

	private void loadParam() {
		// The param comes from the serialized extra; bindViews and finishWithResult read it for
		// every style, so the intent is expected to carry it.
		param = (DialogParam) this.getIntent().getSerializableExtra("param");
		if (param != null) {

		}

	}

	/**
	 * Looks up the views of the layout chosen for the style, fills their text from the param, and
	 * attaches this activity as the click listener for the buttons the style uses.
	 */
	private void bindViews(int style) {
		switch (style) {
		case STYLE_GIFT: {
			leftButton = (Button) findViewById(R.id.bt_left);
			rightButton = (Button) findViewById(R.id.bt_right);
			iconImage = (NetworkedCacheableImageView) findViewById(R.id.icon);
			msgText = (TextView) findViewById(R.id.msg);
			// The text is built from the sender's nick and the gift name; the type branches below
			// may append more text and change the right button.
			String msg = param.getGift().getNick() + getString(R.string.string_dialog_gift_msg)+ param.getGift().getName() + getString(R.string.string_dialog_gift_msg1);
			// The param decides whether the right button is shown at all; the branch for a "gold"
			// or "use" gift can still hide it afterwards.
			if(param.isShowRightBtn()){
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setOnClickListener(this);
			}else{
				rightButton.setVisibility(View.GONE);
			}
			// For "gold" with points such as "50", the points text is appended and the right
			// button is relabelled; onRightAction matches that label to open MyWallet. With points
			// "0", the right button is hidden.
			if(param.getGift().getType().equals("gold")){
				if (!param.getGift().getPoints().equals("0")) {
					msg = msg+getString(R.string.string_dialog_gift_msg8) + param.getGift().getPoints()+ getString(R.string.string_dialog_gift_msg9)+getString(R.string.string_dialog_gift_msg11);
					rightButton.setText(getString(R.string.string_dialog_gift_msg10));
					rightButton.setBackgroundResource(R.drawable.dialogbox_button_share_selector);
				} else {
					rightButton.setVisibility(View.GONE);
					// With the right button gone, the left button gets a fixed width of 160dp so
					// it stands alone.
					leftButton.setLayoutParams(new LinearLayout.LayoutParams(dp2px(this, 160), LayoutParams.WRAP_CONTENT));
				}
			}else if(param.getGift().getType().equals("exchange")){
				// For an "exchange" gift, the exchange-rate sentence is added only when the rate
				// is not "0".
				if (!param.getGift().getExchangeRate().equals("0")) {
					msg = msg+getString(R.string.string_dialog_gift_msg5) + param.getGift().getExchangeRate()+ getString(R.string.string_dialog_gift_msg6)+param.getGift().getName() + getString(R.string.string_dialog_gift_msg7);
				}
				rightButton.setText(getString(R.string.dialog_cancel));
			}else if(param.getGift().getType().equals("use")){
				msg += getString(R.string.string_dialog_gift_msg12);
				rightButton.setText(getString(R.string.dialog_cancel));
				rightButton.setBackgroundResource(R.drawable.dialogbox_button_share_selector);
				rightButton.setVisibility(View.GONE);
			}
			msgText.setText(msg);
			// Any exception raised while reading the file id or starting the image load is
			// printed, and the dialog still shows its text.
			try {
				if (param.getGift().getFileId().length() > 0) {
					String url = App.getBareFileId(param.getGift().getFileId());
					if (!StringUtil.isEmpty(url))
						iconImage.loadImageWithGift(url, false,0.0f, tag, false, false, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			leftButton.setOnClickListener(this);
			break;
		}
		case STYLE_INVITATION:
			leftButton = (Button) findViewById(R.id.bt_left);
			rightButton = (Button) findViewById(R.id.bt_right);
			msgText = (TextView) findViewById(R.id.msg);
			iconImage = (NetworkedCacheableImageView) findViewById(R.id.icon);
			iconProgress = (ProgressBar) findViewById(R.id.icon_progress);
			// With an image id, the avatar is loaded and the progress bar waits for the receiver's
			// download result. With no id, the progress bar is hidden and a default head icon is
			// used.
			if(param.getDateRecord().getImageFileId().length()>0){
			String fireURI = App.getBareFileId(param.getDateRecord()
					.getImageFileId());
			if (!StringUtil.isEmpty(fireURI)){
				iconImage.loadImageWithGift(fireURI, false, 0f, tag, false, false, false);
			}
			}else{
				iconProgress.setVisibility(View.GONE);
				iconImage.setBackgroundResource(FileUtil.getToHeadIcon());
			}
			msgText.setText(getString(R.string.string_dialog_appointment_request_msg1)
					+ param.getDateRecord().getNick()
					+ getString(R.string.string_dialog_appointment_request_msg2));
			// With a timeLeft of "15", the button first reads "(15)" and countdown becomes 14,
			// which the first tick shows one second later.
			rightButton.setText(getString(R.string.string_dialog_appointment_request_msg3)+"("+param.getTimeLeft()+")");
			// parseInt throws NumberFormatException if timeLeft is not a plain integer.
			countdown = Integer.parseInt(param.getTimeLeft()) - 1;
			scheduleTick();
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			break;
		case STYLE_PRAISE:
			leftButton = (Button) findViewById(R.id.bt_left);
			rightButton = (Button) findViewById(R.id.bt_right);
			msgText = (TextView) findViewById(R.id.msg);
			// praiserText is kept separately because its length marks where the first white span
			// ends.
			String praiserText = param.getPriaser()+getString(R.string.string_dialog_evaluate_msg);
			SpannableStringBuilder msg = new SpannableStringBuilder(praiserText+"\""+param.getPraiseContent()+"\","+getString(R.string.string_dialog_evaluate_msg1));
			// When the praise carries gold (not "0"), the message is rebuilt with the count and
			// gold amount in place of the plain ending.
			if(!param.getPraiseGold().equals("0"))
				msg = new SpannableStringBuilder(praiserText+"\""+param.getPraiseContent()+"\","+getString(R.string.string_dialog_evaluate_msg2)+param.getPraiseCount()+getString(R.string.string_dialog_evaluate_msg3)
						+getString(R.string.string_dialog_evaluate_msg4)+param.getPraiseGold()+getString(R.string.string_dialog_evaluate_msg5));
			// The praiser's name is coloured white from index 0 to the end of praiserText.
			msg.setSpan(new ForegroundColorSpan(Color.WHITE), 0, praiserText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			// The second white span runs from the first comma to the end; a comma inside the name
			// or the praise content moves its start earlier.
			msg.setSpan(new ForegroundColorSpan(Color.WHITE), msg.toString().indexOf(","),msg.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			msgText.setText(msg);
			// A sharing right button is offered only when gold was awarded; otherwise the left
			// button alone is widened to 160dp.
			if (!param.getPraiseGold().equals("0")) {
				rightButton.setOnClickListener(this);
			} else {
				rightButton.setVisibility(View.GONE);
				leftButton.setLayoutParams(new LinearLayout.LayoutParams(dp2px(this, 160), LayoutParams.WRAP_CONTENT));
			}
			leftButton.setOnClickListener(this);
			break;
		case STYLE_SHARE:
			titleText = (TextView) findViewById(R.id.title);
			leftButton = (Button) findViewById(R.id.bt_left);
			rightButton = (Button) findViewById(R.id.bt_right);
			msgText = (TextView) findViewById(R.id.msg);
			rightButton.setText(R.string.string_share);
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			shareButton.setOnClickListener(this);
			break;
		case STYLE_LOTTERY:
			leftButton = (Button) findViewById(R.id.bt_left);
			rightButton = (Button) findViewById(R.id.bt_right);
			iconImage = (NetworkedCacheableImageView) findViewById(R.id.icon);
			msgText = (TextView) findViewById(R.id.msg);
			// Lottery style selects between the plain count message and one that adds the gift's
			// exchange rate.
			if(param.getLotteryStyle()){
				msgText.setText(getString(R.string.string_dialog_lottery_msg)+param.getCount()+getString(R.string.string_dialog_gift_msg3));
			}else{
				msgText.setText(getString(R.string.string_dialog_lottery_msg)+param.getCount()+getString(R.string.string_dialog_lottery_msg1)+getString(R.string.string_dialog_lottery_msg2)+param.getGift().getExchangeRate()+getString(R.string.string_dialog_gift_msg3));
			}
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			break;
		case STYLE_REQUEST:
			leftButton = (Button) findViewById(R.id.bt_left);
			rightButton = (Button) findViewById(R.id.bt_right);
			msgText = (TextView) findViewById(R.id.msg);
			// The first tick is queued before the text is set; the text shows the pre-decremented
			// countdown (19 when starting from 20).
			scheduleTick();
			msgText.setText(--countdown
					+ getString(R.string.string_dialog_request_msg));
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			break;
		case STYLE_ONLINE:
			leftButton = (Button) findViewById(R.id.bt_left);
			rightButton = (Button) findViewById(R.id.bt_right);
			msgText = (TextView) findViewById(R.id.msg);
			iconProgress = (ProgressBar) findViewById(R.id.icon_progress);
			iconImage = (NetworkedCacheableImageView) findViewById(R.id.icon);
			if(param.getDateRecord().getImageFileId().length()>0){
				String fireURI = App.getBareFileId(param.getDateRecord().getImageFileId());
				if (!StringUtil.isEmpty(fireURI)){
					iconImage.loadImageWithGift(fireURI, false, 0f, tag, false, false, false);
				}
			}else{
				iconProgress.setVisibility(View.GONE);
			}
			msgText.setText(param.getDateRecord().getNick()+ getString(R.string.string_dialog_onlined_msg));
			// In Chinese the invite label adds a pronoun for the other person, chosen from the
			// user's own sex: "male" gets the "she" string, anything else gets the "he" string.
			// Other languages use one fixed label.
			if(Locale.getDefault().getLanguage().equals("zh")){
				if(App.myVcard.getSex().equals("male")){
					leftButton.setText(getString(R.string.string_friend_info_invite)+ getString(R.string.string_she));
				}else{
					leftButton.setText(getString(R.string.string_friend_info_invite)+ getString(R.string.string_he));
				}
			}else{
				leftButton.setText(getString(R.string.string_dialog_yueta_msg));
			}
			rightButton.setText(getString(R.string.string_dialog_appointment_request_msg3));
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			// Posts message 3 (MSG_ONLINE_TIMEOUT) after 10 seconds; cancelTicks removes it.
			handler.sendEmptyMessageDelayed(MSG_ONLINE_TIMEOUT, TIMEOUT_MS);
			break;
		case STYLE_KICK:
			leftButton = (Button) findViewById(R.id.bt_left);
			rightButton = (Button) findViewById(R.id.bt_right);
			msgText = (TextView) findViewById(R.id.msg);
			msgText.setTextColor(Color.WHITE);
			msgText.setText(param.getDateRecord().getNick()+ getString(R.string.string_dialog_kick_msg)+param.getScene()+getString(R.string.string_dialog_kick_msg1));
			leftButton.setText(getString(R.string.dialog_accp));
			rightButton.setText(getString(R.string.dialog_cancel));
			leftButton.setOnClickListener(this);
			rightButton.setOnClickListener(this);
			break;
		default:
			break;
		}
	}


	private void buildFilter() {
		// Every style listens for the finish-dialog request. Invitation and online styles add the
		// icon download and cancel-invitation events, and the gift style adds the gift picture
		// download events.
		filter = new IntentFilter();
		filter.addAction(Events.ACTION_REQUEST_FINISH_DIALOG);
		if ((style == STYLE_INVITATION) || (style == STYLE_ONLINE) ) {
			filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_SUCCESS);
			filter.addAction(Events.NOTIFY_UI_DOWNLOAD_ICON_FAIL);
			filter.addAction(Events.NOTIFY_UI_USER_CANCEL_INVITATION);
		}else if(style == STYLE_GIFT ){
			filter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS);
			filter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_FAIL);
		}
	}


	/**
	 * Closes the dialog and reports the result: 101 for the left button, back press, finish
	 * request or request timeout; 102 for the right button or invitation timeout; 103 when the
	 * inviter cancels. The pending handler messages are removed first, so no tick runs after the
	 * close.
	 */
	final void finishWithResult(int result) {
		cancelTicks();
		super.finish();
		Intent returnIntent = new Intent(
				Events.NOTIFY_SERVICE_DIALOG_DISMISS);
		param.setKeyPressed(result);
		// The remaining countdown goes back as a string, for example "7"; it is -1 after a
		// countdown has run out.
		param.setTimeLeft("" + countdown);
		returnIntent.putExtra("param", param);
		// The param with the key code and time left travels on the dialog-dismiss broadcast.
		this.sendBroadcast(returnIntent);
	}

	/**
	 * Type 1 shares a lottery result: share type 2 with the gold count, or 3 without it. Type 2
	 * shares praise as share type 5. Any other type sends nothing.
	 */
	private void shareContent(int type){

		ShareContentParam content = null;
		switch (type) {
		case 1:
			content = new ShareContentParam();
			if(param.getLotteryStyle()){
				content.mShareType = 2;
				content.mGold = param.getCount();
				content.mSex = App.myVcard.getSex();
			}else{
				content.mShareType = 3;
				content.mSex = App.myVcard.getSex();
			}
			
			break;
		case 2:
			content = new ShareContentParam();
			content.mShareType = 5;
			content.mPraise = param.getPraiseContent();
			break;
		default:
			break;
		}
		if (content != null) {
			ArrayList<WeiboShareUtil.WeiboShareMenuItem> defaultShareMenuItem = WeiboShareUtil
					.getDefaultShareMenuItem(DialogOperationActivity.this);
			Intent shareIntent = new Intent(
					Events.ACTION_REQUEST_SHOW_SHARE_DIALOG);
			// The share dialog is requested by broadcast, carrying the default menu items and the
			// content.
			shareIntent.putExtra("menus", defaultShareMenuItem);
			shareIntent.putExtra("content", content);
			DialogOperationActivity.this.sendBroadcast(shareIntent);
		}
	
	}
	
	/**
	 * Runs the left button's action for the current style, then closes with 101; the share style
	 * and the online style with an existing chat leave through their own early returns.
	 */
	private void onLeftAction() {
		Intent intent = null;
		DateRecords dateRecord =null;
		switch (style) {
		case STYLE_INVITATION:
			intent = new Intent(
					Events.ACTION_REQUEST_ACCEPT_INVITATION);
			intent.putExtra("jid", param.getDateRecord().getJid());
			this.sendBroadcast(intent);
			break;
		case STYLE_ONLINE:
			intent = new Intent();
			// If a dating record for this jid is already in the task list, the chat screen opens
			// directly and the method returns early. In that case the dialog is not finished and
			// no dismiss broadcast is sent here.
			dateRecord = App.getDatingRecordFromTaskList(param.getDateRecord().getJid());
			if(dateRecord!=null){
				intent.setClass(this, ChatMain.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("info", dateRecord);
				this.startActivity(intent);
				return;
			}
			// Without an existing record, an invite-to-chat request is broadcast instead, and the
			// dialog then closes with 101.
			intent = new Intent(
					Events.ACTION_REQUEST_INVITE_USER_TO_CHAT);
			intent.putExtra("jid", param.getDateRecord().getJid());
			this.sendBroadcast(intent);
			break;
		case STYLE_REQUEST:
			intent = new Intent(
					Events.ACTION_REQUEST_CANCEL_INVITE_USER_TO_CHAT);
			intent.putExtra("jid", param.getInviteJid());
			this.sendBroadcast(intent);
			break;
		case STYLE_SHARE:
			finishWithResult(101);
			return;
		case STYLE_KICK:

			break;
		case STYLE_GIFT:
			UmengUtils.logEvent(this, "RECEIVE_GIFT", new String[]{"动作"}, new String[]{"确认"});
			break;
		default:
			break;
		}
		finishWithResult(101);
	}

	/**
	 * Each style closes with 102 after its action; only an unknown style does nothing.
	 */
	private void onRightAction() {
		Intent intent = null;
		switch (style) {
		case STYLE_INVITATION:
			intent = new Intent(
					Events.ACTION_REQUEST_REJECT_INVITATION);
			intent.putExtra("jid", param.getDateRecord().getJid());
			this.sendBroadcast(intent);
			finishWithResult(102);
			break;
		case STYLE_GIFT:
			intent = new Intent();
			// The target screen is chosen by comparing the right button's current label with
			// string resources; the "gold" branch of bindViews set the gift_msg10 label that leads
			// to MyWallet.
			if(rightButton.getText().equals(getString(R.string.string_dialog_gift_msg4))){
				intent.setClass(DialogOperationActivity.this,SettingReceivedgiftActivity.class);
				startActivity(intent);
			}else if(rightButton.getText().equals(getString(R.string.string_dialog_gift_msg10))){
				UmengUtils.logEvent(this, "RECEIVE_GIFT", new String[]{"动作"}, new String[]{"查看积分"});
				intent.putExtra("isReceiveGift", true);
				intent.setClass(DialogOperationActivity.this,MyWallet.class);
				startActivity(intent);
			}
			finishWithResult(102);
			break;
		case STYLE_SHARE:
			// finish() only schedules the close, so the share broadcast sent afterwards still goes
			// out from this activity.
			finishWithResult(102);
			shareContent(1);
			break;
		case STYLE_PRAISE:
			finishWithResult(102);
			shareContent(2);
			break;
		case STYLE_REQUEST:
			finishWithResult(102);
			break;
		case STYLE_ONLINE:
			finishWithResult(102);
			break;
		case STYLE_KICK:
			finishWithResult(102);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_left:
			onLeftAction();
			break;
		case R.id.bt_right:
			onRightAction();
			break;
		default:
			break;

		}
	}

	/**
	 * Queues message 0 one second ahead; the countdown repeats only because updateCountdown calls
	 * this again while the count stays at zero or above.
	 */
	private void scheduleTick() {
		handler.sendEmptyMessageDelayed(0, 1000);
	}

	/**
	 * Removes message 0 (the tick), message 3 (the online timeout) and messages 1 and 2.
	 */
	private void cancelTicks() {
		handler.removeMessages(0);
		handler.removeMessages(1);
		handler.removeMessages(2);
		handler.removeMessages(MSG_ONLINE_TIMEOUT);
	}

	/**
	 * Advances the countdown by one step. It shows the current value and then decrements it. Once
	 * the value falls below zero it closes the dialog (102 for an invitation, 101 for a request);
	 * otherwise it queues the next tick. Other styles ignore the call.
	 */
	void updateCountdown(String timeString) {
		switch (style) {
		case STYLE_INVITATION:
			// Trace from 14: the button shows "(14)", the count drops to 13, and the next tick
			// follows. After it shows "(0)", the count becomes -1 and the dialog closes.
			rightButton.setText(getString(R.string.string_dialog_appointment_request_msg3)+"("+countdown+")");
			--countdown;
			if (countdown < 0) {
				cancelTicks();
				finishWithResult(102);
			} else {
				scheduleTick();
			}
			break;
		case STYLE_REQUEST:
			// The request text shows countdown seconds followed by the request message; reaching
			// -1 closes with 101.
			msgText.setText(countdown+getString(R.string.string_dialog_request_msg));
			--countdown;
			if (countdown < 0) {
				cancelTicks();
				finishWithResult(101);
			} else {
				scheduleTick();
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Converts dp to pixels with the display density, adding 0.5 so the cast rounds to the nearest
	 * pixel: 160dp at density 2.0 gives 320.5, which becomes 320.
	 */
	private int dp2px(Context context, float dpValue) {
		if (dpValue == 0)
			return 0;
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
