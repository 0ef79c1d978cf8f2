/*
 * Renders a list of strings as a grouped dialog list. Each row gets a top, middle, bottom or
 * single rounded background according to its position, and a divider line under every row but the
 * last.
 */
package com.talrera.live.module.dialog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.ui.adapter.CommonBaseAdapter;

public class NormalListAdapter extends CommonBaseAdapter<String> {

    public NormalListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder = null;

        // The holder is created once per inflated row and reused through the tag when the list
        // recycles the view.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.livesdk_item_normal_list_dialog, null);
            holder.text = (TextView) view.findViewById(R.id.tv_item);
            holder.line = view.findViewById(R.id.v_line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Set item text and line
        holder.text.setText(mList.get(position));
        // The four conditions are mutually exclusive and together cover every position, so each
        // row, recycled or not, gets exactly one background and line state. With 3 items, row 0
        // gets up with a line, row 1 center with a line and row 2 down without a line; a 1-item
        // list gets center_round without a line.
        if (position == 0 && position == mList.size() - 1) {
            holder.line.setVisibility(View.GONE);
            holder.text.setBackgroundResource(R.drawable.livesdk_bg_dialog_list_center_round);
        }
        if (position == 0 && position != mList.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
            holder.text.setBackgroundResource(R.drawable.livesdk_bg_dialog_list_up);
        }
        if (position != 0 && position == mList.size() - 1) {
            holder.line.setVisibility(View.GONE);
            holder.text.setBackgroundResource(R.drawable.livesdk_bg_dialog_list_dowm);
        }
        if (position != 0 && position != mList.size() - 1) {
            holder.line.setVisibility(View.VISIBLE);
            holder.text.setBackgroundResource(R.drawable.livesdk_bg_dialog_list_center);
        }

        return view;
    }

    private static class ViewHolder {
        private TextView text;
        private View line;
    }
}
