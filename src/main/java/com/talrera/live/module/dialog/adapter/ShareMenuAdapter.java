/*
 * Supplies grid cells for a share menu, one image per drawable resource id in icons. A null array
 * yields zero cells.
 */
package com.talrera.live.module.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talrera.live.R;

public class ShareMenuAdapter extends BaseAdapter {

    /**
     * Scratch holder reassigned on every getView call.
     */
    private ViewHolder viewHolder;

    private Context mContext;

    private int[] icons = null;

    public ShareMenuAdapter(Context context, int[] icons) {
        mContext = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return (this.icons == null) ? 0 : this.icons.length;
    }

    @Override
    public Object getItem(int position) {
        return this.icons[position];
    }

    @Override
    public long getItemId(int position) {
        // Returns the position, or 0 when icons is null, a case in which getCount is already 0.
        return (this.icons != null) ? position : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.livesdk_item_gride_share, null, false);
            viewHolder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Each entry is passed to setImageResource, so icons must hold drawable resource ids.
        viewHolder.icon.setImageResource(this.icons[position]);

        return view;
    }

    class ViewHolder {
        ImageView icon;
    }

}
