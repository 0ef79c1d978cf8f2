/*
 * Dispatches the payload of each incoming IQ packet to the live-room layer. processIQ pulls the
 * parsed object out of the DefaultIQ, hands it to NotifyCenter, then passes it to every private
 * handler in a fixed order. Each handler acts only when the object is its own type: it wraps the
 * object in a LiveEvent, posts that on the default EventBus, and for most types also calls a
 * notify method on LiveIqSender. Because IQListener runs processIQ through the main handler, all
 * of this runs on that handler's thread.
 */
package com.talrera.live.xmpp.core;

import com.talrera.live.module.event.LiveEvent;
import com.talrera.live.module.event2.NotifyCenter;
import com.talrera.live.module.live.bean.FollowResult;
import com.talrera.live.module.live.bean.NoticeAudienceEnter;
import com.talrera.live.module.live.bean.NoticeClose;
import com.talrera.live.module.live.bean.NoticeDazzle;
import com.talrera.live.module.live.bean.NoticeForbidden;
import com.talrera.live.module.live.bean.NoticeGift;
import com.talrera.live.module.live.bean.NoticeUserOut;
import com.talrera.live.module.live.bean.PreciousGiftNotice;
import com.talrera.live.module.live.business.LiveIqSender;
import com.talrera.live.module.live.business.LiveUserManager;
import com.talrera.live.utils.SingletonCache;
import com.talrera.live.utils.log.DebugLog;
import com.talrera.live.xmpp.packet.DefaultIQ;
import com.talrera.live.xmpp.packet.IQ;
import com.talrera.live.xmpp.packet.Packet;

import org.greenrobot.eventbus.EventBus;

/**
 * iq包下发消息监听
 *
 */
public class IQFilterListener extends IQListener<Packet> {

    @Override
    public void processIQ(Packet packet) {
        if (packet != null) {
            // Both casts assume the packet is a DefaultIQ, so any other Packet subtype throws
            // ClassCastException here, before anything is dispatched.
            DebugLog.error(packet.getXmlns() + "===========收到一条IQ？？？  " + ((IQ) packet).getQueryXmlns());
            // getData holds the already-parsed bean, and its runtime class decides which handler
            // below reacts.
            Object object = ((DefaultIQ) packet).getData();
            //分发IQ消息
            SingletonCache.getInstance(NotifyCenter.class).postNotification(object);
            // Handlers ignore objects that are not their type, and a null payload matches none of
            // them. Order matters only for NoticeClose: liveClose and blickUser both accept it, so
            // it yields two LiveEvent posts.
            audienceEnterRoom(object);
            forbiddenResult(object);
            giftNotice(object);
            liveClose(object);
            userOutRoom(object);
            lightenDazzle(object);
            followUser(object);
            blickUser(object);
            preciousGiftNotice(object);
        }
    }

