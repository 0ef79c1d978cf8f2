/*
 * Backs a gift-picking list with rows built from GiftItem objects, showing each gift's image, a
 * combo marker, a selection marker and a price scaled by a rate fixed at construction. The adapter
 * keeps its own list, filled once in the constructor. Every mutator edits that list in place and
 * then calls notifyDataSetChanged so the attached view redraws. getView reads the selection and
 * combo flags straight from each GiftItem, so the restore methods only have to clear those flags
 * for the markers to vanish on the next draw.
 */
package com.talrera.live.module.sendGift.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.shop.bean.GiftItem;
import com.talrera.live.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class AllGiftAdapter extends BaseAdapter {

    private Context context;

    /**
     * Initialized here so it is never null. The constructor copies the caller's items into it, so
     * later adds or removes on the caller's list do not change the rows, though the GiftItem
     * objects themselves are shared.
     */
    private List<GiftItem> list = new ArrayList<>();
    /**
     * Multiplier applied to every gift's price in getView; no method changes it after
     * construction.
     */
    private int thirdcfgRate;
    private String currency;

    public AllGiftAdapter(Context context, List<GiftItem> list, int thirdcfgRate, String currency) {
        this.context = context;
        this.thirdcfgRate = thirdcfgRate;
        this.currency = currency;

        if (list != null) {
            this.list.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces the first element equal to item with item at the same index, so positions stay
     * stable. A null item or no match changes nothing and triggers no redraw, and matching depends
     * on GiftItem.equals.
     */
    public void updataItem(GiftItem item) {

        if (null != item) {
            for (int i = 0; i < list.size(); i++) {
                GiftItem itemInfo = list.get(i);
                if (item.equals(itemInfo)) {
                    list.remove(i);
                    list.add(i, item);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * 恢复指定索引礼物选中状态
     */
    public void restoreGiftSelectSate(int index, String giftId) {
        // Acts only when the index is in range and the gift there has the given id, so a stale
        // index now pointing at another gift is ignored.
        if (index>=0 && index<list.size()) {
            GiftItem gift = list.get(index);
            if (TextUtils.equals(giftId, gift.getId())) {
                gift.setSelectState(false);
                gift.setDoubleCount(-1);
                list.remove(index);
                list.add(index, gift);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * 恢复礼物选中状态
     */
    public void restoreGiftSelectSate() {
        // Clears every gift and redraws once, even when the list is empty.
        for (GiftItem gift : list) {
            gift.setDoubleCount(-1);
            gift.setSelectState(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means a new row. Otherwise it is a recycled row whose holder was stored as
        // its tag, which saves repeating the findViewById lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.livesdk_item_send_gift, null);
            viewHolder = new ViewHolder();
            viewHolder.photo = (ImageView) view.findViewById(R.id.iv_giftPhoto);
            viewHolder.comboIcon = (ImageView) view.findViewById(R.id.iv_giftLian);
            viewHolder.selectIcon = (ImageView) view.findViewById(R.id.iv_giftSelect);
            viewHolder.price = (TextView) view.findViewById(R.id.tv_glod);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final GiftItem gift = list.get(position);
        DebugLog.error("thirdcfgRate   ADAPTER========================" + thirdcfgRate);
        // Shown price is the gift price times thirdcfgRate, for example price 10 with rate 3 shows
        // 30.
        viewHolder.price.setText(String.format("" + Integer.valueOf(gift.getPrice()) * thirdcfgRate));


        ImageDisplayer.getInstance().displayGift(gift.getUrl(), viewHolder.photo);

        // Both branches set visibility because a recycled row still carries the previous gift's
        // markers.
        if (gift.isCombo()) {
            viewHolder.comboIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.comboIcon.setVisibility(View.GONE);
        }

        if (gift.isSelectState()) {
            viewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectIcon.setVisibility(View.GONE);
        }
        return view;
    }

    private static class ViewHolder {
        ImageView photo;
        ImageView comboIcon;
        ImageView selectIcon;
        TextView price;
    }
}
