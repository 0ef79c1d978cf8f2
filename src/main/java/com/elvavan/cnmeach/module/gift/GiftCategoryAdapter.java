/*
 * Lays out a flat list of gifts as a grid of rows, four gifts per row, for a list view used to
 * send or buy gifts. getCount turns the list size into a row count of at least five, and getView
 * fills each row's GiftItemView with the gifts at list indexes position * 4 to position * 4 + 3,
 * setting any slot past the end to null. The send, buy and dismiss callbacks, the direct flag and
 * the five shared drawables are passed only to newly created item views, so they must be set
 * before the first row is built. The love-ball and image flags are reapplied on every bind, and
 * clear releases the list, callbacks and drawables.
 */
package com.elvavan.cnmeach.module.gift;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.BitmapRecycler;
import com.elvavan.cnmeach.common.util.listener.PopupHelper;
import com.elvavan.cnmeach.common.view.gift.GiftItemView;
import com.elvavan.cnmeach.common.view.gift.GiftPopWindow;

import java.util.ArrayList;

import net.dalrira.Gifts;

@SuppressWarnings("unused")
public class GiftCategoryAdapter extends ViewAdapter {
	private final String TAG = GiftCategoryAdapter.class.getSimpleName();

	/**
	 * Kept by reference from the constructor, so clear empties the caller's own list.
	 */
	private ArrayList<Gifts> giftsList = null;
	private ArrayList<Integer> sections = null;
	private BaseActivity mContext = null;

	/**
	 * Read only when an item view is first created; a later change does not reach rows that are
	 * being recycled.
	 */
	private boolean direct;
	private boolean isForLoveBall = false;
	private boolean showImg = true;

	/**
	 * These five drawables are shared by every item view this adapter creates and are recycled in
	 * recycleDefaultBitmap, so they must not be drawn after clear.
	 */
	private BitmapDrawable gift_icon_limit_for_item;
	private BitmapDrawable gift_icon_hot_for_item;
	private BitmapDrawable gift_icon_celebrity_for_item;
	private BitmapDrawable new_store_listbg;
	private BitmapDrawable new_store_listbg2;

	private GiftItemView.BuyGiftCallback buyGiftCallback;
	private PopupHelper.PopupClosedListener dismissCallback;
	private GiftPopWindow.SendGiftCallback callback;

	public GiftCategoryAdapter(ArrayList<Gifts> list,
			BaseActivity context,
			PopupHelper.PopupClosedListener dismissCallback) {
		this.giftsList = list;
		this.mContext = context;
		this.dismissCallback = dismissCallback;
	}

	public void setSendList(ArrayList<Gifts> list) {
	}
	
	public void setShowImg(boolean showImg) {
		this.showImg = showImg;
	}

	public void setSections(ArrayList<Integer> sections) {
	}

	public void setCallback(GiftPopWindow.SendGiftCallback callback) {
		this.callback = callback;
	}

	public void setBuyGiftCallback(GiftItemView.BuyGiftCallback callback) {
		this.buyGiftCallback = callback;
	}

	public void setDirect(boolean direct) {
		this.direct = direct;
	}

	public void setForLoveBall(boolean isForLoveBall){
		this.isForLoveBall = isForLoveBall;
	}

	public boolean isForLoveBall(){
		return this.isForLoveBall;
	}
	
	@Override
	public void clear() {
		super.clear();
		mContext = null;
		if (giftsList != null) {
			giftsList.clear();
			giftsList = null;
		}

		if (sections != null) {
			sections.clear();
			sections = null;
		}

		callback = null;
		dismissCallback = null;
		recycleDefaultBitmap();
	}

	@Override
	protected void recycleDefaultBitmap() {
		super.recycleDefaultBitmap();
		BitmapRecycler.recycle(gift_icon_limit_for_item);
		BitmapRecycler.recycle(gift_icon_hot_for_item);
		BitmapRecycler.recycle(gift_icon_celebrity_for_item);
		BitmapRecycler.recycle(new_store_listbg);
		BitmapRecycler.recycle(new_store_listbg2);
	}

