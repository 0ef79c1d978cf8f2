/*
 * Backs a conversation list with DateRecords rows: appedList replaces the rows, and getView binds
 * one row through a cached ChatItemHolder. Because row views are recycled, getView first resets
 * every view that any branch may change. It then picks the title, icon and preview by createType,
 * and the default branch treats the row as a person's chat with an avatar and nick. It ends by
 * drawing the unread badge, the last message time and, when isShake is set, a shake animation on
 * the badge.
 */
package com.elvavan.cnmeach.notused;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.util.DataUtils;
import com.elvavan.cnmeach.common.util.DateUtils;
import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.Date;

import net.dalrira.DateRecords;

public class ChatListAdapter extends BaseAdapter {

    private Context context;

    /**
     * The adapter owns these rows; appedList copies the given list's elements into this list
     * rather than keeping the caller's list.
     */
    private ArrayList<DateRecords> msgs = new ArrayList<DateRecords>();
    private boolean isShake = false;
    private Animation translateAnimation;

    public ChatListAdapter(Context context) {
        this.context = context;

    }

    /**
     * A null list is ignored and leaves the current rows and isShake as they were, while a
     * non-null list, even an empty one, replaces all rows. Observers are not notified here, so the
     * view changes only after notifyDataSetChanged.
     */
    public void appedList(ArrayList<DateRecords> list, boolean isShake) {
        if (list != null) {
            msgs.clear();
            msgs.addAll(list);
            this.isShake = isShake;
        }
    }

    public void clear() {
        if (msgs != null)
            msgs.clear();
    }

    public int getCount() {
        return msgs.size();
    }

