/*
 * Splits a received-gift list into rows of four for a list built from GiftItemView rows. getCount
 * turns the list size into a row count of at least 5. getView fills row position with gifts
 * position*4 through position*4+3, passing null for slots past the end and calling clearViews for
 * positions at or past the gift count. setBitmapDrawable must be called before views are created,
 * because a new GiftItemView receives the drawables only at construction. clear drops the list,
 * context and callback and recycles those drawables.
 */
package com.elvavan.cnmeach.common.adapter;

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

public class RecieveGiftsAdapter extends ViewAdapter {

    private String TAG = "RecieveGiftsAdapter";
    private ArrayList<Gifts> giftList;
    private BaseActivity mContext;
    private GiftPopWindow.SendGiftCallback callback;
    private String jid;
    /**
     * This flag and callback are applied only when a view is created, so later changes do not
     * reach views that are being reused.
     */
    private boolean reSendRequest = true;
    private PopupHelper.PopupClosedListener dismissCallback;
    private BitmapDrawable gift_icon_limit_for_item;
    private BitmapDrawable gift_icon_hot_for_item;
    private BitmapDrawable gift_icon_celebrity_for_item;
    private BitmapDrawable new_store_listbg;
    private BitmapDrawable new_store_listbg2;


    public RecieveGiftsAdapter(BaseActivity context, ArrayList<Gifts> giftList, PopupHelper.PopupClosedListener dismissCallback) {
        this.mContext = context;
        this.giftList = giftList;
        this.dismissCallback = dismissCallback;
    }

    public void setReSendRequest(boolean reSendRequest) {
        this.reSendRequest = reSendRequest;
    }

    public void setSendGiftButtonClickCallback(GiftPopWindow.SendGiftCallback callback) {
        this.callback = callback;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getJid() {
        return jid;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Ceiling division: 8 gifts give 2 rows and 9 give 3, and both are then raised to the
        // minimum of 5.
        if (giftList.size() % 4 > 0) {
            count = (giftList.size() / 4) + 1;
        } else {
            count = (giftList.size() / 4);
        }
        return count >= 5 ? count : 5;
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index itself, not a gift.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void clear() {
        super.clear();
        if (giftList != null) {
            giftList.clear();
            giftList = null;

        }
        mContext = null;
        dismissCallback = null;

        // The override below also recycles the five drawables set through setBitmapDrawable.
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

    public void setBitmapDrawable(BitmapDrawable gift_icon_limit_for_item, BitmapDrawable gift_icon_hot_for_item, BitmapDrawable gift_icon_celebrity_for_item,
                                  BitmapDrawable new_store_listbg,
                                  BitmapDrawable new_store_listbg2) {
        this.gift_icon_limit_for_item = gift_icon_limit_for_item;
        this.gift_icon_hot_for_item = gift_icon_hot_for_item;
        this.gift_icon_celebrity_for_item = gift_icon_celebrity_for_item;
        this.new_store_listbg = new_store_listbg;
        this.new_store_listbg2 = new_store_listbg2;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftItemView view;
        if (convertView == null) {
            // New rows receive the drawables, resend flag and callback once, here.
            view = new GiftItemView(mContext, false, getRecyleTag(), dismissCallback);

            view.setBitmapDrawables(gift_icon_limit_for_item, gift_icon_hot_for_item,
                    gift_icon_celebrity_for_item, new_store_listbg,
                    new_store_listbg2);

            view.setSendFromReceive(reSendRequest);
            view.setCallback(callback);
        } else {
            view = (GiftItemView) convertView;
        }
        // jid and myGift are reset on every bind, reused views included.
        view.setJid(jid);
        view.setMyGift(false);
        // This compares the row position with the gift count, not the row count. Example: with 2
        // gifts, row 0 gets gifts 0 and 1 plus two nulls, row 1 gets four nulls, and rows 2 to 4
        // go to clearViews.
        if (position < giftList.size()) {
            if (giftList.size() > position * 4) {
                view.setGift(0, giftList.get(position * 4));
            } else {
                view.setGift(0, null);
            }

            if (giftList.size() > position * 4 + 1) {
                view.setGift(1, giftList.get(position * 4 + 1));
            } else {
                view.setGift(1, null);
            }

            if (giftList.size() > position * 4 + 2) {
                view.setGift(2, giftList.get(position * 4 + 2));
            } else {
                view.setGift(2, null);
            }

            if (giftList.size() > position * 4 + 3) {
                view.setGift(3, giftList.get(position * 4 + 3));
            } else {
                view.setGift(3, null);
            }
            // Only the first row is refreshed with true.
            if (position == 0) {
                view.refresh(true);
            } else {
                view.refresh(false);
            }
        } else {
            view.clearViews();
        }

        return view;
    }
}