    /**
     * 贵重礼物通知
     */
    private void preciousGiftNotice(Object object) {
        if (object instanceof PreciousGiftNotice) {
            PreciousGiftNotice notice = (PreciousGiftNotice) object;
            DebugLog.error("==============收到贵重礼物====" + notice.getContent());
            // Each handler builds a fresh LiveEvent with only its own field set, so subscribers
            // tell notices apart by which field is filled.
            LiveEvent event = new LiveEvent();
            event.setPreciousGiftNotice(notice);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * 禁言变化通知
     */
    private void forbiddenResult(Object object) {
        if (object instanceof NoticeForbidden) {
            NoticeForbidden noticeForbidden = (NoticeForbidden) object;
            DebugLog.error("==============禁言变化====" + noticeForbidden.isForbid());
            LiveEvent event = new LiveEvent();
            event.setNoticeForbidden(noticeForbidden);
            EventBus.getDefault().post(event);
            SingletonCache.getInstance(LiveIqSender.class).notifyForbidden();
        }
    }

    /**
     * 礼物通知
     */
    private void giftNotice(Object object) {
        if (object instanceof NoticeGift) {
            NoticeGift noticeGift = (NoticeGift) object;
            // getFrom() must be non-null, because the log line dereferences it before the event is
            // built.
            DebugLog.error("==============收到礼物====" + noticeGift.getFrom().getItemName());
            LiveEvent event = new LiveEvent();
            event.setNoticeGift(noticeGift);
            EventBus.getDefault().post(event);
            // Gift, dazzle, enter and exit notices each call their matching LiveIqSender notify
            // method after the EventBus post.
            SingletonCache.getInstance(LiveIqSender.class).notifyGiftAll();
        }
    }

    /**
     * 直播关闭通知
     */
    private void liveClose(Object object) {
        if (object instanceof NoticeClose) {
            NoticeClose noticeClose = (NoticeClose) object;
            // Assumes a room is present; blickUser, which runs later with the same object, is the
            // one that checks getRoom() for null.
            DebugLog.error("==============直播关闭====" + noticeClose.getRoom().getId());
            LiveEvent event = new LiveEvent();
            event.setLiveRoom(noticeClose.getRoom());
            EventBus.getDefault().post(event);
            SingletonCache.getInstance(LiveIqSender.class).notifyLiveClose();
        }
    }

    /**
     * 其它用户退出房间
     */
    private void userOutRoom(Object object) {
        if (object instanceof NoticeUserOut) {
            NoticeUserOut noticeUserOut = (NoticeUserOut) object;
            DebugLog.error("==============用户退出直播间====" + noticeUserOut.getOut().getUsername());
            LiveEvent event = new LiveEvent();
            event.setNoticeUserOut(noticeUserOut);
            EventBus.getDefault().post(event);
            SingletonCache.getInstance(LiveIqSender.class).notifyOtherOut();
        }
    }

    /**
     * 用户点亮心通知
     */
    private void lightenDazzle(Object object) {
        if (object instanceof NoticeDazzle) {
            NoticeDazzle noticeDazzle = (NoticeDazzle) object;
            DebugLog.error("==============用户点亮心通知====" + noticeDazzle.getRoom().getId());
            LiveEvent event = new LiveEvent();
            event.setNoticeDazzle(noticeDazzle);
            EventBus.getDefault().post(event);
            SingletonCache.getInstance(LiveIqSender.class).notifyDazzleAll();
        }
    }

    /**
     * 用户被关注通知
     */
    private void followUser(Object object) {
        // Unlike the other handlers, a follow posts no LiveEvent; LiveUserManager is asked to post
        // a vcard refresh instead.
        if (object instanceof FollowResult) {
            DebugLog.error("==============用户被关注通知===="
                    + ((FollowResult) object).getFollow().getUsername());
            SingletonCache.getInstance(LiveUserManager.class).postEventRefreshVcard();
        }
    }

    /**
     * 用户被拉黑通知
     *
     * @param object
     */
    private void blickUser(Object object) {
        // Receives the same NoticeClose instance that liveClose already handled, so a closing room
        // produces a second LiveEvent carrying the same room.
        if (object instanceof NoticeClose) {//黑名单与直播关闭返回的数据类型相同
            NoticeClose noticeClose = (NoticeClose) object;
            if (noticeClose.getRoom() != null) {
                DebugLog.error("==============用户被拉黑通知====" + noticeClose.getRoom().getId());
                LiveEvent event = new LiveEvent();
                // Subscribers cannot tell a close from a blacklist by the event alone, since both
                // handlers set only the room.
                event.setLiveRoom(noticeClose.getRoom());
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * 观众进入房间
     */
    private void audienceEnterRoom(Object object) {
        if (object instanceof NoticeAudienceEnter) {
            NoticeAudienceEnter noticeAudienceEnter = (NoticeAudienceEnter) object;
            DebugLog.error("==============观众进来了====");
            LiveEvent event = new LiveEvent();
            event.setAudienceEnter(noticeAudienceEnter);
            EventBus.getDefault().post(event);
            SingletonCache.getInstance(LiveIqSender.class).notifyOtherEnter();
        }
    }
}
