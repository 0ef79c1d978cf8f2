/*
 * One event type carries every live-room notification. The eventId field holds one of the
 * LIVE_EVENT_* codes, and the payload field that fits that code is set next to it. Payload fields
 * default to null, so a receiver should read only the field that matches the code. The showCamera
 * and finished flags sit beside eventId as their own state, and kickOutUsername is a bare string
 * rather than a notice object.
 */
package com.talrera.live.module.event;

import com.talrera.live.module.live.bean.LiveRoom;
import com.talrera.live.module.live.bean.NoticeAudienceEnter;
import com.talrera.live.module.live.bean.NoticeDazzle;
import com.talrera.live.module.live.bean.NoticeForbidden;
import com.talrera.live.module.live.bean.NoticeGift;
import com.talrera.live.module.live.bean.NoticeUserOut;
import com.talrera.live.module.live.bean.PreciousGiftNotice;

public class LiveEvent extends BaseEvent {
    /**
     * Value 100 sits outside the 0 to 12 and -100 event codes, so it cannot be confused with any
     * of them.
     */
    public static final int LIVE_SHOW_CAMERA_DIALOG = 100;
    /**
     * Network change is the only negative code. It differs from the default of -1, so an untouched
     * event is still told apart from a real code.
     */
    public static final int LIVE_EVENT_NET_CHANGE = -100;
    public static final int LIVE_EVENT_FORBID = 0;
    public static final int LIVE_EVENT_FORBID_CANCEL = 1;
    public static final int LIVE_EVENT_ATTENT = 2;
    public static final int LIVE_EVENT_USER_OUT = 3;
    public static final int LIVE_EVENT_LIGHTEN_LOVE = 4;
    public static final int LIVE_EVENT_MOVE_BLACK = 5;
    public static final int LIVE_EVENT_ADD_BLACK = 6;
    public static final int LIVE_EVENT_URL_UNKNOWN = 7;
    public static final int LIVE_EVENT_ANIMATION_OVER_PRECIOUS = 8;
    public static final int LIVE_EVENT_ANIMATION_OVER_NORMAL = 9;
    public static final int LIVE_EVENT_GIFT_POP_DISMISS = 10;
    public static final int LIVE_EVENT_ATTENT_CANCEL = 11;
    public static final int LIVE_EVENT_ACCOUNT_STOLEN = 12;
    /**
     * Starts at -1, a value no constant in this class uses, so -1 means the flag was never set.
     */
    private int showCamera = -1;
    /**
     * Defaults to -1, outside every LIVE_EVENT_* value (-100 and 0 to 12), so a receiver can
     * recognize an event whose id was never assigned.
     */
    private int eventId = -1;
    /**
     * Exposed through isFinish and setIsFinish; the accessor names differ from the field name.
     */
    private boolean finished;
    private NoticeAudienceEnter audienceEnter;
    private NoticeUserOut noticeUserOut;
    private LiveRoom liveRoom;
    private NoticeForbidden noticeForbidden;
    private NoticeGift noticeGift;
    private NoticeDazzle noticeDazzle;
    private PreciousGiftNotice preciousGiftNotice;
    /**
     * A plain username string; this class links it to no event code.
     */
    private String kickOutUsername;

    public boolean isFinish() {
        return finished;
    }

    public void setIsFinish(boolean finished) {
        this.finished = finished;
    }

    public int getShowCamera() {
        return showCamera;
    }

    public void setShowCamera(int showCamera) {
        this.showCamera = showCamera;
    }

    public NoticeAudienceEnter getAudienceEnter() {
        return audienceEnter;
    }

    public void setAudienceEnter(NoticeAudienceEnter audienceEnter) {
        this.audienceEnter = audienceEnter;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public NoticeUserOut getNoticeUserOut() {
        return noticeUserOut;
    }

    public void setNoticeUserOut(NoticeUserOut noticeUserOut) {
        this.noticeUserOut = noticeUserOut;
    }

    public LiveRoom getLiveRoom() {
        return liveRoom;
    }

    public void setLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public NoticeForbidden getNoticeForbidden() {
        return noticeForbidden;
    }

    public void setNoticeForbidden(NoticeForbidden noticeForbidden) {
        this.noticeForbidden = noticeForbidden;
    }

    public NoticeGift getNoticeGift() {
        return noticeGift;
    }

    public void setNoticeGift(NoticeGift noticeGift) {
        this.noticeGift = noticeGift;
    }

    public NoticeDazzle getNoticeDazzle() {
        return noticeDazzle;
    }

    public void setNoticeDazzle(NoticeDazzle noticeDazzle) {
        this.noticeDazzle = noticeDazzle;
    }

    public String getKickOutUsername() {
        return kickOutUsername;
    }

    public void setKickOutUsername(String kickOutUsername) {
        this.kickOutUsername = kickOutUsername;
    }

    public PreciousGiftNotice getPreciousGiftNotice() {
        return preciousGiftNotice;
    }

    public void setPreciousGiftNotice(PreciousGiftNotice preciousGiftNotice) {
        this.preciousGiftNotice = preciousGiftNotice;
    }
}