	public void setBitmapDrawable(BitmapDrawable gift_icon_limit_for_item,
			BitmapDrawable gift_icon_hot_for_item,
			BitmapDrawable gift_icon_celebrity_for_item,
			BitmapDrawable new_store_listbg, BitmapDrawable new_store_listbg2) {
		this.gift_icon_limit_for_item = gift_icon_limit_for_item;
		this.gift_icon_hot_for_item = gift_icon_hot_for_item;
		this.gift_icon_celebrity_for_item = gift_icon_celebrity_for_item;
		this.new_store_listbg = new_store_listbg;
		this.new_store_listbg2 = new_store_listbg2;
	}

	@Override
	public int getCount() {
		int rows = 0;
		// A null list, as after clear, counts as zero rows.
		if (giftsList == null) {
			return rows;
		}

		// Rounds up to whole rows. For example, 13 gifts give 13 / 4 = 3 with remainder 1, so 4
		// rows, while 24 gifts give exactly 6.
		if (giftsList.size() % 4 > 0) {
			rows = giftsList.size() / 4 + 1;
		} else {
			rows = giftsList.size() / 4;
		}

		// The result is never below five rows; the extra rows beyond the data are drawn empty by
		// getView.
		if (rows < 5) {
			return 5;
		} else {
			return rows;
		}
	}

	@Override
	public Object getItem(int position) {
		return giftsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the row position, not a gift index.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftItemView itemView = null;
		// Callbacks, the direct flag and the drawables are handed over only here, on creation; a
		// recycled view keeps whatever it was first given.
		if (convertView == null) {
			itemView = new GiftItemView(mContext, true, callback,
					dismissCallback, getRecyleTag());
			itemView.setBuyGiftCallback(buyGiftCallback);
			itemView.setDirect(direct);
			itemView.setBitmapDrawables(gift_icon_limit_for_item,
					gift_icon_hot_for_item, gift_icon_celebrity_for_item,
					new_store_listbg, new_store_listbg2);
		} else {
			itemView = (GiftItemView) convertView;
		}
		itemView.setForLoveBall(isForLoveBall);
		// Clears the row on every bind because a recycled view still holds the previous row's
		// gifts.
		itemView.clearViews();
		itemView.setList(giftsList);

		if (position < giftsList.size()) {
			// Slot k shows the gift at index position * 4 + k. For row 2 these are indexes 8 to
			// 11, and any index at or past the list size leaves its slot null. setGiftPosition
			// stores the list index only for a filled slot.
			if (giftsList.size() > position * 4)
			{
				itemView.setGift(0, giftsList.get(position * 4));
				itemView.setGiftPosition(0, position * 4);
			}
			else{
				itemView.setGift(0, null);
			}
			
			if (giftsList.size() > position * 4 + 1)
			{
				itemView.setGift(1, giftsList.get(position * 4 + 1));
				itemView.setGiftPosition(1, position * 4 + 1);
			}
			else{
				itemView.setGift(1, null);
			}
			
			if (giftsList.size() > position * 4 + 2)
			{
				itemView.setGift(2, giftsList.get(position * 4 + 2));
				itemView.setGiftPosition(2, position * 4 + 2);
			}
			else{
				itemView.setGift(2, null);
			}
			
			if (giftsList.size() > position * 4 + 3)
			{
				itemView.setGift(3, giftsList.get(position * 4 + 3));
				itemView.setGiftPosition(3, position * 4 + 3);
			}
			else{
				itemView.setGift(3, null);
			}

			// The recycle tag is set again on each bind, so a recycled view follows the adapter's
			// current tag.
			itemView.setRecycleTag(getRecyleTag());
			// Only the first row passes true as refresh's first argument; showImg is passed to
			// every row.
			if (position == 0) {
				itemView.refresh(true, showImg);
			} else {
				itemView.refresh(false, showImg);
			}
		} else {
			itemView.clearViews();
		}

		return itemView;
	}
}
