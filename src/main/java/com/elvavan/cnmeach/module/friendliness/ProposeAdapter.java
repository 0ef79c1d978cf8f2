/*
 * Shows one grid cell per User from a list shared with the caller, drawing each user's avatar,
 * stone picture and stone status text, and a formatted intimacy line. getView recycles cells
 * through a ViewHolder and clears the reused views before binding a user. Each cell's User is
 * stored as a view tag, and one click listener per kind serves every cell: one for the avatar and
 * one for the propose button. For every user whose stone status is 1, a message with `what` 5
 * carrying that cell's background image is posted to the handler supplied by the owner.
 */
package com.elvavan.cnmeach.module.friendliness;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.util.image.ActivityManager;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.NewFriendInfo;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

/**
 * Adapter for the users that can be proposed to.
 */
public class ProposeAdapter extends ViewAdapter {
    /**
     * Supplied by the owner; getView posts to it while binding, so it must be non-null before the
     * grid draws any row.
     */
    Handler mHandler;
    private ArrayList<User> users;
    private int rank;
    private View.OnClickListener proposeClickListener;
    private View.OnClickListener vCardClickListener;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show up in
     * getCount and getView.
     */
    public ProposeAdapter(ArrayList<User> users, Handler handler) {
        this.users = users;
        // Each listener is built once and shared by every row; the row's User reaches it through
        // the clicked view's tag.
        proposeClickListener = new ProposeAdapterSendListener(this);
        vCardClickListener = new ProposeAdapterVcardListener(this);
        mHandler = handler;
    }

    public void setRank(int rank) {
        this.rank = rank;

    }


    public int getCount() {
        return users.size();
    }

