/*
 * Shows the details of one received gift, passed in the intent under "gift": its icon, name,
 * description and price, and the list of people who sent it. onCreate registers a broadcast
 * receiver for the detail event, builds the views, and then broadcasts a request carrying the gift
 * id while a progress bar shows. The reply is handled outside this class by a receiver and a
 * handler built around this activity, which can reach the package-private giftDetail, senderList
 * and refreshUi. Bitmaps cached under this screen's tag are released on stop and again on destroy.
 */
package com.elvavan.cnmeach.module.gift;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.TitleBarActivity;
import com.elvavan.cnmeach.common.entity.Events;
import com.elvavan.cnmeach.common.entity.slidmenu.SligConfig;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.MyListView;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;

import net.dalrira.Gifts;
import net.dalrira.Sender;

public class ReceiveGiftDetailInfoActivity extends TitleBarActivity {
	private NetworkedCacheableImageView giftIcon;
	private TextView nameView;
	private TextView descView;
	private MyListView contentList;
	private ProgressBar progressBar;
	private RelativeLayout giftContentView;

	private final String tag = ReceiveGiftDetailInfoActivity.class
			.getSimpleName();
	/**
	 * Gets its single action in registerEventReceiver; finish and onDestroy reuse it when
	 * unregistering.
	 */
	private IntentFilter filter = new IntentFilter();

	private Gifts gift = null;
	/**
	 * Package-private so the reply code can set it; it stays null until a detail arrives.
	 */
	Gifts giftDetail = null;
	/**
	 * The same list instance is used for the whole life of the screen; refreshUi clears it and
	 * refills it from giftDetail.
	 */
	ArrayList<Sender> senderList = new ArrayList<Sender>();
	private ReceiveGiftDetailAdapter adapter = null;
	private Bitmap bitmap = null;

	private AdapterView.OnItemClickListener itemClickListener = new ReceiveGiftItemClickListener(
			this);

	Handler handler = new ReceiveGiftDetailHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Paired with App.unregisterActivity in finish, under the same class-name tag.
		App.registerActivity(this, tag);

		addContentLayout(R.layout.receivegiftdetailinfo);
		// Null when the intent carries no gift, in which case no request is sent.
		gift = (Gifts) getIntent().getSerializableExtra("gift");

		// The receiver is registered before the request goes out so the reply cannot arrive
		// unheard. initViews must run before requestGiftDetail, because the request shows
		// progressBar.
		registerEventReceiver();
		initViews();

		requestGiftDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void finish() {

		// registering first keeps unregisterReceiver from failing when not registered
		try {
			registerReceiver(receiver, filter);
			unregisterReceiver(receiver);

		} catch (Exception e) {
			e.printStackTrace();
		}

		super.finish();
		App.unregisterActivity(this);

	}

	@Override
	protected void onStop() {
		super.onStop();

		// Releases this screen's cached bitmaps with false; onDestroy repeats the release with
		// true.
		App.getApplication(this).getBitmapCache()
				.release(false, tag);
	}

	@Override
	protected void onDestroy() {

		App.getApplication(this).getBitmapCache()
				.release(true, tag);
		// Uses the same register-then-unregister pairing as finish, so it does not fail when
		// finish has already unregistered the receiver. Any error is only logged.
		try {
			registerReceiver(receiver, filter);
			unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void registerEventReceiver() {
		filter.addAction(Events.NOTIFY_UI_GET_RECEVIE_GIFT_DETAIL_INFO);
		registerReceiver(receiver, filter);
	}

	/**
	 * Does nothing without a gift. Otherwise the id goes in the "giftid" extra, and the progress
	 * bar stays until refreshUi hides it.
	 */
	private void requestGiftDetail() {
		if (gift != null) {
			Intent intent = new Intent(Events.ACTION_REQUEST_GET_RECEIVE_GIFT_DETAIL_INFO);

			intent.putExtra("giftid", gift.getId());
			sendBroadcast(intent);
			progressBar.setVisibility(View.VISIBLE);
		}

	}

	private void initViews() {
		leftUseImageButton(false);
		setSlidConfig(SligConfig.NON);
		hideRightButton(true);
		setCenterTextViewMessage(R.string.string_gifts);

		giftIcon = (NetworkedCacheableImageView) findViewById(R.id.receive_gift_icon_imageview);
		nameView = (TextView) findViewById(R.id.receive_gift_name_textview);
		descView = (TextView) findViewById(R.id.receive_gift_name_desc_textview);
		contentList = (MyListView) findViewById(R.id.receive_gift_detail_content_listview);
		progressBar = (ProgressBar) findViewById(R.id.receive_gift_details_progressBar);
		giftContentView = (RelativeLayout) findViewById(R.id.receive_gift_content_view);

		contentList.setOnItemClickListener(itemClickListener);

	}

	/**
	 * Created along with the activity object, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver receiver = new ReceiveGiftDetailReceiver(this);

	/**
	 * Hides the progress bar and fills the header from gift. Once giftDetail is present, it also
	 * fills the sender list; with a gift but no giftDetail, the content area is hidden and the
	 * description left empty. For example, a gift named Rose with a sum count of 3 first gets
	 * Rose, then the string_x text, then 3, and giftDetail's own description replaces that when
	 * present.
	 */
	final void refreshUi() {
		progressBar.setVisibility(View.GONE);
		String desc = "";
		if (gift != null) {
			if (!StringUtil.isEmpty(gift.getFileId())) {
				giftIcon.loadImageWithOptions(gift.getFileId(), false, 0,
						tag,false,true);
			}
			setCenterTextViewMessage(gift.getName());
			desc = gift.getName() + getString(R.string.string_x)
					+ gift.getSumCount();
			if (giftDetail != null) {
				String pointsDesc = String.format(
						getString(R.string.string_receive_gift_desc1),
						gift.getName(), giftDetail.getPoints(),
						giftDetail.getGlamour());
				desc = giftDetail.getDesc();
				senderList.clear();
				senderList.addAll(giftDetail.getSenderList());
				// A new adapter is built on each refresh and shares senderList. It is tagged with
				// this screen's tag, the same tag used for the bitmap cache releases.
				adapter = new ReceiveGiftDetailAdapter(this, senderList);
				adapter.setRecyleTag(tag);
				contentList.setFocusable(false);
				contentList.setItemsCanFocus(false);
				contentList.setAdapter(adapter);
				adapter.notifyDataSetChanged();

				// Only the yuanbao money type swaps the price icon; other types keep the layout's
				// icon.
				if (giftDetail.getMoneyType().equals(Gifts.MONEY_TYPE_YUANBAO)) {
					setBackgroundRes(R.id.money_type,
							R.drawable.gift_icon_silver_mini);
				}

				// The sender area shows only when at least one sender came back.
				if (senderList.size() > 0) {
					giftContentView.setVisibility(View.VISIBLE);
				} else {
					giftContentView.setVisibility(View.GONE);
				}

				// nameView shows the price, while the gift's name goes to the title bar above.
				nameView.setText(giftDetail.getPrice());

			} else {
				giftContentView.setVisibility(View.GONE);
				desc = "";
			}

		}
		descView.setText(desc);
	}

}
