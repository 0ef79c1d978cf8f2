/*
 * Shows up to two gift banners at once, each with avatar, nickname, gift name, gift icon and a
 * count. tryCombineGift handles a gift in one of three ways: it merges it into a banner showing
 * the same item from the same user, adds its combo to a matching queued entry, or appends it to
 * the queue. showGift fills the first free slot, which slides in and then steps its count from
 * total minus combo up to total before floating away. The animation listener objects receive this
 * view and the count bounds. When the queue is empty, showNextGift posts
 * LIVE_EVENT_ANIMATION_OVER_NORMAL on EventBus.
 */
package com.talrera.live.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrera.live.R;
import com.talrera.live.constant.ImageDisplayer;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.live.bean.From;
import com.talrera.live.utils.anim.AnimationUtils;
import com.talrera.live.utils.anim.Direction;
import com.talrera.live.utils.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 送礼展示View(头像+礼物图)
 */
public class SendGiftView extends RelativeLayout {
    private View firstGiftView;
    private View secondGiftView;
    private RelativeLayout firstFromLayout;
    private RelativeLayout secondFromLayout;
    private ImageView firstAvatar;
    private ImageView secondAvatar;
    private TextView firstNick;
    private TextView secondNick;

    private TextView firstGiftName;
    private TextView secondGiftName;
    ImageView firstGiftIcon;
    ImageView secondGiftIcon;
    TextView firstNum;
    TextView secondNum;
    private Context context;

    //标识是否有空余的送礼控件
    boolean firstAvailable = true;
    /**
     * Each slot flag is cleared when that slot starts its entry animation. tryCombineGift reads a
     * slot's tag only while its flag is false.
     */
    boolean secondAvailable = true;
    /**
     * FIFO of gifts waiting for a free slot. Entries are unique by item id and username because
     * matching ones are merged.
     */
    private List<From> giftQueue;


    public SendGiftView(Context context) {
        super(context, null);
    }