    public Object getItem(int position) {
        return users.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Empties the list passed to the constructor, which also empties the caller's list because it
     * is the same object, and then drops the reference. The null check turns a second call into a
     * no-op.
     */
    public void clear() {
        if (users != null) {
            users.clear();
            users = null;
        }
    }


    /**
     * Gets the view for one user.
     *
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = App.layoutinflater.inflate(R.layout.propose_item, null);
            holder.avatar = (NetworkedCacheableImageView) convertView.findViewById(R.id.avatar);
            holder.stoneIcon = (ImageView) convertView.findViewById(R.id.stone_icon);
            holder.stoneStatus = (TextView) convertView.findViewById(R.id.stone_status);
            holder.intimateValue = (TextView) convertView.findViewById(R.id.intimate_value);
            holder.proposeButton = (TextView) convertView.findViewById(R.id.propose);
            holder.stoneIconBg = (ImageView) convertView.findViewById(R.id.stone_icon_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled cell still holds the previous user's stone image, animation background and
        // texts, so these are cleared before the new user is bound.
        holder.stoneIcon.setImageDrawable(null);
        holder.stoneIconBg.setVisibility(View.GONE);
        showText(holder.stoneStatus, "");
        showText(holder.intimateValue, "");
        User entry = users.get(position);
        // The avatar is requested only when the bare file id is non-empty; an empty id leaves the
        // image view untouched.
        String icon = App.getBareFileId(entry.getmAvatar());
        if (!StringUtil.isEmpty(icon)) {
            holder.avatar.loadImage(icon, false, 0F, getRecyleTag());
        }
        setStoneImg(holder.stoneIcon, entry.getRelation().getStoneLevel(), entry.getRelation().getStoneStatus());
        setStoneStatus(holder.stoneStatus, entry.getRelation().getStoneStatus());
        // A rank of 0 shows the fixed string resource instead of a number; for example, a rank of
        // 7 becomes "7" and is formatted into the intimacy pattern.
        if (entry.getRelation().getQinmiRank() == 0) {
            setIntimateValue(holder.intimateValue, App.ctx.getString(R.string.string_hundrend_add));
        } else {
            setIntimateValue(holder.intimateValue, String.valueOf(entry.getRelation().getQinmiRank()));
        }
        if (entry.getRelation().getStoneStatus() == 1) {//正在制作中
            holder.stoneIconBg.setVisibility(View.VISIBLE);
            holder.stoneIconBg.setBackgroundResource(R.anim.mading_sincerity_stone_anim);
            // Sent once for each bind of a status-1 row, with the animation-background view as the
            // payload; the owning screen removes pending `what` 5 messages when it is destroyed.
            Message msg = new Message();
            msg.what = 5;
            msg.obj = holder.stoneIconBg;
            mHandler.sendMessage(msg);
        }
        // The User is kept as the tag on the avatar and on the propose button, so the shared
        // listeners can tell which row was clicked.
        holder.avatar.setTag(entry);
        holder.avatar.setOnClickListener(vCardClickListener);
        setPoposeClick(holder.proposeButton, entry);
        return convertView;
    }

    private void setPoposeClick(TextView textView, User user) {
        if (user != null) {
            textView.setTag(user);
            textView.setOnClickListener(proposeClickListener);
        }
    }

    /**
     * Opens the profile screen from whichever activity the ActivityManager reports as current,
     * passing the whole User under the "user" extra.
     */
    final void gotoVcard(User entry) {
        BaseActivity context = ActivityManager.getActivityManager().getCurrentActivity();
        Intent intent = new Intent(context, NewFriendInfo.class);
        intent.putExtra("user", entry);
        context.startMyActivity(intent);
    }

    /**
     * The Class ViewHolder.
     */
    class ViewHolder {
        public NetworkedCacheableImageView avatar;
        public ImageView stoneIconBg;
        public ImageView stoneIcon;
        public TextView stoneStatus;
        public TextView intimateValue;
        public TextView proposeButton;
    }

    /**
     * Any exception thrown by setText is printed and swallowed, so binding continues with the
     * remaining views.
     */
    private void showText(TextView tv, String string) {
        try {
            tv.setText(string);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Here `rank` is the stone level passed in, not the adapter's field. A level outside 1–3 keeps
     * resId at 0, and setImageResource(0) leaves no image.
     */
    private void setStoneImg(ImageView iv, int rank, int status) {
        int resId = 0;
        // Statuses 0 and 3 use the "_off" drawables; every other status uses the lit ones. For
        // example, level 2 with status 3 gives stone_shenhai_off.
        if (status == 0 || status == 3) {
            switch (rank) {
                case 1:
                    resId = R.drawable.stone_chicheng_off;
                    break;
                case 2:
                    resId = R.drawable.stone_shenhai_off;
                    break;
                case 3:
                    resId = R.drawable.stone_zijin_off;
                    break;
            }
        } else {
            switch (rank) {
                case 1:
                    resId = R.drawable.stone_chicheng;
                    break;
                case 2:
                    resId = R.drawable.stone_shenhai;
                    break;
                case 3:
                    resId = R.drawable.stone_zijin;
                    break;
            }
        }
        iv.setImageResource(resId);
    }

    /**
     * Statuses outside 0–3 set no text, so the cell keeps the empty text that getView set before
     * binding.
     */
    private void setStoneStatus(TextView tv, int status) {
        switch (status) {
            case 0:
                showText(tv, App.ctx.getString(R.string.stirng_can_made_stone));
                break;
            case 1:
                showText(tv, App.ctx.getString(R.string.stirng_mading_stone));
                break;
            case 2:
                showText(tv, App.ctx.getString(R.string.string_made_stone_finish));
                break;
            case 3:
                showText(tv, App.ctx.getString(R.string.string_stone_has_broken));
                break;
        }
    }

    /**
     * The value is inserted into the intimacy-rank pattern with String.format, so the pattern
     * needs one string placeholder.
     */
    private void setIntimateValue(TextView tv, String string) {
        showText(tv, String.format(App.ctx.getString(R.string.string_made_intimate_rank), string));
    }
}
