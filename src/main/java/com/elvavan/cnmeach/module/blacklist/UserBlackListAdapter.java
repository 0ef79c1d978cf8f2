/*
 * Binds each User in the activity's shared list to a blacklist row showing the nickname, a user id
 * derived from the jid, and a head picture loaded from the first photo's thumbnail file id. Rows
 * reuse inflated views through a ViewHolder kept in each view's tag. A flag switches between two
 * sets of row colours and backgrounds. The adapter only reads the list it was given, so callers
 * change the list and then call notifyDataSetChanged.
 */
package com.elvavan.cnmeach.module.blacklist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.ArrayUtil;
import com.elvavan.cnmeach.common.base.NewViewAdapter;
import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;
import java.util.HashMap;

import net.dalrira.Photo;

public class UserBlackListAdapter extends NewViewAdapter {
    /**
     * Replaced in the constructor by the caller's list, so this initial empty list is discarded.
     */
    private ArrayList<User> mList = new ArrayList<User>();
    private LayoutInflater layoutInflater;
    private HashMap<String, Drawable> map = new HashMap<String, Drawable>();
    /**
     * Chooses between the two colour themes in getView; it is changed through setGameing, and rows
     * pick up the change only when they are bound again.
     */
    private boolean isGameing = false;

    public UserBlackListAdapter(ArrayList<User> alluserList, Context context) {
        this.mList = alluserList;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        // Row ids are positions, so an id does not stay with a user once entries before it are
        // removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        User user = (User) getItem(position);
        ViewHolder holder;
        // A new row is inflated only when no recycled view is passed in; otherwise its holder is
        // read back from the tag set here.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.user_black_list_item, null);
            holder = new ViewHolder();
            holder.parentLayout = (RelativeLayout) convertView.findViewById(R.id.parents);
            holder.headPicBg = (ImageView) convertView.findViewById(R.id.headPicBg);
            holder.headPic = (NetworkedCacheableImageView) convertView.findViewById(R.id.headPic);
            holder.username = (TextView) convertView.findViewById(R.id.username);
            holder.userId = (TextView) convertView.findViewById(R.id.userid);
            holder.userIdPrefix = (TextView) convertView.findViewById(R.id.userid_prefix);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both branches set every styled view, so a recycled row never keeps the other theme's
        // colours.
        if (isGameing) {
            holder.parentLayout.setBackgroundResource(0);
            holder.headPicBg.setImageResource(R.drawable.icon_back_white_large_for_vip);
            holder.username.setTextColor(Color.parseColor("#8d3d16"));
            holder.userId.setTextColor(Color.parseColor("#b8946e"));
            holder.userIdPrefix.setTextColor(Color.parseColor("#b8946e"));
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.dating_record_item);
            holder.headPicBg.setImageResource(R.drawable.icon_back_white);
            holder.username.setTextColor(Color.parseColor("#515151"));
            holder.userId.setTextColor(Color.parseColor("#515151"));
            holder.userIdPrefix.setTextColor(Color.parseColor("#515151"));
        }

        // headUrl stays empty unless the first photo has a non-empty thumbnail file id; later
        // photos are not checked.
        String headUrl = "";
        if (user.getPhotos() != null && user.getPhotos().size() > 0) {
            if (user.getPhotos().get(0).getThumbnailFileid() != null && user.getPhotos().get(0).getThumbnailFileid().length() > 0) {
                headUrl = user.getPhotos().get(0).getThumbnailFileid();
            }
        }
        // Gives the image view an id derived from the user's hash code.
        holder.headPic.setId(Math.abs(user.hashCode()) + 454552521);
        // The placeholder is set before loading, so a recycled row does not show the previous
        // user's picture while the new one loads.
        holder.headPic.setImageResource(R.drawable.yuanliangwo);
        if (!StringUtil.isEmpty(headUrl)) {
            holder.headPic.loadImage(App.getBareFileId(headUrl), false, 100, getRecyleTag());
        } else {
            holder.headPic.setImageResource(R.drawable.yuanliangwo);
        }
        holder.username.setText(user.getNick());
        // The visible id is derived from the jid rather than stored separately on User.
        holder.userId.setText(ArrayUtil.jidToUserId(user.getJid()));

        return convertView;
    }

    public void setGameing(boolean isGameing) {
        this.isGameing = isGameing;
    }

    class ViewHolder {
        public RelativeLayout parentLayout;
        public NetworkedCacheableImageView headPic;
        public ImageView headPicBg;
        public TextView username;
        public TextView userId;
        public TextView userIdPrefix;
    }

    @Override
    public int getRealCount() {
        return mList.size();
    }

}
