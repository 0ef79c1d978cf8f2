/*
 * Shows one sworn group. onCreate reads the "intimateId" extra, paints the page background,
 * registers a receiver for the details and complete result events, then broadcasts a details
 * request carrying that id as "swornId". The next button broadcasts a complete request with the
 * same id. Results arrive through the SwornZoneReceiver built around this activity, and
 * bindContentViews and updateSwornIcons fill the page from the intimate and fellows fields.
 * Teardown mirrors setup: onStop clears this tag's bitmap cache, and onDestroy recycles the
 * background, clears the cache again and unregisters the receiver.
 */
package com.elvavan.cnmeach.module.auditorium;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.BitmapRecycleUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Fellow;
import net.dalrira.Intimate;

public class SwornZoneActivity extends TitleBarActivity implements View.OnClickListener {

	private TextView titleText;

	// 结拜
	private NetworkedCacheableImageView swornIcon1;
	private NetworkedCacheableImageView swornIcon2;
	private NetworkedCacheableImageView swornIcon3;
	private NetworkedCacheableImageView swornIcon4;
	private NetworkedCacheableImageView swornIcon5;
	private TextView swornZoneName;
	private TextView swornIcon1Text;
	private TextView swornIcon2Text;
	private TextView swornIcon3Text;
	private TextView swornIcon4Text;
	private TextView swornIcon5Text;
	private String intimateId;
	/**
	 * Package-private and never assigned in this class, so both stay null until set elsewhere in
	 * the package. updateSwornIcons reads the group name from intimate and one member per slot
	 * from fellows.
	 */
	Intimate intimate;
	ArrayList<Fellow> fellows;

	/**
	 * Key under which the activity registers with App and under which every avatar load and both
	 * cache clears are filed, so the clears drop only this screen's images.
	 */
	private final String tag = "SwornZoneActivity";

	/**
	 * Final fields with constant values, which lets them act as case labels in updateSwornIcons;
	 * twoCount and fiveCount also bound the member count that gets drawn.
	 */
	private final int twoCount = 2;
	private final int threeCount = 3;
	private final int fourCount = 4;
	private final int fiveCount = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.registerActivity(this, tag);
		addContentLayout(R.layout.sworn_zone_layout);
		
		intimateId = getIntent().getStringExtra("intimateId");

		// Must run before setBackground, since it creates the background drawable that the next
		// step applies.
		loadBitmapDrawable();

		setBackground(R.id.parents, background);

		hideRightButton(true);
		hideTitleBar();