    public Object getItem(int position) {
        return msgs.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable across appedList calls.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ChatItemHolder holder;

        // Holder lookups run only when a new row view is inflated; recycled views carry their
        // holder in the tag.
        if (convertView == null) {
            convertView = App.layoutinflater.inflate(R.layout.chat_item2, null);
            holder = new ChatItemHolder();

            holder.image = (NetworkedCacheableImageView) convertView.findViewById(R.id.image);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.itemCount = (TextView) convertView.findViewById(R.id.itemCount);
            holder.chevron = (ImageView) convertView.findViewById(R.id.chevron);
            holder.officialIcon = (ImageView) convertView.findViewById(R.id.iv_official);
            // A single animation field is shared by all rows and reloaded on each inflation, so
            // every shaking badge uses the latest instance.
            translateAnimation = AnimationUtils.loadAnimation(context, R.anim.chatfriend_message_bg);
            holder.famousIcon = (ImageView)convertView.findViewById(R.id.iv_ismingren);
            holder.vIcon = (ImageView)convertView.findViewById(R.id.iv_isv);

            convertView.setTag(holder);
        } else {
            holder = (ChatItemHolder) convertView.getTag();
        }

        // Recycled rows keep the previous row's state, so the badge, title colour, official icon,
        // subtitle, time and chevron are reset here before the type switch.
        holder.num.setVisibility(View.GONE);
        DateRecords record = msgs.get(position);
        holder.num.setBackgroundResource(R.drawable.news_reddrop_b);
        holder.title.setTextColor(Color.parseColor("#3d3d3d"));

        Boolean isExistMsg = record.isExistUnreadMsg();
        if (isExistMsg) {

        }
        holder.officialIcon.setVisibility(View.GONE);

        holder.subtitle.setText("");
        holder.subtitle.setTextColor(Color.parseColor("#787878"));
        holder.itemCount.setText("");
        holder.chevron.setVisibility(View.GONE);
        // Named types show a fixed title and icon. Only NOTICE and SECETARY fill the subtitle with
        // the last message, and SECETARY, ACTIVITY and SYSTEM show the official icon.
        switch (record.getCreateType()) {
            case DateRecords.CREATE_BY_VISIT:
                holder.title.setText(App.ctx.getString(R.string.string_visit));
                holder.image.setImageResource(R.drawable.duimian_talk_iconshuikanwo);
                holder.num.setBackgroundResource(R.drawable.news_reddrop_b);
                break;
            case DateRecords.CREATE_BY_HALL:
                holder.title.setText(App.ctx.getString(R.string.string_hall_msg));
                holder.image.setImageResource(R.drawable.news_icon_auditorium);
                break;
            case DateRecords.CREATE_BY_AT:
                holder.title.setText(App.ctx.getString(R.string.string_message_center_plaza_at_notice));
                holder.image.setImageResource(R.drawable.news_icon_square);
                break;
            case DateRecords.CREATE_BY_PRAISE:
                holder.title.setText(App.ctx.getString(R.string.string_message_center_evaluate_notice));
                holder.image.setImageResource(R.drawable.duimian_talk_iconpingjia);
                break;
            case DateRecords.CREATE_BY_NOTICE:
                holder.title.setText(App.ctx.getString(R.string.string_notice_msg));
                holder.image.setImageResource(R.drawable.news_icon_news);
                if (!TextUtils.isEmpty(record.getLastMsg())) {
                    holder.subtitle.setText(App.smileyUtil.toSmileyText(record.getLastMsg()));
                }
                holder.chevron.setVisibility(View.GONE);
                break;
            case DateRecords.CREATE_BY_ORG:
                holder.title.setText(App.ctx.getString(R.string.TxtOrgNotice));
                holder.image.setImageResource(R.drawable.news_icon_banghui);

                break;
            case DateRecords.CREATE_BY_SECETARY:
                holder.officialIcon.setVisibility(View.VISIBLE);

                holder.title.setText(App.ctx.getString(R.string.string_secretary));
                holder.image.setImageResource(R.drawable.news_icon_xiaocairen);
                if (!TextUtils.isEmpty(record.getLastMsg())) {
                    // The smiley result is turned into a String so that every "<br>" can be
                    // removed from the preview.
                    String smileyStr = String.valueOf(App.smileyUtil.toSmileyText(record.getLastMsg()));
                    String smile = smileyStr.replace("<br>", "");
                    holder.subtitle.setText(smile);
                }
                holder.chevron.setVisibility(View.GONE);
                break;
            case DateRecords.CREATE_BY_ACTIVITY:
                holder.officialIcon.setVisibility(View.VISIBLE);
                holder.image.setImageResource(R.drawable.news_icon_activity);
                holder.title.setText(App.ctx.getString(R.string.string_activity_nice));

                break;
            case DateRecords.CREATE_BY_SYSTEM:
                holder.officialIcon.setVisibility(View.VISIBLE);

                holder.title.setText(App.ctx.getString(R.string.string_system_nice));
                holder.image.setImageResource(R.drawable.news_icon_system);

                break;
            // Any other createType is drawn as a person's chat, with the avatar loaded from the
            // bare file id, the nick as title and the last message as preview.
            default: {
                String imageId = App.getBareFileId(record.getImageFileId());
                holder.image.loadImage(imageId, false, 100.0F, null);
                holder.title.setText(record.getNick());

                if (!TextUtils.isEmpty(record.getLastMsg())) {
                    String lastMsg = record.getLastMsg();


                    // When this != check passes, every occurrence of the string_chat_from_fast
                    // text is removed from the preview.
                    if (record.getJid() != App.myVcard.getJid()) {

                        lastMsg = lastMsg.replace(context.getString(R.string.string_chat_from_fast), "");
                    }
                    LogUtil2.log("id====================" + record.getJid() + "," + App.myVcard.getJid());

                    holder.subtitle.setText(App.smileyUtil.toSmileyText(lastMsg));
                }

       			// VIP levels are parsed with a default of 0, so "3" turns the title red, while "1"
       			// or a non-number leaves the colour set above. The hall-of-fame colouring is
       			// applied afterwards, so it has the last word.
       			if (NumberParseUtil.parseIntOrDefault(record.getViplevel(), 0) > 2 ) {
                    holder.title.setTextColor(Color.RED);
                }
                DataUtils.setMemberOfFameTextViewColor(record.getHalloffame(), holder.title);

                holder.chevron.setVisibility(View.GONE);

            }
        }
        
        holder.num.setVisibility(View.GONE);
        // 这里能获取到 未读消息的数目
        if (record.unreadMsgCount > 0) {
            if (record.unreadMsgCount < 100) {
                holder.num.setText(""+record.unreadMsgCount);
            } else {
                holder.num.setText("N");
            }
            holder.num.setVisibility(View.VISIBLE);
            holder.subtitle.setTextColor(Color.parseColor("#FF8500"));
        }
        // A time of 0 means there is none, which leaves the empty text set above.
        if (record.getLastMsgTime() != 0) {
            holder.itemCount.setText(DateUtils.formatMessageTime(new Date(record.getLastMsgTime()), App.ctx));
        }
        // With isShake off, clearAnimation stops any shake a recycled badge still carries. With it
        // on, only rows with unread messages start the shared animation.
        if (isShake) {
            if (record.unreadMsgCount > 0) {
                holder.num.startAnimation(translateAnimation);
            }
        } else {
            holder.num.clearAnimation();
        }
        
        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    private class ChatItemHolder {
        public NetworkedCacheableImageView image;
        public TextView num;
        public TextView title;
        public TextView subtitle;
        public TextView itemCount;
        public ImageView chevron;
        public ImageView officialIcon;
        public ImageView famousIcon;
        public ImageView vIcon;
    }

}
