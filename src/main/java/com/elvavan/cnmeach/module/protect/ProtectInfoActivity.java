/*
 * Shows the protection relationship between the protected user ("jid" extra) and a protector
 * ("protector" extra), and offers cancel, accelerate, sincerity-stone and continue actions on it.
 * Data flows asynchronously: requestProtectInfo runs a ProtectInfoTask, removal goes out as a
 * broadcast, and results arrive through a ProtectInfoReceiver that is registered in onCreate and
 * unregistered on either finish path. Fields without an access modifier (level, stone, protectInfo
 * and several views) are reachable from the same-package helpers built with this activity: the
 * receiver, the tasks and the dialog listeners. Dialog choices come back through requestMadeStone,
 * openUpgradeProtect and requestRemoveProtect, which those helpers can call.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.dialog.AlertDialogCreator;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;

import java.util.ArrayList;

import net.dalrira.ProtectInfo;
import net.dalrira.Stone;

public class ProtectInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	RelativeLayout propsTitleLayout;
	ImageView protectIcon;
	ImageView protectNameImage;
	TextView daysText;
	TextView currentRankText;
	TextView cancelProtectButton;
	TextView accelerateProtectButton;
	RelativeLayout madeStoneLayout;
	TextView madeOrLookStoneText;
	TextView continueProtectButton;
	ImageView sincerityStoneImage;
	private ImageButton editButton;
	private TextView descText1;
	private TextView descText2;
	private TextView descText3;
	private TextView descText4;
	private TextView descText5;
	private TextView descText6;
	/**
	 * Holds desc_text1 to desc_text6 in that order, filled in bindViews, so index i is
	 * desc_text(i+1).
	 */
	ArrayList<TextView> descTexts = new ArrayList<TextView>();
	String jid;
	String protectorJid;
	/**
	 * Starts at 0 and is only read in this file: the stone and accelerate dialogs branch on 1 to
	 * 3, and it is forwarded as the "level" extra.
	 */
	int level;
	private String nick;
	/**
	 * Null until assigned; a null stone or an empty id goes straight to requestMadeStone without a
	 * dialog.
	 */
	Stone stone;
	ProtectInfo protectInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, "ProtectInfoActivity");
		setContentRes(R.layout.protect_info_layout);
		bindViews();
		setClickListeners();
		registerProtectReceiver();
	}

	@Override
	protected void onResume() {
		// Runs on every return to the foreground, so changes made in the screens launched from
		// here are reloaded; it is skipped when either extra was missing.
		if (this.jid != null && this.protectorJid != null) {
			requestProtectInfo(this.jid, this.protectorJid);
		}
		super.onResume();
	}

	@Override
	public void finish() {
		// The receiver is registered in onCreate and released only here and in
		// myNoTranstionFinish, so both exit paths must unregister it.
		unregisterProtectorReceiver();
		App.unregisterActivity(this);
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		unregisterProtectorReceiver();
		App.unregisterActivity(this);
		super.myNoTranstionFinish();
	}

	private void unregisterProtectorReceiver() {
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, for example when finish runs twice; the catch only logs it.
		try {
			this.unregisterReceiver(this.protectInfoReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindViews() {
		// The launching intent must carry "protector", because it is dereferenced in the title
		// check below.
		this.jid = this.getIntent().getStringExtra("jid");
		this.protectorJid = this.getIntent().getStringExtra("protector");
		this.nick = this.getIntent().getStringExtra("nick");
		backButton = (ImageButton) findViewById(R.id.view_back);
		editButton = (ImageButton) findViewById(R.id.btn_edit_or_save);
		editButton.setImageResource(R.drawable.icon_edit_phote);
		titleView = (TextView) findViewById(R.id.title);
		// When the viewer is the protector, the title reads as the viewer's own protection info
		// and the edit button is shown; otherwise it uses the "nick" extra and the edit button is
		// hidden.
		if (protectorJid.equals(App.myVcard.getJid())) {
			this.setTextView(
					titleView,
					getString(R.string.string_me)
							+ getString(R.string.string_person_is_protect_info));
			showView(editButton);
		} else {
			this.setTextView(titleView,
					this.nick
							+ getString(R.string.string_person_is_protect_info));
			goneView(editButton);
		}
		propsTitleLayout = (RelativeLayout) findViewById(R.id.props_buy_prop_title_view);
		protectIcon = (ImageView) findViewById(R.id.protect_icon_imageview);
		protectNameImage = (ImageView) findViewById(R.id.protect_name);
		daysText = (TextView) findViewById(R.id.days);
		currentRankText = (TextView) findViewById(R.id.current_rank);

		cancelProtectButton = (TextView) findViewById(R.id.cancel_protect);
		accelerateProtectButton = (TextView) findViewById(R.id.accelerate_protect);
		madeStoneLayout = (RelativeLayout) findViewById(R.id.made_sincerity_stone);
		madeOrLookStoneText = (TextView) findViewById(R.id.made_or_look_stone);
		continueProtectButton = (TextView) findViewById(R.id.continue_protect);
		sincerityStoneImage = (ImageView) findViewById(R.id.sincerity_stone_img);
		descText1 = (TextView) findViewById(R.id.desc_text1);
		descText2 = (TextView) findViewById(R.id.desc_text2);
		descText3 = (TextView) findViewById(R.id.desc_text3);
		descText4 = (TextView) findViewById(R.id.desc_text4);
		descText5 = (TextView) findViewById(R.id.desc_text5);
		descText6 = (TextView) findViewById(R.id.desc_text6);
		// The order of these adds fixes each view's index in descTexts.
		descTexts.add(descText1);
		descTexts.add(descText2);
		descTexts.add(descText3);
		descTexts.add(descText4);
		descTexts.add(descText5);
		descTexts.add(descText6);

	}

	private void setClickListeners() {
		backButton.setOnClickListener(this);
		cancelProtectButton.setOnClickListener(this);
		accelerateProtectButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		madeStoneLayout.setOnClickListener(this);
		setViewOnclickListener(continueProtectButton, this);
	}

	@Override
	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.view_back:
			finish();
			break;
		case R.id.btn_edit_or_save:
			Intent intent = new Intent(this, AttentionSettingActivity.class);
			intent.putExtra("jid", this.jid);
			intent.putExtra("level", this.level);
			this.startMyActivity(intent);
			break;
		case R.id.made_sincerity_stone:
			// a stone id of "0" asks first whether to make the stone
			if (stone == null
					|| StringUtil.isEmpty(stone.getId())
					|| !stone.getId().equals("0")) {
				openMadeSincerityStone();
			} else {
				showMadeStoneDialog();
			}
			break;
		case R.id.accelerate_protect:
			// Only levels 1 and 2 have upgrade choices in showAccelerateDialog; a tap at level 3
			// or above does nothing.
			if (this.level < 3) {
				showAccelerateDialog(this.level);
			}
			break;
		case R.id.continue_protect:
			openEnableProtect();
			break;
		case R.id.cancel_protect:
			// Both ids are required, because requestRemoveProtect sends them in its broadcast.
			if (this.jid != null && this.protectorJid != null) {
				showCancelProtectDialog();
			}
			break;

		}

	}

	private void openEnableProtect() {
		Intent intent = new Intent(this, EnableProtectActivity.class);
		intent.putExtra("isBuyProtect", true);
		intent.putExtra("jid", this.jid);
		this.startMyActivity(intent);
	}

	private void showMadeStoneDialog() {
		String message = getString(R.string.string_made_sincerity_stone_dialog_notice);
		// The template takes the level name, the stone name and the stone's needed days; for
		// example, level 2 uses the angel and sea-heart strings plus stone.getNeedDay(). Any other
		// level leaves the template unformatted. This branch is reached only when stone has id
		// "0", so stone is not null here.
		switch (level) {
		case 1:
			message = String.format(message, getString(R.string.string_protect_heart),
					getString(R.string.string_red_heart_stone),
					stone.getNeedDay());
			break;
		case 2:
			message = String.format(message, getString(R.string.string_protect_angel),
					getString(R.string.string_sea_heart_stone),
					stone.getNeedDay());
			break;
		case 3:
			message = String.format(message, getString(R.string.string_protect_god),
					getString(R.string.string_zijin_heart_stone),
					stone.getNeedDay());
			break;
		}
		AlertDialogCreator alertDialogCreator = AlertDialogCreator
				.createTwoButtonNormalDialog(this, false);
		alertDialogCreator.setTitle(getString(R.string.string_made_sincerity_stone));
		alertDialogCreator.setMessage(message);
		// Only the left key gets a listener; MadeStoneConfirmListener holds this activity.
		alertDialogCreator
				.setLeftKeyListener(new MadeStoneConfirmListener(this));
		alertDialogCreator.showDialog();
	}

	void requestMadeStone() {
		// When sending is disabled, nothing happens and no loading indicator is shown.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			new MadeStoneRequestTask(this).execute("");
		}
	}

	final void openMadeSincerityStone() {
		Intent intent = new Intent(this, MadeSincerityStoneActivity.class);
		// A stone with a real id opens its detail screen with id, jid and level; otherwise a new
		// stone is requested.
		if (stone != null && !StringUtil.isEmpty(stone.getId())
				&& !stone.getId().equals("0")) {
			intent.putExtra("id", stone.getId());
			intent.putExtra("jid", this.jid);
			intent.putExtra("level", level);
			this.startMyActivity(intent);
		} else {
			requestMadeStone();
		}
	}

	private void showCancelProtectDialog() {
		AlertDialogCreator dialogCreator = AlertDialogCreator
				.createTwoButtonNormalDialog(this, false);
		dialogCreator.setTitle(getString(R.string.string_cancel_protect));
		dialogCreator
				.setMessage(getString(R.string.string_cancel_protect_detail_notify_info));
		dialogCreator.setLeftKeyListener(new ProtectInfoConfirmListener(this));
		dialogCreator.showDialog();
	}

	private void showAccelerateDialog(int level) {
		// At level 1 the choices are god then angel, and at level 2 only god, so position 0 means
		// god at both levels and position 1 exists only at level 1.
		String[] choiceString = null;
		switch (level) {
		case 1:
			choiceString = new String[2];
			choiceString[0] = getString(R.string.string_upgreade_become_protect_god);
			choiceString[1] = getString(R.string.string_upgreade_become_protect_angel);
			break;
		case 2:
			choiceString = new String[1];
			choiceString[0] = getString(R.string.string_upgreade_become_protect_god);
			break;
		}
		AlertDialogCreator dialogCreator = AlertDialogCreator
				.createNoButtonWithListItemDialog(
						ActivityManager.getActivityManager()
								.getCurrentActivity(), false, choiceString);
		// ProtectInfoChoiceListener receives the clicked position and holds this activity.
		dialogCreator.setItemClickListener(new ProtectInfoChoiceListener(this));
		dialogCreator.showDialog();
	}

	/**
	 * level is passed on as the target "level" extra, and jid is the protected user.
	 */
	void openUpgradeProtect(int level, String jid) {
		Intent intent = new Intent(this, UpGreadeProtectActivity.class);
		intent.putExtra("jid", jid);
		intent.putExtra("level", level);
		this.startMyActivity(intent);
	}

	private void requestProtectInfo(String jid, String protector) {
		// On success the loading indicator stays up; the task carries jid and protector.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			ProtectInfoTask protectInfoTask = new ProtectInfoTask(this, jid,
					protector);
			protectInfoTask.execute("");
		}
	}

	void requestRemoveProtect(String jid, String protector) {
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			// Removal is a broadcast, not a task; this activity listens for
			// NOTIFY_UI_REQUEST_REMOVE_PROTECT_RESULT through protectInfoReceiver.
			Intent intent = new Intent(Events.ACTION_REQUEST_REMOVE_PROTECT);
			intent.putExtra("jid", jid);
			intent.putExtra("protector", protector);
			this.sendBroadcast(intent);
		}
	}

	private void registerProtectReceiver() {
		// These three actions are everything protectInfoReceiver is registered for.
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_REQUEST_GET_PROTECT_INFO_RESULT);
		filter.addAction(Events.NOTIFY_UI_REQUEST_REMOVE_PROTECT_RESULT);
		filter.addAction(Events.NOTIFY_UI_MADE_STONE_RESULT);
		registerReceiver(protectInfoReceiver, filter);
	}

	/**
	 * Field initializers run at construction, before onCreate, so the receiver already exists when
	 * registerProtectReceiver and the finish paths use it.
	 */
	private BroadcastReceiver protectInfoReceiver = new ProtectInfoReceiver(
			this);
}
