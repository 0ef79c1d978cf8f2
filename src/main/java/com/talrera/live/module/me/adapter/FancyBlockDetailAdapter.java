/*
 * Binds fans to three row layouts by position: row 0 gets a plain top row, rows 1 to 3 get medal
 * backgrounds, and later rows show a numeric rank. getItemViewType and getViewTypeCount let
 * ListView hand back only a recycled view of the same type, so each holder cast from the tag
 * matches the layout it was built for. The anchor flag from the activity is stored at
 * construction.
 */
package com.talrera.live.module.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.me.bean.Fan;
import com.talrera.live.ui.adapter.CommonBaseAdapter;

public class FancyBlockDetailAdapter extends CommonBaseAdapter<Fan> {

    /**
     * Overwritten from each fan's rank text in getView.
     */
    private int rank;
    private boolean isAnchor = false;


    public FancyBlockDetailAdapter(Context context, boolean anchor) {
        super(context);
        isAnchor = anchor;
    }


    /**
     * View type ids must stay within 0 to getViewTypeCount() minus 1, as ListView requires.
     */
    private final int TYPE_FIRST = 0;
    private final int TYPE_UP = 1;
    private final int TYPE_DOWN = 2;

    /**
     * Position alone decides the type, whatever the fan's rank: position 0 gives TYPE_FIRST, 2
     * gives TYPE_UP, and 4 gives TYPE_DOWN.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_FIRST;
        }
        if (1 <= position && position <= 3) {
            return TYPE_UP;
        } else {
            return TYPE_DOWN;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Builds or reuses the row's view and holder in the first switch, then fills it in the second;
     * only the holder for this position's type is non-null.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UpItemHolder upHolder = null;
        DownItemHolder downHolder = null;
        FirstItemHolder firstItemHolder = null;
        // Computed first because both switches and the recycling cast depend on it.
        int type = getItemViewType(position);
        View v = convertView;
        // mList is the inherited backing list, indexed by ListView position.
        Fan data = mList.get(position);


        // Integer.valueOf throws on non-numeric rank text. rank is overwritten on every call.
        if (data.getRank() != null && data.getRank().length() > 0)
            rank = Integer.valueOf(data.getRank());

        // A new view gets its holder stored as the tag, so later recycled views skip findViewById.
        if (convertView == null) {
            switch (type) {
                case TYPE_FIRST: {
                    v = View.inflate(context, R.layout.livesdk_me_fancy_block_detail_item_first, null);
                    firstItemHolder = new FirstItemHolder();
                    firstItemHolder.avatarView = (ImageView) v.findViewById(R.id.headIv);
                    firstItemHolder.nickView = (TextView) v.findViewById(R.id.nickTv);
                    firstItemHolder.diamondView = (TextView) v.findViewById(R.id.diamondTv);
                    v.setTag(firstItemHolder);
                    break;
                }

                case TYPE_UP: {
                    v = View.inflate(context, R.layout.livesdk_me_fancy_block_detail_item_up, null);
                    upHolder = new UpItemHolder();
                    upHolder.rankLayout = (RelativeLayout) v.findViewById(R.id.headIv_wrap);
                    upHolder.avatarView = (ImageView) v.findViewById(R.id.headIv);
                    upHolder.nickView = (TextView) v.findViewById(R.id.nickTv);
                    upHolder.diamondView = (TextView) v.findViewById(R.id.diamondTv);
                    upHolder.rankIcon = (ImageView) v.findViewById(R.id.rangeIv);

                    v.setTag(upHolder);
                    break;
                }
                case TYPE_DOWN: {
                    v = View.inflate(context, R.layout.livesdk_me_fancy_block_detail_item_down, null);
                    downHolder = new DownItemHolder();
                    downHolder.avatarView = (ImageView) v.findViewById(R.id.headIv);
                    downHolder.rankView = (TextView) v.findViewById(R.id.rangeTv);
                    downHolder.nickView = (TextView) v.findViewById(R.id.nickTv);
                    downHolder.diamondView = (TextView) v.findViewById(R.id.diamondTv);
                    downHolder.rankLayout = (RelativeLayout) v.findViewById(R.id.down_rl);
                    v.setTag(downHolder);
                    break;
                }
            }
        } else {
            // The recycled view is of the same type, so its tag is the matching holder class.
            switch (type) {
                case TYPE_FIRST:
                    firstItemHolder = (FirstItemHolder) convertView.getTag();
                    break;
                case TYPE_UP:
                    upHolder = (UpItemHolder) convertView.getTag();
                    break;
                case TYPE_DOWN:
                    downHolder = (DownItemHolder) convertView.getTag();
                    break;
            }
        }
        // Fields are set on every call, whether the view is new or recycled.
        switch (type) {
            case TYPE_FIRST:

                // The first row shows no rank number or medal, only the avatar, nick and consumed
                // amount with the diamond suffix.
                ImageDisplayer.getInstance().display(data.getAvatar(), firstItemHolder.avatarView);
                firstItemHolder.nickView.setText(data.getNick());
                firstItemHolder.diamondView.setText(data.getConsume() + context.getString(R.string.diamond_other));

                break;
            case TYPE_UP:
                upHolder.nickView.setText(data.getNick());
                ImageDisplayer.getInstance().display(data.getAvatar(), upHolder.avatarView);
                // The consumed amount is concatenated with the localized diamond suffix; all three
                // row types and the activity's self row use the same format.
                upHolder.diamondView.setText(data.getConsume() + context.getString(R.string.diamond_other));

                // Every TYPE_UP position, 1 to 3, sets both drawables, so a recycled row never
                // keeps another rank's medal.
                switch (position) {
                    case 1:
                        upHolder.rankLayout.setBackground(context.getResources().getDrawable(R.drawable.livesdk_video_me_icon_no1_bg));
                        upHolder.rankIcon.setBackground(context.getResources().getDrawable(R.drawable.livesdk_video_me_icon_no1));
                        break;
                    case 2:
                        upHolder.rankLayout.setBackground(context.getResources().getDrawable(R.drawable.livesdk_video_me_icon_no2_bg));
                        upHolder.rankIcon.setBackground(context.getResources().getDrawable(R.drawable.livesdk_video_me_icon_no2));
                        break;
                    case 3:
                        upHolder.rankLayout.setBackground(context.getResources().getDrawable(R.drawable.livesdk_video_me_icon_no3_bg));
                        upHolder.rankIcon.setBackground(context.getResources().getDrawable(R.drawable.livesdk_video_me_icon_no3));
                        break;
                }


                break;
            case TYPE_DOWN:
                ImageDisplayer.getInstance().display(data.getAvatar(), downHolder.avatarView);
                downHolder.nickView.setText(data.getNick());
                // TYPE_DOWN displays the sent rank plus one, so rank "4" shows 5; an empty rank
                // leaves the text view's current value.
                if (!TextUtils.isEmpty(data.getRank())) {
                    downHolder.rankView.setText((Integer.valueOf(data.getRank()) + 1) + "");
                }
                downHolder.diamondView.setText(data.getConsume() + context.getString(R.string.diamond_other));
                break;
        }

        return v;
    }


    /**
     * Views of the row at position 0.
     */
    private static class FirstItemHolder {
        ImageView avatarView;
        TextView nickView;
        TextView diamondView;

    }

    /**
     * Views of rows 1 to 3; rankLayout and rankIcon receive the medal drawables for those
     * positions.
     */
    private static class UpItemHolder {
        RelativeLayout rankLayout;
        ImageView avatarView;
        ImageView rankIcon;
        TextView nickView;
        TextView diamondView;
    }

    /**
     * Views of rows from position 4 onward, whose rankView shows the numeric rank.
     */
    private static class DownItemHolder {
        ImageView avatarView;
        TextView rankView;
        TextView nickView;
        TextView diamondView;
        RelativeLayout rankLayout;

    }
}
