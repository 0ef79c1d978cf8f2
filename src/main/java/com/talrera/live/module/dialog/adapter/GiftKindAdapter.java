/*
 * Renders gift category tabs from a list of Kind items, each row showing a title, an optional icon
 * and an underline. One selected position is kept. setSelectItem stores it and redraws the list,
 * so getView gives exactly that row the selected colour and a visible line, while every other row
 * gets white text and a hidden line. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.talrera.live.module.dialog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.shop.bean.Kind;
import com.talrera.live.ui.adapter.CommonBaseAdapter;

public class GiftKindAdapter extends CommonBaseAdapter<Kind> {

    /**
     * The selected list position, which getView compares with position; 0 selects the first item.
     */
    private int selectedPosition = 0;

    public GiftKindAdapter(Context context) {
        super(context);
    }

    /**
     * A position outside 0..count-1, such as -1, matches no row, so no row is highlighted.
     */
    public void setSelectItem(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.livesdk_item_gift_kind, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tv_title);
            holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            holder.line = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Kind kind = mList.get(position);

        // Falls back to the id when desc is null or empty; a Kind with empty desc and id "7" shows
        // "7".
        String title = (TextUtils.isEmpty(kind.getDesc())) ? kind.getId() : kind.getDesc();
        holder.title.setText(title);
        // Both branches set visibility because a recycled row may still hold the previous item's
        // icon state.
        if (!TextUtils.isEmpty(kind.getPic())) {
            ImageDisplayer.getInstance().display(kind.getPic(), holder.icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        // Colour and line are set on both paths for the same recycling reason; skipping either
        // would leak the old row's highlight.
        if (position == selectedPosition) {
            holder.title.setTextColor(context.getResources().getColor(R.color.tab_text_selected));
            holder.line.setVisibility(View.VISIBLE);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.line.setVisibility(View.GONE);
        }

        return view;
    }

    private static class ViewHolder {
        TextView title;
        ImageView icon;
        View line;
    }

}
