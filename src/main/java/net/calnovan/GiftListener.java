/*
 * Callback contract for gift-list and horse-rank query results and raw XMPP events; each load
 * callback passes a result code together with its lists.
 */
package net.calnovan;

import java.util.ArrayList;

import net.dalrira.GiftCategory;
import net.dalrira.Gifts;
import net.dalrira.HorseRankDetail;

/**
 * 礼物/马匹排行 IQ 返回回调
 */
public interface GiftListener {

    void onXmppEvent(ALXmppEvent xmppEvent);

    void onGiftsLoaded(int code, ArrayList<Gifts> lists, ArrayList<GiftCategory> categroys);

    void onHorseRankLoaded(int code, ArrayList<HorseRankDetail> lists, boolean hasMore, String clubRank);

}
