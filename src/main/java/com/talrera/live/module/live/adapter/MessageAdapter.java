/*
 * Renders a live room's chat as a list, one styled text line per Chat: a coloured nick prefix
 * followed by the message text, a drawable from a resource array, or a gift picture. For each row,
 * getView decides whether the text can be clicked and long-pressed. The click and long-press
 * listener classes read the Chat back from the view tag and call showUserInfoDialog or the
 * registered NickLongClickListener. The isLive flag and the room id chosen at construction decide
 * which kind of user-info dialog opens.
 */
package com.talrera.live.module.live.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.live.business.LiveUserManager;
import com.talrera.live.module.room.bean.Chat;
import com.talrera.live.ui.adapter.CommonBaseAdapter;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.TextUiUtils;
import com.talrera.live.utils.app.CurrentUserChecker;

/**
 * 直播间消息adapter
 */
public class MessageAdapter extends CommonBaseAdapter<Chat> {

    /**
     * Resource array obtained once in the constructor; getView reads gift drawable ids from it by
     * item id.
     */
    TypedArray loveDrawbles;
    private String roomid;
    /**
     * In showUserInfoDialog, true selects the anchor dialog types and false the viewer types.
     */
    private boolean isLive;
    private int nickColor;
    /**
     * holder, chat, content and nick are scratch fields that each getView call overwrites; none of
     * them keeps state for a row.
     */
    MessageViewHolder holder;
    Chat chat;
    private String content, nick;

    public MessageAdapter(Context context, boolean isLive, String roomid) {
        super(context);
        this.isLive = isLive;
        this.roomid = roomid;
        // Resolved once and reused for every nick highlight and every gift line.
        nickColor = context.getResources().getColor(R.color.text_default_orange);
        // Kept for the adapter's lifetime because every gift row with an item id reads it.
        loveDrawbles = context.getResources().obtainTypedArray(R.array.live_love);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mInflater.inflate(R.layout.livesdk_item_list_live_message, null, false);
            holder = new MessageViewHolder();
            holder.grade = (TextView) view.findViewById(R.id.tv_grade);
            holder.username = (TextView) view.findViewById(R.id.tv_username);
            holder.content = (TextView) view.findViewById(R.id.tv_content);
            holder.icon = (ImageView) view.findViewById(R.id.iv_icon);
            view.setTag(holder);
        } else {
            holder = (MessageViewHolder) view.getTag();
        }

        chat = mList.get(position);
        // The Chat is stored on the content view so the click and long-press listeners can get it
        // back from the tag.
        holder.content.setTag(chat);
        // 非系统消息才可点击
        if (TextUtils.equals(chat.getFromuser(), "livevideo.mk")) {
            // System messages show a fixed label and a colour; a recycled view's listeners are
            // taken off.
            nick = TextUiUtils.appendColon(context.getResources().getString(R.string.live_sys_msg));
            holder.content.setTextColor(context.getResources().getColor(R.color.live_sys));
            holder.content.setOnClickListener(null);
            holder.content.setOnLongClickListener(null);
        } else {
            // Other messages set a click listener every time, because a recycled view may carry no
            // listener or another row's listener.
            nick = TextUiUtils.appendColon(chat.getNick());
            holder.content.setTextColor(context.getResources().getColor(R.color.white));
            // 非系统消息才可点击
            holder.content.setOnClickListener(new ChatClickListener(this));
            // 非当前用户才可长按
            if (!CurrentUserChecker.getInstance().isCurrentUser(chat.getFromuser())) {
                // A long press reports the sender as an @-mention to the nick listener. For the
                // user's own messages the listener is cleared instead, since a recycled view may
                // still hold one.
                holder.content.setOnLongClickListener(new ChatLongClickListener(this));
            } else {
                holder.content.setOnLongClickListener(null);
            }
        }

        content = chat.getChat();
        // 这里确定要显示的字体大小
        float textSize = holder.content.getTextSize();
        if (chat.getItemid() >= 0) {// 显示礼物ID对应的图片
            // The item id is treated as one above the array index: item id 3 reads entry 2 of
            // live_love. getResourceId falls back to 0 when that entry holds no resource.
            Spannable span = TextUiUtils.createImageSpan(context, nick, content, nickColor, textSize, loveDrawbles.getResourceId(chat.getItemid() - 1, 0));
            holder.content.setText(span);
        } else if (TextUtils.isEmpty(chat.getGiftItemPic())) {// 只显示文字
            // The nick and the message are joined into one string, and only the nick part is
            // coloured with nickColor.
            SpannableStringBuilder ssb = TextUiUtils.highlightText(nickColor, String.format("%s%s", nick, content), nick);
            holder.content.setText(ssb);
        } else {// 显示礼物图片
            // The image displayer gets the view, both texts, the colour, the text size and the
            // picture reference, and it fills the view; this branch sets no text itself.
            ImageDisplayer.getInstance().displayProps(context, holder.content, nick, content, nickColor, textSize, chat.getGiftItemPic());
        }
        return view;
    }

    /**
     * 弹出用户信息ｄｉａｌｏｇ
     */
    final void showUserInfoDialog(Chat chat) {
        // The sender being the current user selects a "to own" type and any other sender a "to
        // other" type. isLive then picks anchor or viewer, which gives four cases, each passed the
        // room id and the sender.
        if (CurrentUserChecker.getInstance().isCurrentUser(chat.getFromuser())) {
            if (isLive) {// 主播形态
                SingletonCache.getInstance(LiveUserManager.class).showUserInfoDialog(context, LiveUserManager.LiveUserType.LIVE_ANCHOR_TO_OWN, roomid, chat.getFromuser());
            } else {// 观众形态
                SingletonCache.getInstance(LiveUserManager.class).showUserInfoDialog(context, LiveUserManager.LiveUserType.LIVE_USER_TO_OWN, roomid, chat.getFromuser());
            }
        } else {
            if (isLive) {// 主播形态
                SingletonCache.getInstance(LiveUserManager.class).showUserInfoDialog(context, LiveUserManager.LiveUserType.LIVE_ANCHOR_TO_OTHER, roomid, chat.getFromuser());
            } else {// 观众形态
                SingletonCache.getInstance(LiveUserManager.class).showUserInfoDialog(context, LiveUserManager.LiveUserType.LIVE_USER_TO_OTHER, roomid, chat.getFromuser());
            }
        }
    }

    /**
     * Only one listener is held, and a later call replaces it. Long presses reach it only through
     * ChatLongClickListener.
     */
    public void setOnNickLongClickListener(NickLongClickListener listener) {
        this.listener = listener;
    }

    NickLongClickListener listener;

    /**
     * Receives the sender's user id and the nick with "@" in front of it.
     */
    public interface NickLongClickListener {
        void onLongClick(String userId, String nick);
    }

    /**
     * Caches the row's views so that a recycled row skips the findViewById lookups.
     */
    private static class MessageViewHolder {
        ImageView icon;
        TextView grade;
        TextView username;
        TextView content;
    }

}
