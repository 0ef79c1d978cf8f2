/*
 * Shows a chat-style list of messages in a vertical LinearLayout placed inside a given ScrollView,
 * inflating one item per message. Each item uses the right-hand or left-hand layout depending on
 * whether its sender matches the current user's jid. A timestamp appears only when more than five
 * minutes have passed since the last timestamp shown; this is tracked in lastMessageDate across
 * getView calls. setMessages_queue rebuilds the list, and setMessage appends one message unless
 * its id is already in totalMsgList. Decoded images are cached by message id, and scrolling to the
 * bottom is posted with a delay.
 */
package com.elvavan.cnmeach.common.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caltenor.view.image.RoundedDrawable;
import com.elvavan.cnmeach.App;
import com.elvavan.cnmeach.R;
import com.elvavan.cnmeach.common.base.BaseActivity;
import com.elvavan.cnmeach.common.view.cacheimage.NetworkedCacheableImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.dalrira.Message;

public class SecretaryMsgUtil {
    /**
     * The list last passed to setMessages_queue. It is replaced by reference each time, not
     * copied.
     */
    private ArrayList<Message> pendingMessages = new ArrayList<Message>();
    /**
     * Every message passed through getView is appended here, and setMessage checks it for
     * duplicate ids. Neither clear nor setMessages_queue empties it, so a rebuild appends the same
     * messages again.
     */
    public ArrayList<Message> totalMsgList = new ArrayList<Message>();
    LinearLayout container;
    ScrollView scrollView;
    BaseActivity activity = null;
    /**
     * Set by inflateItemView for the message being built and read later in the same getView call.
     * It is meaningful only within that call.
     */
    private boolean isSelfMessage = false;
    /**
     * Date of the last message whose timestamp was shown. When it is null, the next message shows
     * its time.
     */
    private Date lastMessageDate;
    /**
     * 5 * 60 * 1000 = 300000 ms, the gap beyond which a new timestamp is shown.
     */
    private long timeGapThreshold = 5 * 60 * 1000;

    /**
     * Decoded bitmaps keyed by message id, so rebuilding the list does not decode the same image
     * body again.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();

    /**
     * A single runnable is reused for every delayed scroll request.
     */
    private Runnable scrollRunnable = new ScrollToBottomTask(this);

    private LayoutInflater inflater;

    /**
     * A ScrollView accepts only one direct child, so the view passed in must be empty before the
     * container is added.
     */
    public SecretaryMsgUtil(BaseActivity activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
        container = createContainer();
        this.scrollView.addView(container);

        inflater = LayoutInflater.from(activity);
    }

