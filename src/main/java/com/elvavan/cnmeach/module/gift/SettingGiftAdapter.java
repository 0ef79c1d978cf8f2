/*
 * Lays out gifts four per row for a settings grid, built like the category grid but with no send
 * or buy callbacks. getCount rounds the gift count up to whole rows and pads it to five, and
 * getView fills each row's GiftItemView from list indexes position * 4 to position * 4 + 3. The
 * custom flag is reapplied on every bind, while the five badge and background drawables reach only
 * newly created item views. So setBitmapDrawable must be called before the first row is built, and
 * clear empties the shared list and recycles those drawables.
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

import java.util.ArrayList;

import net.dalrira.Gifts;

@SuppressWarnings("unused")
public class SettingGiftAdapter extends ViewAdapter {
	private final String TAG = SettingGiftAdapter.class.getSimpleName();

	/**
	 * Kept by reference from the constructor, so clear empties the caller's own list.
	 */
	private ArrayList<Gifts> giftsList = null;
	private BaseActivity mContext = null;
	private boolean isForCustom = false;
	
	private BitmapDrawable gift_icon_limit_for_item;
	private BitmapDrawable gift_icon_hot_for_item;
	private BitmapDrawable gift_icon_celebrity_for_item;
	private BitmapDrawable new_store_listbg;
	private BitmapDrawable new_store_listbg2;
	
	private PopupHelper.PopupClosedListener dismissCallback;
	
	public SettingGiftAdapter(ArrayList<Gifts> list, BaseActivity context, PopupHelper.PopupClosedListener dismissCallback) {
		this.giftsList = list;
		this.mContext = context;
		this.dismissCallback = dismissCallback;
	}

	@Override
	public void clear() {
		super.clear();
		if (giftsList != null) {
			giftsList.clear();
			giftsList = null;
		}
		
		mContext = null;
		dismissCallback = null;
		
		recycleDefaultBitmap();
	}

	public void setForCustom(boolean isForCustom) {
		this.isForCustom = isForCustom;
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
		// The list must not be null here. For example, 21 gifts give 5 full rows plus 1 for the
		// remainder, 6 rows, while 8 gifts give 2 rows, padded up to the minimum of 5.
		int rows = 0;
		if (giftsList.size() % 4 > 0) {
			rows = giftsList.size() / 4 + 1;
		} else {
			rows = giftsList.size() / 4;
		}
		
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
		if (convertView == null) {
			// Unlike the category grid, this view gets false, the recycle tag and the dismiss
			// callback, with no send or buy callback. The drawables below are passed only on
			// creation.
			itemView = new GiftItemView(mContext, false, getRecyleTag(), dismissCallback);
			itemView.setBitmapDrawables(gift_icon_limit_for_item,
					gift_icon_hot_for_item, gift_icon_celebrity_for_item,
					new_store_listbg, new_store_listbg2);
		} else {
			itemView = (GiftItemView) convertView;
		}
		
		// Reapplied on every bind, so a recycled view follows the current custom flag.
		itemView.setForCustom(isForCustom);

		if (position < giftsList.size()) {
			// No clearViews runs before filling, so each of the four slots is set, to a gift or to
			// null, to overwrite what a recycled row held. For row 1, slots take indexes 4 to 7.
			if (giftsList.size() > position * 4)
			{
				itemView.setGift(0, giftsList.get(position * 4));
			}
			else{
				itemView.setGift(0, null);
			}
			
			if (giftsList.size() > position * 4 + 1)
			{
				itemView.setGift(1, giftsList.get(position * 4 + 1));
			}
			else{
				itemView.setGift(1, null);
			}
			
			if (giftsList.size() > position * 4 + 2)
			{
				itemView.setGift(2, giftsList.get(position * 4 + 2));
			}
			else{
				itemView.setGift(2, null);
			}
			
			if (giftsList.size() > position * 4 + 3)
			{
				itemView.setGift(3, giftsList.get(position * 4 + 3));
			}
			else{
				itemView.setGift(3, null);
			}
			
			itemView.setRecycleTag(getRecyleTag());
			// Only the first row passes true to refresh.
			if (position == 0) {
				itemView.refresh(true);
			} else {
				itemView.refresh(false);
			}
		} else {
			// Rows at a position at or past the list size are emptied.
			itemView.clearViews();
		}

		return itemView;
	}
}
