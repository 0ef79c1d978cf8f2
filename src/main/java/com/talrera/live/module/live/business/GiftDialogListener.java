/*
 * Handles events from the gift selection menu for one room. A dismiss event is first forwarded to
 * the wrapped listener, if any, and then announced as LIVE_EVENT_GIFT_POP_DISMISS on the default
 * EventBus. A send event hands the chosen gift to LiveUserManager.sendGift, together with the
 * manager's context and the room.
 */
package com.talrera.live.module.live.business;

import android.view.View;

import com.talrera.live.module.common.callback.GiftSendListener;
import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.live.bean.LiveRoom;
import com.talrera.live.module.sendGift.GiftSelectButtonMenu;
import com.talrera.live.module.shop.bean.GiftItem;
import com.talrera.live.utils.log.DebugLog;

import org.greenrobot.eventbus.EventBus;

class GiftDialogListener implements GiftSendListener {
    final LiveUserManager userManager;
    final LiveRoom room;
    final GiftSendListener listener;

    GiftDialogListener(LiveUserManager userManager, LiveRoom room, GiftSendListener listener) {
        this.userManager = userManager;
        this.room = room;
        this.listener = listener;
    }

    @Override
    public void onAction(int whichButton, View view, Object... obj) {
        DebugLog.error("============对话框事件id==========" + whichButton);
        switch (whichButton) {
            case GiftSelectButtonMenu.EVENT_DISMISS:// 对话框消失
                DebugLog.error("============对话框消失");
                // The wrapped listener runs before the event is posted, so it sees the dismiss
                // first. A null listener just skips this step.
                if (listener != null) {
                    listener.onAction(whichButton, view, obj);
                }
                LiveEvent event = new LiveEvent();
                event.setEventId(LiveEvent.LIVE_EVENT_GIFT_POP_DISMISS);
                EventBus.getDefault().post(event);
                break;
            case GiftSelectButtonMenu.EVENT_SEND:// 礼物点击
                if (obj != null && obj.length > 0) {
                    GiftItem item = (GiftItem) obj[0];
                    DebugLog.error(item.getDoubleCount() + "===========礼物点击============" + item.getName());
                    // Only items with a positive double count are sent: a count of 0 does nothing,
                    // while 1 sends. Other button ids fall through the switch untouched.
                    if (item.getDoubleCount() > 0) {
                        userManager.sendGift(userManager.context, item, room);
                    }
                }
                break;

        }
    }
}
