/*
 * Shows and toggles four on/off attention options (online, word sign, audio sign, photos) for the
 * contact whose jid arrives in the launching intent. onCreate broadcasts a request for the current
 * values and registers a receiver for the request-result and setting-result actions. The four
 * setting strings start null and are package-visible, and bindViews renders them through
 * refreshSwitches and attaches the row click handlers. Each row click flips one string locally,
 * updates its checkbox image and broadcasts a setting object with only that field assigned. Both
 * broadcasts are skipped when App.isSendDataEnable() is false.
 */
package com.elvavan.cnmeach.module.protect;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.entity.Events;

import net.dalrira.AttentionSetting;

public class AttentionSettingActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Passed to App.registerActivity and to both bitmap cache releases, so this screen's
	 * registrations share one key.
	 */
	private final String logTag = "AttentionSettingActivity";
	/**
	 * Each setting stays null until filled in. Null or empty hides its row, "on" shows the checked
	 * image, and any other text shows the unchecked image.
	 */
	String onlineAttentionSetting = null;
	String wordSignAttentionSetting = null;
	String audioSignAttentionSetting  = null;
	String photosAttentionSetting = null;
	/**
	 * The receiver is built with this activity so results can reach it. It is registered in
	 * onCreate and unregistered in onDestroy, so the two calls must stay paired.
	 */
	BroadcastReceiver attentionReceiver = new AttentionResultReceiver(this);
	private RelativeLayout onlineAttentionLayout;
	private RelativeLayout wordSignAttentionLayout;
	private RelativeLayout audioSignAttentionLayout;
	private RelativeLayout photosAttentionLayout;
	private ImageView onlineAttentionSwitch;
	private ImageView wordSignAttentionSwitch;
	private ImageView audioSignAttentionSwitch;
	private ImageView photosAttentionSwitch;
	private String targetJid = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this,logTag);
		// The jid is null if the extra is missing, and it is passed unchanged to every broadcast
		// this screen sends.
		targetJid = getIntent().getStringExtra("jid");
		requestAttention(targetJid);
		registerAttentionReceiver();
		setContentRes(R.layout.guard_setting);
		findViewById(R.id.view_back).setOnClickListener(this);
		enableSldFinish(false);
	}

	private void registerAttentionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_REQUEST_MY_ATTENTION_RESULT);
		filter.addAction(Events.NOTIFY_UI_SETTING_MY_ATTENTION_RESULT);
		registerReceiver(attentionReceiver, filter);
	}

	/**
	 * Needs the layout set by setContentRes in onCreate. The four setting fields should hold their
	 * values before this runs, because refreshSwitches reads them only here, and nulls leave every
	 * row gone.
	 */
	final void bindViews() {
		showById(R.id.sys_scroll);
		onlineAttentionLayout = (RelativeLayout) findViewById(R.id.online_attention_layout);
		wordSignAttentionLayout = (RelativeLayout) findViewById(R.id.word_sign_attention_layout);
		audioSignAttentionLayout = (RelativeLayout) findViewById(R.id.audio_sign_attention_layout);
		photosAttentionLayout = (RelativeLayout) findViewById(R.id.photos_attention_layout);
		onlineAttentionSwitch = (ImageView) findViewById(R.id.online_attention_switch);
		wordSignAttentionSwitch = (ImageView) findViewById(R.id.word_sign_attention_switch);
		audioSignAttentionSwitch = (ImageView) findViewById(R.id.audio_sign_attention_switch);
		photosAttentionSwitch = (ImageView) findViewById(R.id.photos_attention_switch);

		// Click listeners are attached after the refresh, and a row hidden here cannot be tapped,
		// so onClick mostly sees rows that have a value.
		refreshSwitches(onlineAttentionSetting,wordSignAttentionSetting,audioSignAttentionSetting,photosAttentionSetting);

		onlineAttentionLayout.setOnClickListener(this);
		wordSignAttentionLayout.setOnClickListener(this);
		audioSignAttentionLayout.setOnClickListener(this);
		photosAttentionLayout.setOnClickListener(this);
	}

	// An empty setting hides its row; otherwise the checkbox shows "on" or "off".
	private void refreshSwitches(String onlineAttentionStr,String wordSignAttentionStr,String audioSignAttentionStr,String photosAttentionStr){
		// Worked cases: null or "" gives a gone row, "off" gives a shown row that is unchecked,
		// and "ON" is also unchecked because equals is case-sensitive.
		if(TextUtils.isEmpty(onlineAttentionStr)){
			goneView(onlineAttentionLayout);
		}else{
			showView(onlineAttentionLayout);
			if ("on".equals(onlineAttentionStr)) {
				onlineAttentionSwitch
						.setImageResource(R.drawable.setting_icon_checkbox_on);
			} else {
				onlineAttentionSwitch
						.setImageResource(R.drawable.setting_icon_checkbox);
			}
		}

		if(TextUtils.isEmpty(wordSignAttentionStr)){
			goneView(wordSignAttentionLayout);
		}else{
			showView(wordSignAttentionLayout);
			if ("on".equals(wordSignAttentionStr)) {
				wordSignAttentionSwitch
						.setImageResource(R.drawable.setting_icon_checkbox_on);
			} else {
				wordSignAttentionSwitch
						.setImageResource(R.drawable.setting_icon_checkbox);
			}
		}

		if(TextUtils.isEmpty(audioSignAttentionStr)){
			goneView(audioSignAttentionLayout);
		}else{
			showView(audioSignAttentionLayout);
			if ("on".equals(audioSignAttentionStr)) {
				audioSignAttentionSwitch
						.setImageResource(R.drawable.setting_icon_checkbox_on);
			} else {
				audioSignAttentionSwitch
						.setImageResource(R.drawable.setting_icon_checkbox);
			}
		}

		if(TextUtils.isEmpty(photosAttentionStr)){
			goneView(photosAttentionLayout);
		}else{
			showView(photosAttentionLayout);
			if ("on".equals(photosAttentionStr)) {
				photosAttentionSwitch
						.setImageResource(R.drawable.setting_icon_checkbox_on);
			} else {
				photosAttentionSwitch
						.setImageResource(R.drawable.setting_icon_checkbox);
			}
		}
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void myNoTranstionFinish() {
		super.myNoTranstionFinish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStop passes false and onDestroy passes true for the same tag, so the cache is asked to
		// release twice over the lifecycle.
		App.getApplication(this).getBitmapCache().releaseBitmaps(false,logTag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Balances the registerReceiver call in registerAttentionReceiver. Unregistering a
		// receiver that was never registered throws IllegalArgumentException.
		unregisterReceiver(attentionReceiver);
		App.getApplication(this).getBitmapCache().releaseBitmaps(true, logTag);
	}

	@Override
	protected void onPrepareLoad() {
		super.onPrepareLoad();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.online_attention_layout:
			// Flip rule: "on" becomes "off", and any other non-empty value becomes "on", so "off"
			// turns into "on" with the checkbox_on image. An empty value is left unchanged and is
			// still sent below.
			if (!TextUtils.isEmpty(onlineAttentionSetting)) {
				if ("on".equals(onlineAttentionSetting)) {
					onlineAttentionSwitch
							.setImageResource(R.drawable.setting_icon_checkbox);
					onlineAttentionSetting = "off";
				} else {
					onlineAttentionSwitch
							.setImageResource(R.drawable.setting_icon_checkbox_on);
					onlineAttentionSetting = "on";
				}
			}
			// A new object is made per click, so only the online field is assigned on it. The
			// image has already changed before any result comes back.
			AttentionSetting changedSetting = new AttentionSetting();
			changedSetting.setOnlineAttentionStr(onlineAttentionSetting);
			sendAttentionSetting(changedSetting, targetJid);
			break;
		case R.id.word_sign_attention_layout:
			if (!TextUtils.isEmpty(wordSignAttentionSetting)) {
				if ("on".equals(wordSignAttentionSetting)) {
					wordSignAttentionSwitch
							.setImageResource(R.drawable.setting_icon_checkbox);
					wordSignAttentionSetting = "off";
				} else {
					wordSignAttentionSwitch
							.setImageResource(R.drawable.setting_icon_checkbox_on);
					wordSignAttentionSetting = "on";
				}
			}
			// The same changedSetting variable is reused across cases. Each case assigns a fresh
			// object, so no field from an earlier click carries over.
			changedSetting = new AttentionSetting();
			changedSetting.setWordSignAttentionStr(wordSignAttentionSetting);
			sendAttentionSetting(changedSetting, targetJid);
			break;
		case R.id.audio_sign_attention_layout:
			if (!TextUtils.isEmpty(audioSignAttentionSetting)) {
				if ("on".equals(audioSignAttentionSetting)) {
					audioSignAttentionSwitch
							.setImageResource(R.drawable.setting_icon_checkbox);
					audioSignAttentionSetting = "off";
				} else {
					audioSignAttentionSwitch
							.setImageResource(R.drawable.setting_icon_checkbox_on);
					audioSignAttentionSetting = "on";
				}
			}
			changedSetting = new AttentionSetting();
			changedSetting.setAudioSignAttentionStr(audioSignAttentionSetting);
			sendAttentionSetting(changedSetting, targetJid);
			break;
		case R.id.photos_attention_layout:
			if (!TextUtils.isEmpty(photosAttentionSetting)) {
				if ("on".equals(photosAttentionSetting)) {
					photosAttentionSwitch
							.setImageResource(R.drawable.setting_icon_checkbox);
					photosAttentionSetting = "off";
				} else {
					photosAttentionSwitch
							.setImageResource(R.drawable.setting_icon_checkbox_on);
					photosAttentionSetting = "on";
				}
			}
			changedSetting = new AttentionSetting();
			changedSetting.setPhotosAttentionStr(photosAttentionSetting);
			sendAttentionSetting(changedSetting, targetJid);
			break;

		default:
			break;
		}
	}

	private void requestAttention(String jid) {
		// With sending disabled, nothing is broadcast and no progress is shown, so the settings
		// stay null and bindViews, if called, hides every row.
		if (!App.isSendDataEnable()) {
			return;
		}
		// Progress is shown before the broadcast leaves, so it covers the wait for the result
		// action the receiver listens for.
		showLoadingProgress();
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_MY_ATTENTION);
		intent.putExtra("jid", jid);
		sendBroadcast(intent);
	}

	private void sendAttentionSetting(AttentionSetting attentionSetting, String jid) {
		// The same guard as requestAttention. When it returns early, the local toggle and image
		// change made in onClick remain, even though nothing is sent.
		if (!App.isSendDataEnable()) {
			return;
		}
		showLoadingProgress();
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_SETTING_MY_ATTENTION);
		// Putting an AttentionSetting as an extra only compiles if it is Serializable or
		// Parcelable. It travels with the same "jid" key used by requestAttention.
		intent.putExtra("myAttention", attentionSetting);
		intent.putExtra("jid", jid);
		sendBroadcast(intent);
	}

}