    public SendGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        giftQueue = new ArrayList<From>();
        initViews();
    }

    private void initViews(){
        View.inflate(getContext(), R.layout.livesdk_layout_live_gift,this);
        firstGiftView = findViewById(R.id.send_gf1);
        // Both slots use the same child ids, so each lookup is scoped to its own slot view.
        firstFromLayout = (RelativeLayout) firstGiftView.findViewById(R.id.layout_from);
        firstAvatar = (ImageView) firstGiftView.findViewById(R.id.civ_from);
        firstGiftIcon = (ImageView) firstGiftView.findViewById(R.id.iv_send_gift);
        firstNick = (TextView) firstGiftView.findViewById(R.id.nick);
        firstGiftName = (TextView) firstGiftView.findViewById(R.id.tv_giftName);
        firstNum = (TextView) firstGiftView.findViewById(R.id.tv_send_num);

        secondGiftView = findViewById(R.id.send_gf2);
        secondFromLayout = (RelativeLayout) secondGiftView.findViewById(R.id.layout_from);
        secondAvatar = (ImageView) secondGiftView.findViewById(R.id.civ_from);
        secondGiftIcon = (ImageView) secondGiftView.findViewById(R.id.iv_send_gift);
        secondNick = (TextView) secondGiftView.findViewById(R.id.nick);
        secondGiftName = (TextView) secondGiftView.findViewById(R.id.tv_giftName);
        secondNum = (TextView) secondGiftView.findViewById(R.id.tv_send_num);

    }

    /**
     * 显示第一个礼物
     *
     * @param from 对象Wrapper
     */
    public void showFirstGift(From from) {
        DebugLog.error("第一个礼物控件" + firstGiftView.toString());
        // The tag holds the displayed From, which tryCombineGift uses to match later gifts to this
        // banner.
        firstGiftView.setTag(from);
        ImageDisplayer.getInstance().display(from.getUserAvatar(), firstAvatar);
        firstNick.setText(from.getUserNick());
        firstGiftName.setText(from.getItemName());
        ImageDisplayer.getInstance().displayGift(from.getItemPic(), firstGiftIcon);
        // If the slot is already busy, its views are overwritten but no entry animation starts.
        if (firstAvailable) {
            firstAvailable = false;
            // Counting runs from the previous total to the new one. With total 10 and combo 3,
            // start is 7 and end is 10, so the banner shows X8, X9, X10.
            animateFirstIn(from.getTotal() - from.getCombo(), from.getTotal());
        }
    }


    private void animateFirstIn(final int start, final int end) {
        firstGiftView.setVisibility(VISIBLE);
        firstFromLayout.setVisibility(VISIBLE);

        AnimationUtils.slideIn(firstFromLayout, Direction.DIRECTION_LEFT, 700, new SendGiftEnterListener(this, start, end));
    }

    /**
     * While start is in the range 0 to end-1, it shows X(start+1) and pulses the count; the
     * listener receives end before start. Otherwise the banner floats away and
     * SendGiftHideAnimListener takes over.
     */
    final void updateFirstCombo(int start, int end) {
        if (start >= 0 && start < end) {
            // The "X" prefix is stripped again in tryCombineGift to read the shown count back as a
            // number.
            firstNum.setText(String.format("%s%s", "X", start + 1));
            AnimationUtils.pulseScale(firstNum, 300, 100, new SendGiftScaleListener(this,end,start));
        } else {
            // 隐藏动画
            DebugLog.error("开始隐藏动画1");
            AnimationUtils.floatUp(firstGiftView, 500, 3000, new SendGiftHideAnimListener(this));
        }
    }

    private void animateSecondIn(int start, final int end) {
        secondGiftView.setVisibility(VISIBLE);
        secondFromLayout.setVisibility(VISIBLE);

        AnimationUtils.slideIn(secondFromLayout, Direction.DIRECTION_LEFT, 700, new GiftEnterAnimListener(this,start,end));
    }

    /**
     * Same stepping as updateFirstCombo, for the second slot.
     */
    final synchronized void updateSecondCombo(int start, int end) {
        if (start >= 0 && start < end) {
            secondNum.setText(String.format("%s%s", "X", start + 1));
            AnimationUtils.pulseScale(secondNum, 300, 100, new GiftZoomAnimListener(this,end,start));
        } else {
            DebugLog.error("开始隐藏动画2");
            AnimationUtils.floatUp(secondGiftView, 500, 3000, new SendGiftFadeAnimListener(this));
        }
    }


    /**
     * 显示第二个礼物
     *
     * @param from 对象
     */
    public void showSecondGift(From from) {
        DebugLog.error("第二个礼物控件" + secondGiftView.toString());
        secondGiftView.setTag(from);
        ImageDisplayer.getInstance().display(from.getUserAvatar(), secondAvatar);
        secondNick.setText(from.getUserNick());
        secondGiftName.setText(from.getItemName());
        ImageDisplayer.getInstance().displayGift(from.getItemPic(), secondGiftIcon);

        if (secondAvailable) {
            secondAvailable = false;
            animateSecondIn(from.getTotal() - from.getCombo(), from.getTotal());
        }
    }

    public boolean hasAvailableSlot() {
        return firstAvailable || secondAvailable;
    }

    public boolean bothSlotsAvailable() {
        return firstAvailable && secondAvailable;
    }


    /**
     * 显示礼物
     * @param from
     */
    public void showGift(From from) {
        // The first slot has priority. If neither slot is free, the gift is neither shown nor
        // queued here.
        if (firstAvailable) {
            DebugLog.error("显示第一个礼物控件");
            showFirstGift(from);
        } else if (secondAvailable) {
            DebugLog.error("显示第二个礼物控件");
            showSecondGift(from);
        }
    }

    //如果隐藏了    查找下一个控件
    final void showNextGift(){
        if (giftQueue == null || giftQueue.isEmpty() == true) {
            postGiftEndEvent();
        } else {
            // Takes the oldest queued gift.
            showGift(giftQueue.remove(0));
        }
    }

    private void postGiftEndEvent(){
        LiveEvent event = new LiveEvent();
        event.setEventId(LiveEvent.LIVE_EVENT_ANIMATION_OVER_NORMAL);
        EventBus.getDefault().post(event);
    }


    /**
     * 尝试合并或者排队
     * @param from
     */
    public boolean tryCombineGift(From from) {
        // Returns true only when the gift was merged into a visible banner. Null returns false and
        // nothing is queued.
        if (from == null) return false;
        if (firstAvailable == false) {
            From firstFrom = (From) firstGiftView.getTag();
            if (TextUtils.equals(from.getItemid(), firstFrom.getItemid()) &&
                    TextUtils.equals(from.getUsername(), firstFrom.getUsername())) {
                // Reads the current count back from text such as "X8", giving 8. That becomes the
                // new start, so counting resumes from the shown value up to the new total.
                String text = firstNum.getText().toString();
                text = text.replace("X","").trim();
                DebugLog.error("==================控件上的礼物数2====="+text);
                updateFirstCombo(Integer.parseInt(text), from.getTotal());
                return true;
            }
        }
        if (secondAvailable == false) {
            From secondFrom = (From) secondGiftView.getTag();
            if (TextUtils.equals(from.getItemid(), secondFrom.getItemid()) &&
                    TextUtils.equals(from.getUsername(), secondFrom.getUsername())) {
                String text = secondNum.getText().toString();
                text = text.replace("X","").trim();
                DebugLog.error("==================控件上的礼物数2====="+text);
                updateSecondCombo(Integer.parseInt(text), from.getTotal());
                return true;
            }
        }
        // Not on screen, so a queued gift from the same user with the same item absorbs this
        // gift's combo, and otherwise the gift joins the end of the queue.
        int indexInQueue = indexOfQueuedGift(from);
        if (indexInQueue == -1) {
            giftQueue.add(from);
        } else {
            From gift = giftQueue.get(indexInQueue);
            gift.setCombo(gift.getCombo() + from.getCombo());
            // Remove and re-insert at the same index keeps the merged entry's place in the queue.
            giftQueue.remove(indexInQueue);
            giftQueue.add(indexInQueue, gift);
        }
        // Queued gifts are offered at once if a slot is free; otherwise they wait in the queue.
        if (hasAvailableSlot()) {
            showNextGift();
        }
        // False even when a free slot showed a queued gift immediately above.
        return false;
    }


    /**
     * Returns the index of the first queued gift with the same item id and username, or -1.
     */
    private int indexOfQueuedGift(From from) {
        for (int i = 0; i < giftQueue.size(); i++) {
            From newFrom = giftQueue.get(i);
            if (TextUtils.equals(from.getItemid(), newFrom.getItemid())
                    && TextUtils.equals(from.getUsername(), newFrom.getUsername())) {
                return i;
            }
        }
        return -1;
    }

    public void clearQueue(){
        if (giftQueue != null) {
            giftQueue.clear();
        }
    }

}
