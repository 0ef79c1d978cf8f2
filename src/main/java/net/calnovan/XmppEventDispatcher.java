/*
 * Receives gift, horse-rank and generic XMPP callbacks and wraps each result as an ALXmppEvent. It
 * posts each event under what code 10086 to an XmppEventHandler created in the constructor, so
 * handling runs on that handler's looper thread, not the caller's. Gift results update the local
 * database before the event is posted.
 */
package net.calnovan;

import android.os.Handler;
import android.os.Message;

import com.elvavan.cnmeach.App;

import java.util.ArrayList;

import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.dalrira.HorseRankDetail;

/**
 * 分发服务器返回的Iq
 *
 */
public class XmppEventDispatcher implements GiftListener {

    public XmppEventDispatcher() {
        // The handler binds to the looper of the thread that constructs this dispatcher.
        this.handler = new XmppEventHandler(this);
    }

    private Handler handler;
    private final int whatCode = 10086;

    /**
     * synchronized serializes posts that arrive from several callback threads; the event travels
     * in msg.obj.
     */
    private synchronized void postEvent(Object event) {
        Message msg = this.handler.obtainMessage(whatCode);
        msg.obj = event;

        handler.sendMessage(msg);

    }

    @Override
    public void onGiftsLoaded(int responseCode, ArrayList<Gifts> gifts,
                              ArrayList<GiftCategory> categories) {
        ALXmppEvent event = new ALXmppEvent(
                ALXmppEventType.XMPP_UPDATE_LOCAL_GIFT_EVENT);
        event.setResponseCode(responseCode);
        // The database changes only for responseCode 0 and non-empty lists, but the event is
        // posted for every code, so failures reach the handler too.
        if (responseCode == 0) {
            if (gifts != null && gifts.size() > 0) {
                App.dbUtil.updateGifts(gifts);
            }
            if (categories != null && categories.size() > 0) {
                App.dbUtil.updateGiftCategory(categories);
            }
        }

        postEvent(event);

    }

    @Override
    public void onHorseRankLoaded(int responseCode,
                                  ArrayList<HorseRankDetail> details, boolean hasMore,
                                  String clubRank) {

        ALXmppEvent event = new ALXmppEvent(
                ALXmppEventType.XMPP_HORSE_MATCH_RANK_DETAIL_EVENT);
        event.setResponseCode(responseCode);
        event.setData(details);
        event.setBoolean(hasMore);
        event.setStrData1(clubRank);

        postEvent(event);

    }

    @Override
    public void onXmppEvent(ALXmppEvent event) {

        postEvent(event);
    }

}
