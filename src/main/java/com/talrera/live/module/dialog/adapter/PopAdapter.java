/*
 * Supplies rows for a popup menu from a titles array and an optional parallel icons array. The
 * count follows titles, so null titles gives an empty list. Each row shows its title, with its
 * icon drawn at the left when icons is set, and a bottom divider on every row except the last.
 */
package com.talrera.live.module.dialog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrera.live.R;

public class PopAdapter extends BaseAdapter {

    /**
     * Scratch holder reassigned on every getView call; it refers only to the most recently bound
     * row.
     */
    private ViewHolder viewHolder;

    private Context mContext;

    private int[] icons = null;
    private String[] titles = null;

    public PopAdapter(Context context, int[] icons, String[] titles) {
        mContext = context;
        this.icons = icons;
        this.titles = titles;
    }

    public PopAdapter(Context context, String[] titles) {
        mContext = context;
        this.titles = titles;
    }

    /**
     * Replaces both arrays and redraws. A non-null icons array is indexed by the same position as
     * titles, so it needs at least as many entries.
     */
    public void resetData(int[] ids, String[] titles) {
        this.titles = titles;
        this.icons = ids;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (this.titles == null) ? 0 : this.titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Expects a position below getCount, which also means titles is non-null.
        return this.titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.livesdk_item_list_pop, null, false);
            viewHolder.text = (TextView) view.findViewById(R.id.text);
            viewHolder.line = view.findViewById(R.id.line_bottom);
            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.text.setText(this.titles[position]);

        if (this.icons != null) {
            // Each icons entry is used as a drawable resource id and placed at the left of the
            // text.
            viewHolder.text.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(this.icons[position]), null, null, null);
        }

        // With 3 titles, rows 0 and 1 show the divider and row 2 hides it; both branches are set
        // because rows are recycled.
        if (position == this.titles.length - 1) {
            viewHolder.line.setVisibility(View.GONE);
        } else {
            viewHolder.line.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class ViewHolder {
        TextView text;
        View line;
    }
}
