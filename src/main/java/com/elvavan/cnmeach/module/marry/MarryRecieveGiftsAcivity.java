/*
 * Shows the gifts received for a marriage screen in a list, requesting the list by broadcast and
 * listening for broadcast replies. onCreate registers a receiver for four events: gift list,
 * picture download success, picture download failure and gift detail. It reads "jid" and "marryId"
 * from the intent and builds bitmap icons before the adapter that uses them. Only when sending is
 * enabled does it broadcast the request and show a spinner. Teardown is split across lifecycle
 * calls: finish unregisters the receiver, and onStop and onDestroy release bitmaps cached under
 * pageTag.
 */
package com.elvavan.cnmeach.module.marry;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.adapter.RecieveGiftsAdapter;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ImageWorkerParams;
import com.elvavan.cnmeach.common.util.image.ImageLoader2;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;

import java.util.ArrayList;

import net.dalrira.Gifts;

public class MarryRecieveGiftsAcivity extends TitleBarActivity implements PopupHelper.PopupClosedListener {
	/**
	 * Serves as the name registered with App and as the recycle tag for the bitmap cache and the
	 * adapter, so all three refer to the same group.
	 */
	String pageTag = "RecieveGiftsAcivity";
	ListView giftListView;
	/**
	 * Starts empty and is handed to the adapter in initViews.
	 */
	ArrayList<Gifts> gifts = new ArrayList<Gifts>();
	RecieveGiftsAdapter adapter = null;
	/**
	 * Nothing in this class assigns it, so the adapter receives null here.
	 */
	private ImageLoader2 imageParams = null;
	/**
	 * Set only when the intent carries no "jid" extra.
	 */
	boolean noJid = false;
	private String jid = "";
	private String marryId = "";
	private AdapterView.OnItemClickListener itemClickListener = new MarryGiftItemClickListener(this);
	/**
	 * These five drawables are created in loadBitmapDrawable, passed to the adapter in initViews
	 * and recycled in destroyBitmapDrawable.
	 */
	private BitmapDrawable giftLimitIcon;
	private BitmapDrawable hotIcon;
	private BitmapDrawable celebrityIcon;
	private BitmapDrawable listBackground;
	private BitmapDrawable listBackground2;
	/**
	 * Built at field initialisation with this activity, then registered in onCreate and
	 * unregistered in finish.
	 */
	private BroadcastReceiver giftReceiver = new MarryReceiveGiftsReceiver(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		leftUseImageButton(false);
		setCenterTextViewMessage(R.string.setting_navi_bar_gift);
		App.registerActivity(this, pageTag);
		addContentLayout(R.layout.recieve_gifts);
		// The receiver is registered before the request is broadcast below, so a quick reply is
		// not missed.
		IntentFilter filter = new IntentFilter(Events.NOTIFY_UI_GET_USER_GIFTS_LIST);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_SUCCESS);
		filter.addAction(Events.NOTIFY_UI_DOWNLOAD_GIFT_PICTURE_FAIL);
		filter.addAction(Events.NOTIFY_UI_GET_RECEVIE_GIFT_DETAIL_INFO);
		registerReceiver(giftReceiver, filter);
		// getStringExtra returns null when the extra is absent, so jid can be null from here on
		// and is forwarded to the adapter and the request as is.
		jid = getIntent().getStringExtra("jid");
		if (jid == null)
			noJid = true;
		marryId = getIntent().getStringExtra("marryId");
		// Must run before initViews, which passes these drawables to the adapter; reversing the
		// order would give the adapter null icons.
		loadBitmapDrawable();
		initViews();
		// When sending is disabled, no request goes out, no spinner is shown and the list stays
		// empty.
		if (App.isSendDataEnable()) {
			Intent intent = new Intent(Events.ACTION_REQUEST_MARRY_GIFT_LIST);
			intent.putExtra("jid", jid);
			intent.putExtra("marryId", marryId);
			sendBroadcast(intent);
			showLoadingProgress();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Releases bitmaps tagged with pageTag each time the screen stops; onDestroy repeats this
		// with true.
		App.getApplication(this).getBitmapCache().recycleByTag(false, pageTag);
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
	public void iwCallback(ImageWorkerParams mParams) {

	}

	@Override
	public void finish() {
		try {
			// unregisterReceiver throws if the receiver is not registered, so a repeated finish
			// would otherwise crash here.
			unregisterReceiver(giftReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles the icons, empties and drops the adapter, then clears the tagged cache entries.
		destroyBitmapDrawable();
		if (adapter != null) {
			adapter.clear();
			adapter = null;
		}
		App.getApplication(this).getBitmapCache().recycleByTag(true, pageTag);
	}

	@Override
	public void onPopWindowClosed() {

	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		giftLimitIcon = BitmapUtil.createBitmapDrawable(R.drawable.gift_icon_limit_for_item);
		hotIcon = BitmapUtil.createBitmapDrawable(R.drawable.gift_icon_hot_for_item);
		celebrityIcon = BitmapUtil.createBitmapDrawable(R.drawable.gift_icon_celebrity_for_item);
		listBackground = BitmapUtil.createBitmapDrawable(R.drawable.new_store_listbg);
		listBackground2 = BitmapUtil.createBitmapDrawable(R.drawable.new_store_listbg2);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(giftLimitIcon);
		BitmapRecycler.recycle(hotIcon);
		BitmapRecycler.recycle(celebrityIcon);
		BitmapRecycler.recycle(listBackground);
		BitmapRecycler.recycle(listBackground2);
	}

	private void initViews() {
		giftListView = (ListView) findViewById(R.id.gridview);
		adapter = new RecieveGiftsAdapter(this, gifts, this);
		adapter.setBitmapDrawable(giftLimitIcon, hotIcon, celebrityIcon, listBackground, listBackground2);
		// The adapter uses the same tag as this activity, so the onStop and onDestroy cache calls
		// cover its images too.
		adapter.setRecyleTag(pageTag);
		adapter.setJid(jid);
		adapter.setImageWorkerParams(imageParams);
		adapter.setReSendRequest(false);
		giftListView.setAdapter(adapter);
		setAbsListViewOnScrollListener(giftListView);
		// Hides the radio title strip that the shared layout contains.
		goneById(R.id.radio_titles);
	}

}
