/*
 * Binds each gift item to a grid cell: the image loads through ImageDisplayer.displayGift, then
 * the name is set, and the count is shown after a multiplication sign, so a count of 3 shows "×3".
 * Each cell is inflated once and then reused, with its views cached in a ViewHolder stored as the
 * cell's tag.
 */
package com.talrera.live.module.gifts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.gifts.bean.MyGiftItem;
import com.talrera.live.ui.adapter.CommonBaseAdapter;

public class MineGiftsAdapter extends CommonBaseAdapter<MyGiftItem> {

    public MineGiftsAdapter(Context c) {
        super(c);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no cell to reuse, so a new one is inflated and its
        // holder attached; otherwise the holder comes back from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.livesdk_item_gride_mygift, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_gift_image);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_gift_name);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_gift_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyGiftItem item = mList.get(position);
        ImageDisplayer.getInstance().displayGift(item.getUrl(), holder.icon);
        holder.nameText.setText(item.getName());
        holder.countText.setText("×" + item.getCount());
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView nameText, countText;
    }
}
