/*
 * Renders gift records as list rows, each showing an avatar, a gift icon, the nick, the
 * consumegold value and a formatted time, and groups consecutive rows under one time header.
 * getView formats the time of its own row and of the row before it, stores both in one
 * position-keyed map shared by the whole adapter, and compares the two strings. A middle row that
 * matches the row before it hides its header and top lines and shows a divider instead. Rows are
 * reused through a ViewHolder kept in each row's tag.
 */
package com.talrera.live.module.gifts.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.discover.DateUtil;
import com.talrera.live.module.gifts.bean.RecordItem;
import com.talrera.live.module.shop.ShopLogic;
import com.talrera.live.ui.adapter.CommonBaseAdapter;
import com.talrera.live.utils.SingletonCache;

import java.util.HashMap;
import java.util.Map;

public class GiftsRecordAdapter extends CommonBaseAdapter<RecordItem> {

    public GiftsRecordAdapter(Context c) {
        super(c);
    }

    /**
     * Keyed by list position and shared by every row; each getView call overwrites the entries for
     * its own position and the one before, so the two entries it compares are the ones it has just
     * written.
     */
    private HashMap map = new HashMap();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.livesdk_item_mine_rank, null);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_rich_rank_img);
            holder.tipText = (TextView) convertView.findViewById(R.id.tv_richrank_tip);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_prospname);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            holder.valueText = (TextView) convertView.findViewById(R.id.tv_richrank_value);
            holder.lineTop = convertView.findViewById(R.id.line_top);
            holder.lineTopDivider = convertView.findViewById(R.id.line_top_divider);
            holder.lineBottom = convertView.findViewById(R.id.line_bottom);
            holder.lineTop1 = convertView.findViewById(R.id.line_top_1);
            holder.giftIcon = (ImageView) convertView.findViewById(R.id.iv_gift);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecordItem item = mList.get(position);

        ImageDisplayer.getInstance().display(item.getAvatar(), holder.icon);
        SingletonCache.getInstance(ShopLogic.class).showGift(holder.giftIcon, item.getPropsid());
        holder.tipText.setText(item.getNick());
        holder.nameText.setVisibility(View.VISIBLE);
        // nameText is updated only for a non-null consumegold, so otherwise a recycled row keeps
        // the text it showed before.
        if (item.getConsumegold() != null) {
            holder.nameText.setText(item.getConsumegold());
        }
        String s = DateUtil.getConsumeRecordTime(context, item.getTime());
        holder.timeText.setText(s);
        map.put(position, s);
        if (position > 0) {
            map.put(position - 1, DateUtil.getConsumeRecordTime(context, mList.get(position - 1).getTime()));
        }
        // The map is stored as the tag and read straight back on the next line, so times is the
        // same map object.
        holder.timeText.setTag(map);

        Map times = (HashMap) holder.timeText.getTag();
        // The first and last rows always show their header. The previous row's entry is taken
        // from the current list above, so it matches the data being shown.
        if (position > 0 && position < mList.size() - 1) {
            // Example: in a five-row list, row 2 hides its header and top lines and shows the
            // divider when its string equals row 1's, and shows the header when they differ. The
            // comparison uses the formatted strings, so two different times that format alike
            // count as one group.
            if (times.get(position).equals(times.get(position - 1))) {
                holder.timeText.setVisibility(View.GONE);
                holder.lineTop.setVisibility(View.GONE);
                holder.lineTop1.setVisibility(View.GONE);
                holder.lineTopDivider.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.lineTop.setVisibility(View.VISIBLE);
                holder.lineTop1.setVisibility(View.VISIBLE);
                holder.lineTopDivider.setVisibility(View.GONE);
            }
            holder.lineBottom.setVisibility(View.GONE);
        } else {
            holder.timeText.setVisibility(View.VISIBLE);
            holder.lineTop.setVisibility(View.VISIBLE);
            holder.lineTop1.setVisibility(View.VISIBLE);
            holder.lineTopDivider.setVisibility(View.GONE);
        }
        // Only the last row shows the bottom line; in a one-row list, position 0 is both first and
        // last, so it shows both the header and the bottom line.
        if (position == mList.size() - 1) {
            holder.lineBottom.setVisibility(View.VISIBLE);
        } else {
            holder.lineBottom.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's views once they are found, so recycled rows skip findViewById.
     */
    private class ViewHolder {
        ImageView icon, giftIcon;
        TextView tipText, nameText, timeText, valueText;
        View lineTop, lineTopDivider, lineBottom, lineTop1;
    }

}
