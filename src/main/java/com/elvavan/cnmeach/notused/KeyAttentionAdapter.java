/*
 * Builds grid cells for a list of AttentionUser entries, each showing the user's avatar, an action
 * label and a checked or unchecked look. The label text comes from the ATTENTION_TYPE fixed at
 * construction, while the look follows each user's isChecked flag. A caller that flips those flags
 * and calls notifyDataSetChanged sees the cells redraw. The list is held by reference, so entries
 * the caller appends to it appear after the next notify.
 */
package com.elvavan.cnmeach.notused;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.base.ViewAdapter;
import com.elvavan.cnmeach.common.view.ViewHelper;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.List;

import net.dalrira.AttentionUser;

public class KeyAttentionAdapter extends ViewAdapter {

    /**
     * Picks the label every cell shows: ATTENTION uses the set-attention string, GREET the
     * say-hello string.
     */
    public enum ATTENTION_TYPE {
        ATTENTION, GREET
    }

    private KeyAttentionAdapter.ATTENTION_TYPE type;
    private List<AttentionUser> list;
    private BaseActivity context;

    public KeyAttentionAdapter(BaseActivity context,
                               KeyAttentionAdapter.ATTENTION_TYPE type, List<AttentionUser> list) {
        super();
        this.context = context;
        // Stores the caller's list itself, so getCount and getView always read its current
        // contents.
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are recycled: a fresh view is inflated and its child views looked up once, then
        // the holder kept as the view's tag is reused on later calls.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.key_attention_item,
                    null);
            holder = new ViewHolder();
            holder.avatar = (NetworkedCacheableImageView) convertView
                    .findViewById(R.id.avatar);
            holder.greyIcon = (ImageView) convertView.findViewById(R.id.iv_grey);
            holder.actionText = (TextView) convertView.findViewById(R.id.tv_action);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AttentionUser user = list.get(position);
        // A null or empty avatar falls back to a bundled image; otherwise the bare file id is
        // loaded at size 100 with no cache tag.
        if (!TextUtils.isEmpty(user.getAvatar())) {
            String bareFileId = App.getBareFileId(user.getAvatar());
            holder.avatar.loadImage(bareFileId, false, 100f, null);
        } else {
            holder.avatar.setImageResource(R.drawable.yuanliangwo);
        }

        switch (type){
            case ATTENTION:
                holder.actionText.setText(context.getString(R.string.set_attention));
                break;
            case GREET:
                holder.actionText.setText(context.getString(R.string.string_say_hello));
                break;
        }

        // Both branches set the icon, the grey-icon style and the text colour, so a recycled cell
        // never keeps the state of the user it showed before.
        if (user.isChecked()) {
            ViewHelper.setTextDrawable(context,holder.actionText,R.drawable.key_icon_attenntion);
            ViewHelper.applyCheckedStyle(holder.greyIcon);
            holder.actionText.setTextColor(context.getResources().getColor(R.color.key_attention_checked_color));
        }else{
            ViewHelper.setTextDrawable(context,holder.actionText,R.drawable.key_icon_cancel);
            ViewHelper.applyUncheckedStyle(holder.greyIcon);
            holder.actionText.setTextColor(context.getResources().getColor(R.color.user_center_id_color));
        }
        return convertView;
    }

    /**
     * Holds the three child views of one cell so reuse skips findViewById.
     */
    class ViewHolder {
        public NetworkedCacheableImageView avatar;
        public ImageView greyIcon;
        public TextView actionText;
    }

}
