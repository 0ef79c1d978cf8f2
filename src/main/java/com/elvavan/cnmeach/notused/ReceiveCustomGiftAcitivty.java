/*
 * Lists the custom gifts the user can receive. The list is requested by broadcast and answered
 * through a broadcast receiver. onResume registers the receiver for three notification actions.
 * When the network flag is set, it then sends a request carrying the user's jid and posts handler
 * messages 0 at once and 2 after requestIntervalMs. allGifts holds the full set: filterByFileId
 * sorts matching gifts into the free, gold and use lists, resetFreeGifts copies every gift into
 * freeGifts, and both end in refreshGiftGrid, which builds a fresh SettingGiftAdapter over
 * freeGifts. Icon drawables live from onCreate to onDestroy, and cached bitmaps tagged with this
 * activity's name are recycled in onStop, onDestroy and finish.
 */
package com.elvavan.cnmeach.notused;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.BitmapUtil;
import com.elvavan.cnmeach.common.util.ToastUtil2;
import com.elvavan.cnmeach.common.util.alutils.iapjumper.ALIapJumpUtils;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.module.gift.SettingGiftAdapter;

import java.util.ArrayList;

import net.dalrira.Gifts;

public class ReceiveCustomGiftAcitivty extends TitleBarActivity implements
		PopupHelper.PopupClosedListener {
	/**
	 * Full gift set that the filter and reset methods read from. It is package-private, so classes
	 * in this package can reach it.
	 */
	ArrayList<Gifts> allGifts;
	private BitmapDrawable giftHotIcon;
	private BitmapDrawable giftCelebrityIcon;
	private BitmapDrawable storeListBg;
	private BitmapDrawable storeListBg2;
	private BitmapDrawable giftLimitIcon;
	private SettingGiftAdapter giftAdapter;
	private ImageButton naviButton;
	private ListView freeGiftList;
	private ArrayList<Gifts> freeGifts;
	ArrayList<Gifts> goldGifts;
	ArrayList<Gifts> useGifts;
	private final int freeTypeCode = 0;
	private final int goldTypeCode = 1;
	private final int useTypeCode = 2;
	/**
	 * Delay before handler message 2 in onResume: 10000 ms, that is 10 seconds.
	 */
	private final long requestIntervalMs = 10000;
	boolean pendingRequest = false;
	/**
	 * Gets message 0 immediately and message 2 after the interval, both from onResume;
	 * cancelHandlerMessages later removes messages 1 and 2.
	 */
	Handler handler = new ReceiveCustomGiftHandler(this);

	/**
	 * Registered in every onResume and unregistered in every onPause, so it only listens while the
	 * activity is in the foreground.
	 */
	private BroadcastReceiver receiver = new ReceiveCustomGiftReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		App.registerActivity(this, "ReceiveCustomGiftAcitivty");
		// The layout must be added before initViews looks up its views, and the drawables must
		// exist before refreshGiftGrid hands them to an adapter.
		addContentLayout(R.layout.receive_custom_gift);
		loadBitmapDrawable();
		initViews();
		initGiftLists();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The receiver is registered before the request is sent, so a reply broadcast arriving
		// quickly is not missed.
		registerGiftReceiver();
		// Messages are posted only when the request broadcast actually went out; with no network
		// the user gets a toast and no messages are queued.
		if (requestGiftList()) {
			handler.sendEmptyMessage(0);
			handler.sendEmptyMessageDelayed(2, requestIntervalMs);
		}
	}

	@Override
	public void loadBitmapDrawable() {
		super.loadBitmapDrawable();
		giftLimitIcon = BitmapUtil
				.createBitmapDrawable(R.drawable.gift_icon_limit_for_item);
		giftHotIcon = BitmapUtil
				.createBitmapDrawable(R.drawable.gift_icon_hot_for_item);
		giftCelebrityIcon = BitmapUtil
				.createBitmapDrawable(R.drawable.gift_icon_celebrity_for_item);
		storeListBg = BitmapUtil
				.createBitmapDrawable(R.drawable.new_store_listbg);
		storeListBg2 = BitmapUtil
				.createBitmapDrawable(R.drawable.new_store_listbg2);
	}

	@Override
	public void destroyBitmapDrawable() {
		super.destroyBitmapDrawable();
		BitmapRecycler.recycle(giftLimitIcon);
		BitmapRecycler.recycle(giftHotIcon);
		BitmapRecycler.recycle(giftCelebrityIcon);
		BitmapRecycler.recycle(storeListBg);
		BitmapRecycler.recycle(storeListBg2);
	}

	private void initViews() {
		leftUseImageButton(false);
		setCenterTextViewMessage(R.string.string_receive_custom_gift_title);
		naviButton = (ImageButton) findViewById(R.id.setting_navi_bar_button);
		freeGiftList = (ListView) findViewById(R.id.setting_gift_free_gridview);
		naviButton.setOnClickListener(navClickListener);
		freeGiftList.setOnItemClickListener(freeGiftClickListener);
	}

	private void initGiftLists() {
		allGifts = new ArrayList<Gifts>();
		freeGifts = new ArrayList<Gifts>();
		goldGifts = new ArrayList<Gifts>();
		useGifts = new ArrayList<Gifts>();
	}

	/**
	 * Returns true as soon as the broadcast is sent, without waiting for a reply. App.myVcard must
	 * be set, or getJid throws a NullPointerException.
	 */
	final boolean requestGiftList() {
		if (App.isNetWorkAviable) {
			Intent intent = new Intent();
			intent.setAction(Events.ACTION_REQUEST_CUSTOM_GIFT_LIST);
			intent.putExtra("jid", App.myVcard.getJid());
			sendBroadcast(intent);
			return true;
		} else {
			ToastUtil2.getInstance().showCenterToast(
					getString(R.string.string_network_error));
			return false;
		}
	}

	final void cancelHandlerMessages() {
		handler.removeMessages(1);
		handler.removeMessages(2);
	}

	final void hideLoading() {
		dismissLoadingProgress();
	}

	private void registerGiftReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Events.NOTIFY_UI_GET_CUSTOM_GIFT_LIST);
		filter.addAction(Events.NOTIFY_UI_USER_GIVE_GIFTS);
		filter.addAction(Events.NOTIFY_UI_GET_SYSTEM_GIVE_GOLD);
		registerReceiver(receiver, filter);
	}

	/**
	 * Rebuilds the three type lists from allGifts, keeping only gifts whose file id equals
	 * fileId; an empty allGifts leaves the lists and grid untouched. path is not used.
	 */
	public void filterByFileId(String path, String fileId) {
		if (allGifts == null || allGifts.size() <= 0)
			return;
		// Only the three type lists are cleared; allGifts is kept so that a later filter or reset
		// can rebuild from it.
		freeGifts.clear();
		goldGifts.clear();
		useGifts.clear();
		for (Gifts gift : allGifts) {
			// fileId must be non-null, otherwise this throws.
			if (fileId.equals(gift.getFileId())) {
				classifyGift(gift);
			}
		}
		refreshGiftGrid();
	}

	/**
	 * Puts every gift into freeGifts whatever its type; the gold and use lists stay unchanged.
	 * With an empty allGifts, freeGifts keeps its old contents but the grid is still refreshed.
	 */
	final void resetFreeGifts() {
		if (allGifts != null && allGifts.size() > 0) {
			freeGifts.clear();
			freeGifts.addAll(allGifts);
		}
		refreshGiftGrid();
	}

	/**
	 * Example: with 3 free and 5 total gifts, the list shows and no_gift hides. With 0 and 0, the
	 * list hides and no_gift shows. With 0 free but 4 total, after a filter matched nothing, both
	 * are hidden.
	 */
	final void refreshGiftGrid() {
		if (freeGifts.size() > 0) {
			giftAdapter = new SettingGiftAdapter(freeGifts, this, this);
			giftAdapter.setBitmapDrawable(giftLimitIcon, giftHotIcon,
					giftCelebrityIcon, storeListBg, storeListBg2);
			// 如果本页被回收，对应的adapter也要回收
			giftAdapter.setRecyleTag("ReceiveCustomGiftAcitivty");
			giftAdapter.setForCustom(true);
			freeGiftList.setAdapter(giftAdapter);
			// The scroll listener is set again because each call installs a new adapter.
			setAbsListViewOnScrollListener(freeGiftList);
			freeGiftList.setVisibility(View.VISIBLE);
		} else
			freeGiftList.setVisibility(View.GONE);
		// allGifts must be non-null here; initGiftLists creates it in onCreate.
		if (allGifts.size() == 0) {
			findViewById(R.id.no_gift).setVisibility(View.VISIBLE); 
			String hrefTag = ALIapJumpUtils.getHrefTag(
					"app://pointstore",
					getString(R.string.chat_main_services_item_name_points));
			String pointInfo = String.format(
					getString(R.string.string_no_gifts_tip_new), hrefTag);
		} else {
			findViewById(R.id.no_gift).setVisibility(View.GONE);				
		}
	}

	/**
	 * Copies the image path from the stored record with the same id, when one exists. It then adds
	 * the gift to the list whose type string is "free", "gold" or "use"; any other type lands in
	 * no list. getType must be non-null.
	 */
	private void classifyGift(Gifts gift) {
		Intent intent = new Intent();
		intent.setAction(Events.ACTION_REQUEST_DOWNLOAD_GIFT_PICTURE);
		Gifts stored = App.dbUtil.loadCurGiftById(gift.getId());
		if (stored != null) {
			gift.setImagePath(App.dbUtil.loadCurGiftById(gift.getId())
					.getImagePath());
		}
		if (gift.getType().equals("free")) {
			freeGifts.add(gift);
		}
		if (gift.getType().equals("gold")) {
			goldGifts.add(gift);
		}
		if (gift.getType().equals("use")) {
			useGifts.add(gift);
		}
	}

	/**
	 * Only this listener is attached, in initViews, to the one list view.
	 */
	private AdapterView.OnItemClickListener freeGiftClickListener = new ReceiveCustomGiftNoopItemClickListener(
			this);
	private AdapterView.OnItemClickListener goldGiftClickListener = new ReceiveCustomGiftItemClickListener(
			this);

	private AdapterView.OnItemClickListener useGiftClickListener = new ReceiveCustomGiftSecondItemClickListener(
			this);

	/**
	 * Each list is null-checked, so finish can run even before initGiftLists has created them.
	 */
	final void clearGiftLists() {
		if (freeGifts != null)
			freeGifts.clear();
		if (goldGifts != null)
			goldGifts.clear();
		if (useGifts != null)
			useGifts.clear();
		if (allGifts != null)
			allGifts.clear();
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideLoading();
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// so the failure is caught and logged.
		try {
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View.OnClickListener navClickListener = new ReceiveCustomGiftFinishClickListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyBitmapDrawable();
		// The adapter is cleared and dropped so it no longer holds the gift list after the
		// activity is destroyed.
		if (giftAdapter != null) {
			giftAdapter.clear();
			giftAdapter = null;
		}
 
		// Uses the same tag that refreshGiftGrid sets on the adapter, so bitmaps loaded for these
		// rows are recycled together.
		App.getApplication(this).getBitmapCache()
				.recycleByTag(true, "ReceiveCustomGiftAcitivty");
	}

	@Override
	protected void onStop() {
		super.onStop();
		App.getApplication(this).getBitmapCache()
				.recycleByTag(false, "ReceiveCustomGiftAcitivty");
	}

	@Override
	public void finish() {
		super.finish();
		App.getApplication(this).getBitmapCache()
				.recycleByTag(true, "ReceiveCustomGiftAcitivty");
		// Pending handler messages 1 and 2 are removed so they are not handled after the activity
		// finishes.
		clearGiftLists();
		cancelHandlerMessages();
	}

	@Override
	public void onPopWindowClosed() {
		// Redraws the rows through the current adapter; nothing happens before the first adapter
		// is built.
		if (null != giftAdapter) {
			giftAdapter.notifyDataSetChanged();
		}
	}
}
