/*
 * Builds and sends the live-room IQ requests through XMPPUtils.sendIQ, all addressed to the same
 * live video service. The request methods (enter, audience list, user info, forbid, leave, dazzle,
 * close) fill a params bean with an xmlns plus room or user data, and pair it with a listener that
 * relays the reply to the caller's ResultCallback. The notify methods instead answer server
 * notices with a RESULT IQ. Each send is wrapped so that an exception is logged rather than thrown
 * to the caller.
 */
package com.talrera.live.module.live.business;

import android.text.TextUtils;

import com.talrera.live.module.common.bean.BaseReqIQParams;
import com.talrera.live.module.common.bean.Index;
import com.talrera.live.module.common.callback.ResultCallback;
import com.talrera.live.module.live.bean.AudienceListParams;
import com.talrera.live.module.live.bean.Interact;
import com.talrera.live.module.live.bean.LiveActionParams;
import com.talrera.live.module.live.bean.LiveActionResult;
import com.talrera.live.module.live.bean.NoticeClose;
import com.talrera.live.module.live.bean.RoomAudiencesResult;
import com.talrera.live.module.live.bean.RoomParams;
import com.talrera.live.module.live.bean.UserForbidParams;
import com.talrera.live.module.live.bean.UserInfoParams;
import com.talrera.live.module.live.bean.UserInfoResult;
import com.talrera.live.module.live.bean.UserParam;
import com.talrera.live.module.room.bean.RoomID;
import com.talrera.live.utils.formater.TextFormatUtils;
import com.talrera.live.xmpp.packet.IQ;
import com.talrera.live.xmpp.utils.XMPPUtils;

/**
 * 直播间IQ请求
 */
public class LiveIqSender {

    /**
     * 进入直播间
     */
    public void enterRoom(String roomId, final ResultCallback<RoomAudiencesResult> iqResultCallback) {
        // If sending throws, the callback gets null through onSuccess and no error is reported.
        RoomParams params = new RoomParams();
        params.setXmlns("jabber:iq:audience:enter");
        params.setRoomID(new RoomID(roomId));

        try {
            // Sent through the overload without an IQ type, unlike leaveRoom, interactDazzle,
            // setUserForbid and closeLive, which pass SET.
            XMPPUtils.sendIQ(params, new AudienceListListener(this, iqResultCallback), "livevideo.mk");
        } catch (Exception e) {
            e.printStackTrace();
            if (iqResultCallback != null) {
                iqResultCallback.onSuccess(null);
            }
        }
    }