    private LinearLayout createContainer() {
        LinearLayout container = new LinearLayout(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        container.setLayoutParams(layoutParams);
        container.setFocusable(true);
        container.setOrientation(LinearLayout.VERTICAL);
        return container;
    }

    /**
     * Removes only the views; totalMsgList, bitmapCache and lastMessageDate keep their contents.
     */
    public void clear() {
        container.removeAllViews();
    }

    /**
     * Rebuilds the whole list from messages; a null list leaves it empty. Only the last message is
     * checked for the money-limit flag. A step of -1 also scrolls to the bottom after 50 ms; any
     * other step does not scroll.
     */
    public void setMessages_queue(ArrayList<Message> messages, int step) {
        container.removeAllViews();
        if (messages == null) {
            return;
        }
        // Cleared so the first message of the rebuilt list shows its time.
        lastMessageDate = null;
        pendingMessages = messages;
        for (int i = 0; i < pendingMessages.size(); i++) {
            Message msg = messages.get(i);
            // Cleared first, so a flag left over from an earlier pass does not stick to a message
            // that is no longer last.
            msg.isMoneyLimit = false;

            if (i == messages.size() - 1 && ArrayUtil.isMoneyLimit(activity, msg.getBody())) {
                msg.isMoneyLimit = true;
            }

            if (i == step - 1) {
                addMessageView(msg);
            } else {
                addMessageView(msg);
            }
        }
        if (step == -1) {

            // The delay lets the newly added rows be laid out before scrolling.
            new Handler().postDelayed(scrollRunnable, 50);
        }

    }

    private void addMessageView(Message m) {
        View messageView = getView(m);
        container.addView(messageView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Appends one message unless a message with the same id was already rendered, checked with a
     * linear scan of totalMsgList. getMsgId() of the incoming message must not be null, since
     * equals is called on it. Because getView records the message, a second call with the same id
     * does nothing.
     */
    public void setMessage(Message message) {
        boolean sameMsg = false;
        if (this.totalMsgList != null && this.totalMsgList.size() != 0) {
            for (int i = 0; i < this.totalMsgList.size(); i++) {

                if (message.getMsgId().equals(this.totalMsgList.get(i).getMsgId())) {
                    sameMsg = true;
                    break;
                } else {
                    sameMsg = false;
                }
            }
        } else {
            sameMsg = false;
        }
        if (sameMsg == false) {
            message.isMoneyLimit = false;
            // Unlike the bulk rebuild, each appended message is checked for the money-limit flag.
            if (ArrayUtil.isMoneyLimit(activity, message.getBody())) {
                message.isMoneyLimit = true;
            }
            View messageView = getView(message);
            container.addView(messageView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            new Handler().postDelayed(scrollRunnable, 50);
        }

    }

    /**
     * Returns null for a null message, and otherwise records it in totalMsgList before building
     * its view. inflateItemView must run first, because it sets isSelfMessage, which the avatar
     * and image gravity below depend on.
     */
    public View getView(Message m) {
        View convertView = null;
        if (m == null) {
            return null;
        }
        totalMsgList.add(m);

        final MessageViewHolder holder = new MessageViewHolder();
        convertView = inflateItemView(m);

        holder.avatarView = (NetworkedCacheableImageView) convertView
                .findViewById(R.id.chat_avatar);
        holder.textLayout = convertView.findViewById(R.id.chat_text_layout);

        holder.chatText = (TextView) convertView
                .findViewById(R.id.chatText);
        holder.timeText = (TextView) convertView
                .findViewById(R.id.timetemp);

        holder.chatImage = (ImageView) convertView.findViewById(R.id.chatImage);
        //judge time
        Date date = m.getDate();
        // Suppose the last shown time is 10:00:00. A message at 10:04:00 gives a gap of 240000 ms,
        // which is not above 300000, so its time is hidden. One at 10:06:00 shows its time and
        // becomes the new reference. A null date counts as 0, which gives a negative gap, so its
        // time is hidden.
        if (lastMessageDate == null) {
            lastMessageDate = date;
            holder.timeText.setVisibility(View.VISIBLE);
            holder.timeText.setText(DateUtils
                    .formatDate(lastMessageDate));
        } else {
            long lastTime = lastMessageDate.getTime();
            long currentTime = date != null ? date.getTime() : 0;
            if (currentTime - lastTime > timeGapThreshold) {
                lastMessageDate = date;
                holder.timeText.setText(DateUtils
                        .formatDate(lastMessageDate));
                holder.timeText.setVisibility(View.VISIBLE);
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
        }
        // Own messages load the current user's avatar; all others get a fixed drawable.
        if (isSelfMessage) {
            holder.avatarView.loadImage(
                    App.getBareFileId(App.myVcard.getAvatar()),
                    false, 100f, this.getClass().getSimpleName());
        } else {
            holder.avatarView
                    .setImageResource(R.drawable.news_icon_xiaocairen);
        }
        // Text and secretary messages fill the text bubble, image messages fill the image view,
        // and every other type hides the text views.
        switch (m.getType()) {
            case Message.TEXT_MSG:
            case Message.SECRETARY:
                LayoutParams leftRightTextLayoutParams = null;
                // Own text is aligned right, with a left margin of one fifth of the screen width;
                // for example, 1080 px gives 216 px. The cast requires textLayout's parent to be a
                // LinearLayout.
                if (m.getFrom() != null
                        && m.getFrom().equals(App.myVcard.getJid())) {
                    leftRightTextLayoutParams = holder.textLayout
                            .getLayoutParams();
                    ((android.widget.LinearLayout.LayoutParams) leftRightTextLayoutParams).leftMargin = App.screen_width / 5;
                    ((android.widget.LinearLayout.LayoutParams) leftRightTextLayoutParams).gravity = Gravity.RIGHT;
                    holder.avatarView.setVisibility(View.VISIBLE);
                } else {
                    leftRightTextLayoutParams = holder.textLayout
                            .getLayoutParams();
                    ((android.widget.LinearLayout.LayoutParams) leftRightTextLayoutParams).rightMargin = App.screen_width / 5;
                    ((android.widget.LinearLayout.LayoutParams) leftRightTextLayoutParams).gravity = Gravity.LEFT;
                    holder.avatarView.setVisibility(View.VISIBLE);
                }
                holder.textLayout.setLayoutParams(leftRightTextLayoutParams);
                holder.textLayout.setVisibility(View.VISIBLE);
                holder.chatText.setVisibility(View.VISIBLE);
                String body = m.getBody();
                // Converts <br> tags in the body into newlines. A null body throws
                // NullPointerException here.
                body = body.replaceAll("<br>", "\n");
                holder.chatText.setText(body);
                break;
            case Message.IMAGE_MSG:
                holder.chatImage.setVisibility(View.VISIBLE);
                LayoutParams leftRightImageLayoutParams = null;
                if (m.getFrom() != null
                        && m.getFrom().equals(App.myVcard.getJid())) {
                    leftRightImageLayoutParams = holder.chatImage
                            .getLayoutParams();
                    ((android.widget.FrameLayout.LayoutParams) leftRightImageLayoutParams).leftMargin = App.screen_width / 5;
                    ((android.widget.FrameLayout.LayoutParams) leftRightImageLayoutParams).gravity = Gravity.RIGHT;
                    holder.avatarView.setVisibility(View.VISIBLE);
                } else {
                    leftRightImageLayoutParams = holder.chatImage
                            .getLayoutParams();
                    ((android.widget.FrameLayout.LayoutParams) leftRightImageLayoutParams).rightMargin = App.screen_width / 5;
                    ((android.widget.FrameLayout.LayoutParams) leftRightImageLayoutParams).gravity = Gravity.LEFT;
                    holder.avatarView.setVisibility(View.VISIBLE);
                }
                holder.chatImage.setLayoutParams(leftRightImageLayoutParams);
                convertView
                        .findViewById(R.id.chat_image_layout)
                        .setVisibility(View.VISIBLE);
                Bitmap b = null;
                Drawable scaledDrawable = null;
                // The body holds compressed image data, which BitmapUtil decodes. A bitmap is
                // cached only when a rounded drawable was actually built from it.
                if (!bitmapCache.containsKey(m.getMsgId())) {
                    if (m.getBody() != null && m.getBody().length() > 0) {
                        b = BitmapUtil.unCompressImage(m.getBody());
                        scaledDrawable = new RoundedDrawable(b)
                                .setCornerRadius(8);
                    }
                    if (scaledDrawable != null) {
                        bitmapCache.put(m.getMsgId(), b);
                    }
                } else {
                    b = bitmapCache.get(m.getMsgId());
                    if (b != null) {
                        scaledDrawable = new RoundedDrawable(b)
                                .setCornerRadius(8);
                    }
                }
                if (scaledDrawable != null) {
                    // The size is density times intrinsic size divided by 2; for example, density
                    // 3 and a width of 400 give 600 px. These new layout params replace the
                    // margins set above.
                    int width = (int) (App.density
                            * scaledDrawable.getIntrinsicWidth() / 2f);
                    int height = (int) (App.density
                            * scaledDrawable.getIntrinsicHeight() / 2f);
                    if (isSelfMessage) {
                        holder.chatImage.setLayoutParams(new FrameLayout.LayoutParams(
                                width, height,
                                Gravity.RIGHT));
                    } else {
                        holder.chatImage.setLayoutParams(new FrameLayout.LayoutParams(
                                width, height,
                                Gravity.LEFT));
                    }
                    holder.chatImage.setImageDrawable(scaledDrawable);
                    System.gc();
                } else {
                    holder.chatImage
                            .setImageResource(R.drawable.pulltorefresh_down_arrow);
                }
                // The message is stored as the tag so the click listener can tell which image was
                // tapped.
                holder.chatImage.setTag(m);
                holder.chatImage
                        .setOnClickListener(new OpenPicClickListener(SecretaryMsgUtil.this));
                break;
            default:
                holder.textLayout.setVisibility(View.GONE);
                holder.chatText.setVisibility(View.GONE);
        }
        return convertView;

    }

    /**
     * Picks the right-hand layout for the current user's own messages. As a side effect it sets
     * isSelfMessage, which getView reads afterwards.
     */
    private View inflateItemView(Message m) {
        View view = null;
        if (m.getFrom() != null
                && m.getFrom().equals(App.myVcard.getJid())) {
            view = inflater.inflate(R.layout.chat_secretary_right_item, null);
            isSelfMessage = true;
        } else {
            view = inflater
                    .inflate(R.layout.chat_secretary_left_item, null);
            isSelfMessage = false;
        }
        return view;
    }

    /**
     * Uses a longer delay than the 50 ms used after adding rows.
     */
    public void scrollToBottom() {
        new Handler().postDelayed(scrollRunnable, 150);
    }

    /**
     * Created fresh for each row and not stored as a tag; it only groups the lookups inside
     * getView.
     */
    private class MessageViewHolder {
        public NetworkedCacheableImageView avatarView;
        public View textLayout;
        public TextView chatText;
        public TextView timeText;
        public ImageView chatImage;
    }

}