		setBackView(findViewById(R.id.view_back));
		findViewById(R.id.view_back).setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.org_title_tv);
		titleText.setText(R.string.string_sworn_zone_title);

		// Registered before the request goes out so the result broadcast has a listener when it
		// arrives.
		registerResultReceiver();

		requestSwornDetails();
	}

	private void registerResultReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Events.NOTIFY_UI_SWORN_DETAILS_RESULT);
		intentFilter.addAction(Events.NOTIFY_UI_GET_SWORN_COMPLETE);
		this.registerReceiver(receiver, intentFilter);
	}

	private void requestSwornDetails() {
		// When sending is disabled nothing happens: no spinner and no broadcast.
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_SWORN_DETAILS);
			intent.putExtra("swornId", intimateId);
			this.sendBroadcast(intent);
		}
	}
	
	private void requestSwornComplete(){
		if (App.isSendDataEnable()) {
			showLoadingProgress();
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_GET_SWORN_COMPLETE);
			intent.putExtra("swornId", intimateId);
			this.sendBroadcast(intent);
		}
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		
		background = BitmapUtil.createBitmapDrawable(R.drawable.sworn_zone_bg);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycleUtil
				.recycle(background);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStop passes false and onDestroy passes true for the same tag.
		App.getApplication(this).getBitmapCache().clear(
				false, tag);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		destroyBitmapDrawable();
		App.getApplication(this).getBitmapCache().clear(
				true, tag);
		// Pairs with registerResultReceiver in onCreate.
		this.unregisterReceiver(receiver);
	}

	/**
	 * Shows the content layout and looks up every name, icon and label view; updateSwornIcons
	 * writes to these fields, so this has to run first.
	 */
	final void bindContentViews() {
		showById(R.id.content_layout);

		swornZoneName = (TextView) findViewById(R.id.sworn_zone_name);
		swornIcon1 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon1);
		swornIcon2 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon2);
		swornIcon3 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon3);
		swornIcon4 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon4);
		swornIcon5 = (NetworkedCacheableImageView) findViewById(R.id.sworn_icon5);
		swornIcon1Text = (TextView) findViewById(R.id.sworn_icon1_text);
		swornIcon2Text = (TextView) findViewById(R.id.sworn_icon2_text);
		swornIcon3Text = (TextView) findViewById(R.id.sworn_icon3_text);
		swornIcon4Text = (TextView) findViewById(R.id.sworn_icon4_text);
		swornIcon5Text = (TextView) findViewById(R.id.sworn_icon5_text);

		bindClickListeners();
	}

	/**
	 * Draws members only when fellows holds two to five entries; a null list or any other size
	 * leaves the views untouched. Inside that range slots 1 and 2 are filled every time, and the
	 * switch fills the rest and hides unused slots. For example, with three fellows, slots 1-3 get
	 * avatar and seniority from indexes 0-2 while the slot 4 and 5 layouts are gone.
	 */
	final void updateSwornIcons() {
		if (fellows != null) {
			int count = fellows.size();
			if (count >= twoCount && count <= fiveCount) {
				for (int i = 0; i < fellows.size(); i++) {
				}
				swornZoneName.setText(intimate.getName());
				showById(R.id.sworn_icon1_layout);
				showById(R.id.sworn_icon2_layout);
				swornIcon1.loadImage(
						App.getBareFileId(fellows.get(0).getAvatar()),
						false, 0, tag);
				swornIcon2.loadImage(
						App.getBareFileId(fellows.get(1).getAvatar()),
						false, 0, tag);
				swornIcon1Text.setText(fellows.get(0).getSeniority());
				swornIcon2Text.setText(fellows.get(1).getSeniority());

				switch (count) {
				case twoCount:
					goneByIdNoCheck(R.id.sworn_icon3_layout);
					goneByIdNoCheck(R.id.sworn_icon4_layout);
					goneByIdNoCheck(R.id.sworn_icon5_layout);
					break;
				case threeCount:
					swornIcon3.loadImage(
							App.getBareFileId(fellows.get(2).getAvatar()),
							false, 0, tag);
					swornIcon3Text.setText(fellows.get(2).getSeniority());
					showById(R.id.sworn_icon3_layout);
					goneByIdNoCheck(R.id.sworn_icon4_layout);
					goneByIdNoCheck(R.id.sworn_icon5_layout);
					break;
				case fourCount:
					swornIcon3.loadImage(
							App.getBareFileId(fellows.get(2).getAvatar()),
							false, 0, tag);
					swornIcon4.loadImage(
							App.getBareFileId(fellows.get(3).getAvatar()),
							false, 0, tag);
					swornIcon3Text.setText(fellows.get(2).getSeniority());
					swornIcon4Text.setText(fellows.get(3).getSeniority());
					showById(R.id.sworn_icon3_layout);
					showById(R.id.sworn_icon4_layout);
					goneByIdNoCheck(R.id.sworn_icon5_layout);
					break;
				case fiveCount:
					swornIcon3.loadImage(
							App.getBareFileId(fellows.get(2).getAvatar()),
							false, 0, tag);
					swornIcon4.loadImage(
							App.getBareFileId(fellows.get(3).getAvatar()),
							false, 0, tag);
					swornIcon5.loadImage(
							App.getBareFileId(fellows.get(4).getAvatar()),
							false, 0, tag);
					swornIcon3Text.setText(fellows.get(2).getSeniority());
					swornIcon4Text.setText(fellows.get(3).getSeniority());
					swornIcon5Text.setText(fellows.get(4).getSeniority());
					showById(R.id.sworn_icon3_layout);
					showById(R.id.sworn_icon4_layout);
					showById(R.id.sworn_icon5_layout);
					break;

				default:
					break;
				}
			}
		}

	}

	private void bindClickListeners() {
		findViewById(R.id.next_btn).setOnClickListener(this);

	}

	/**
	 * Created with the activity instance at construction, so it exists before onCreate registers
	 * it and until onDestroy unregisters it.
	 */
	private BroadcastReceiver receiver = new SwornZoneReceiver(this);

	/**
	 * Back closes the screen; next sends the complete request, which goes out only when sending is
	 * enabled.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.view_back:
			finish();
			break;
		case R.id.next_btn:
			requestSwornComplete();
			break;
		default:
			break;
		}
	}
}
