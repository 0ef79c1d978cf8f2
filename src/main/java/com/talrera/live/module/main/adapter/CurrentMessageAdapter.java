/*
 * Renders each CurrentMessage as a conversation row with the nick, avatar, formatted update time,
 * an unread badge and a one-line preview of the last message. Each row is built once and then
 * reused through a ViewHolder kept in the view's tag. sortByUpdatetime reorders the inherited
 * mList in place with MessageTimeComparator, newest first, and then redraws the list.
 */
package com.talrera.live.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageLoaderConfig;
import com.talrera.live.module.chat.bean.CurrentMessage;
import com.talrera.live.module.chat.face.utils.EmotionSpanUtils;
import com.talrera.live.ui.adapter.CommonBaseAdapter;
import com.talrera.live.utils.formater.ALTimeUtils;
import com.talrera.live.xmpp.packet.Message;
import com.talrera.live.xmpp.utils.XMPPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Collections;

public class CurrentMessageAdapter extends CommonBaseAdapter<CurrentMessage> {

    public CurrentMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A view is inflated only when there is none to reuse, and the holder caches its child
        // views so findViewById runs once per view.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.livesdk_item_message,null);
            holder = new ViewHolder();
            holder.nickView = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_avatar);
            holder.chatView = (TextView) convertView.findViewById(R.id.tv_chat);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            holder.unreadView = (TextView) convertView.findViewById(R.id.tv_unread_message_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CurrentMessage content = mList.get(position);
        holder.nickView.setText(content.getNick());
        holder.timeView.setText(ALTimeUtils.formartSystemNoticeTime(context, content.getUpdateTime().getTime()));
        // A count of zero or less hides the badge with INVISIBLE, which keeps its space in the row
        // so the layout does not shift.
        if (content.getUnreadMessagesCount() <= 0) {
            holder.unreadView.setVisibility(View.INVISIBLE);
        } else {
            holder.unreadView.setVisibility(View.VISIBLE);
            holder.unreadView.setText(content.getUnreadMessagesCount() + "");
        }
        // The preview depends on the message type: audio and pic show fixed marker strings, and
        // only text passes its body through EmotionSpanUtils to build a spannable.
        switch (Message.NewsType.fromString(content.getChattype())) {
            case audio:
                holder.chatView.setText(context.getString(R.string.audio_mark));
                break;
            case pic:
                holder.chatView.setText(context.getString(R.string.pic_mark));
                break;
            case text:
                holder.chatView.setText(EmotionSpanUtils.buildSpannable(context,content.getBody()));
                break;
        }
        // The avatar value is turned into a download URL and loaded by Universal Image Loader with
        // the default display options.
        ImageLoader.getInstance().displayImage(XMPPUtils.getdownloadUrl(content.getAvatar()), holder.avatarView,
                ImageLoaderConfig.defaultDisplayOptions);
        return convertView;
    }

    /**
     * 按照更新时间降序
     */
    public void sortByUpdatetime() {
        // Sorts the backing list in place, so update times 10, 30, 20 become 30, 20, 10; the
        // redraw call is needed for the list to show the new order.
        Collections.sort(mList, new MessageTimeComparator());
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView nickView;
        TextView chatView;
        TextView unreadView;
        TextView timeView;
        ImageView avatarView;
    }
}