    /**
     * IQ 主播告诉听众新人进场
     */
    public void notifyOtherEnter( ) {
        LiveActionParams params = new LiveActionParams();
        params.setXmlns("jabber:iq:liveshow:notice:otherEnter");
        // Setting result to true and sending as IQ.Type.RESULT answers a server notice instead of
        // asking for data; every notify method below repeats this pattern and only logs a failed
        // send.
        params.setResult(true);
        try {
            XMPPUtils.sendIQ(params, new EmptyIqListener(this), "livevideo.mk", IQ.Type.RESULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取观众列表
     */
    public void getAudienceList(String roomId, int start, int count, final ResultCallback<RoomAudiencesResult> iqResultCallback) {
        AudienceListParams params = new AudienceListParams();
        params.setXmlns("jabber:iq:liveshow:audience:list");
        params.setRoomID(new RoomID(roomId));
        // start and count go into Index without a range check, so zero or negative values are sent
        // as given.
        params.setIndex(new Index(start, count));
        try {
            // Replies here go to RoomAudiencesCallback rather than the AudienceListListener used
            // by enterRoom, though both callers expect a RoomAudiencesResult.
            XMPPUtils.sendIQ(params, new RoomAudiencesCallback(this, iqResultCallback), "livevideo.mk");
        } catch (Exception e) {
            e.printStackTrace();
            if (iqResultCallback != null) {
                // Callers must treat a null result as a failed send, because the catch reports
                // through onSuccess rather than onError.
                iqResultCallback.onSuccess(null);
            }
        }
    }

    /**
     * 获取个人信息
     */
    public void getUserInfo(String roomId, String userId, final ResultCallback<UserInfoResult> iqResultCallback) {
        UserInfoParams params = new UserInfoParams();
        params.setXmlns("jabber:iq:liveshow:userInfo");
        params.setRoom(new RoomID(roomId));
        UserParam user = new UserParam();
        // Empty ids and ids that already contain '@' are sent unchanged, while any other id is
        // passed through TextFormatUtils.applyFormat. For example, "a@b" is kept but "1001" is
        // formatted. isEmpty runs first, so contains is never reached with null.
        if (TextUtils.isEmpty(userId) || userId.contains("@")) {
            user.setUsername(userId);  //用户ID
        } else {
            user.setUsername(TextFormatUtils.applyFormat(userId));  //用户ID
        }

        params.setUser(user);

        try {
            XMPPUtils.sendIQ(params, new UserInfoCallback(this, iqResultCallback), "livevideo.mk");
        } catch (Exception e) {
            e.printStackTrace();
            if (iqResultCallback != null) {
                iqResultCallback.onSuccess(null);
            }
        }
    }

    /**
     * 强制用户退出
     */
    public void setUserForbid(String roomId, String userId, boolean forbid, final ResultCallback<LiveActionResult> iqResultCallback) {
        UserForbidParams params = new UserForbidParams();
        params.setXmlns("jabber:iq:anchor:management:forbid");
        params.setRoom(new RoomID(roomId));
        UserParam user = new UserParam();
        // This uses the same id rule as getUserInfo. The forbid flag is sent on a SET IQ.
        if (TextUtils.isEmpty(userId) || userId.contains("@")) {
            user.setUsername(userId);  //用户ID
        } else {
            user.setUsername(TextFormatUtils.applyFormat(userId));  //用户ID
        }
        params.setUser(user);
        params.setForbid(forbid);

        try {
            // LiveActionCallback relays the LiveActionResult, and the same null-on-exception rule
            // as above applies.
            XMPPUtils.sendIQ(params, new LiveActionCallback(this, iqResultCallback), "livevideo.mk", IQ.Type.SET);
        } catch (Exception e) {
            e.printStackTrace();
            if (iqResultCallback != null) {
                iqResultCallback.onSuccess(null);
            }
        }
    }

    /**
     * IQ 通知禁言用户被操作
     */
    public void notifyForbidden() {
        LiveActionParams params = new LiveActionParams();
        params.setXmlns("jabber:iq:notice:audience:forbidden");
        params.setResult(true);

        try {
            XMPPUtils.sendIQ(params, new SilentIqListener(this), "livevideo.mk", IQ.Type.RESULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IQ 礼物推送通知
     */
    public void notifyGiftAll( ) {
        LiveActionParams params = new LiveActionParams();
        params.setXmlns("jabber:iq:notice:all:gift");
        params.setResult(true);
        try {
            XMPPUtils.sendIQ(params, new NoOpIqListener(this), "livevideo.mk", IQ.Type.RESULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IQ 通知直播结束
     */
    public void notifyLiveClose() {
        LiveActionParams params = new LiveActionParams();
        params.setXmlns("jabber:iq:notice:live:close");
        params.setResult(true);
        try {
            XMPPUtils.sendIQ(params, new IgnoredIqListener(this), "livevideo.mk", IQ.Type.RESULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IQ 通知 有新的人离开直播间.
     */
    public void notifyOtherOut( ) {
        LiveActionParams params = new LiveActionParams();
        params.setXmlns("jabber:iq:liveshow:notice:otherOut");
        params.setResult(true);
        try {
            // OtherOutNoticeListener has empty handlers, so any reply or error to this
            // acknowledgement is dropped.
            XMPPUtils.sendIQ(params, new OtherOutNoticeListener(this), "livevideo.mk", IQ.Type.RESULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IQ 通知 有用户点亮心.
     */
    public void notifyDazzleAll( ) {
        LiveActionParams params = new LiveActionParams();
        params.setXmlns("jabber:iq:notice:all:dazzle");
        params.setResult(true);
        try {
            // DazzleNoticeListener likewise drops both the reply and any error.
            XMPPUtils.sendIQ(params, new DazzleNoticeListener(this), "livevideo.mk", IQ.Type.RESULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出直播间
     */
    public void leaveRoom(String roomId, final ResultCallback<LiveActionResult> iqResultCallback) {
        RoomParams params = new RoomParams();
        params.setXmlns("jabber:iq:audience:out");
        // A null room id is passed through without any check.
        RoomID roomIdParam = new RoomID();
        // The room id is set through the no-argument RoomID and setId, whereas enterRoom passes it
        // to the constructor.
        roomIdParam.setId(roomId);
        params.setRoomID(roomIdParam);

        try {
            // AudienceOutListener forwards either the LiveActionResult or the XMPPError to the
            // callback.
            XMPPUtils.sendIQ(params, new AudienceOutListener(this, iqResultCallback), "livevideo.mk", IQ.Type.SET);
        } catch (Exception e) {
            e.printStackTrace();
            if (iqResultCallback != null) {
                iqResultCallback.onSuccess(null);
            }
        }
    }

    /**
     * 用户点亮爱心
     */
    public void interactDazzle(String roomId, int itemId, final ResultCallback<LiveActionResult> iqResultCallback) {
        RoomParams params = new RoomParams();
        params.setXmlns("jabber:iq:audience:interact:dazzle");
        RoomID roomIdParam = new RoomID();
        roomIdParam.setId(roomId);
        params.setRoomID(roomIdParam);
        Interact interact = new Interact();
        // itemId is sent unchecked inside Interact next to the room id; InteractResultListener
        // relays the LiveActionResult.
        interact.setItemid(itemId);
        params.setInteract(interact);
        try {
            XMPPUtils.sendIQ(params, new InteractResultListener(this, iqResultCallback), "livevideo.mk", IQ.Type.SET);
        } catch (Exception e) {
            e.printStackTrace();
            if (iqResultCallback != null) {
                iqResultCallback.onSuccess(null);
            }
        }
    }

    /**
     * 用户主播关闭直播间
     */
    public void closeLive(final ResultCallback<NoticeClose> iqResultCallback) {
        BaseReqIQParams params = new BaseReqIQParams();
        // Only the xmlns is attached, with no room or user data, and it is sent as SET;
        // NoticeCloseCallback relays the NoticeClose reply.
        params.setXmlns("jabber:iq:liveshow:close");
        try {
            XMPPUtils.sendIQ(params, new NoticeCloseCallback(this, iqResultCallback), "livevideo.mk", IQ.Type.SET);
        } catch (Exception e) {
            e.printStackTrace();
            if (iqResultCallback != null) {
                iqResultCallback.onSuccess(null);
            }
        }
    }
}
