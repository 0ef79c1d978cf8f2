/*
 * Turns a rank-info IQ reply into one MyHotListInfo and hands it to a GiftListener as an
 * XMPP_GET_MY_HOT_RANK_INFO event. parseIQPackage resets the per-reply state and calls startParse
 * with this object as the tag listener. Result start tags then fill the info object, an "error"
 * tag records its code, and processEndDocument sends the event. One flag, switched by the
 * "rankall" and "rankarea" section tags, decides whether each later metric tag fills a global slot
 * or a zone slot.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MyHotListInfo;
import net.dalrira.MyHotRankDetailsInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class HotRankParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	/**
	 * Result for the reply being parsed. It is replaced on each parseIQPackage call, so an event
	 * delivered earlier still points at its own instance.
	 */
	private MyHotListInfo hotListInfo;

	/**
	 * Section flag: true after a "rankall" start tag and false after "rankarea". Metric tags that
	 * come before either section tag fill the zone fields, because the flag starts false.
	 */
	private boolean inGlobalRank = false;

	@Override
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String data,
			GiftListener callback) throws Exception {
		// Reset before parsing so that a reused parser does not carry a previous reply's error
		// code or section flag into this one.
		this.errorCode = 0;
		this.listener = callback;
		this.hotListInfo = null;
		hotListInfo = new MyHotListInfo();
		inGlobalRank = false;

		startParse(iqPacketHolder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals("error")) {
			// The code attribute is parsed through parseIntOrDefault with 0 as the fallback, which
			// is also the "no error" value set at reset.
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {

	}

	@Override
	public void processGetStartTag(String tag) {

	}

	@Override
	public void processResultStartTag(String tag) {

		// Default for this call. Each metric branch sets it to true only when its rank attribute
		// is anything other than the exact string "-1". For example, rank="-1" gives false and
		// rank="12" gives true.
		boolean isRank = false;

		// Section tags carry no data. They only switch inGlobalRank, which stays set until the
		// other section tag arrives, because processEndTag never clears it.
		if ("rankall".equals(tag)) {
			inGlobalRank = true;
		} else if ("rankarea".equals(tag)) {
			inGlobalRank = false;
		} else if ("rich".equals(tag)) {
			String goldConsume = readAttribute("consumgold");
			String rank = readAttribute("rank");

			if (!rank.equals("-1")) {
				isRank = true;
			}

			String trend = readAttribute("trend");
			String gap = readAttribute("gap");

			// A new details object replaces any earlier one in the same slot, so if a "rich" tag
			// repeats within one section, only the last one's values remain.
			if (inGlobalRank) {
				hotListInfo.globalWeekRich = new MyHotRankDetailsInfo();
				hotListInfo.globalWeekRich.consumgold = goldConsume;
				hotListInfo.globalWeekRich.gap = gap;
				hotListInfo.globalWeekRich.rankValue = rank;
				hotListInfo.globalWeekRich.trend = trend;
				hotListInfo.globalWeekRich.isRank = isRank;
			} else {
				hotListInfo.zoneWeekRich = new MyHotRankDetailsInfo();
				hotListInfo.zoneWeekRich.consumgold = goldConsume;
				hotListInfo.zoneWeekRich.gap = gap;
				hotListInfo.zoneWeekRich.rankValue = rank;
				hotListInfo.zoneWeekRich.trend = trend;
				hotListInfo.zoneWeekRich.isRank = isRank;
			}
		} else if ("goddness".equals(tag)) {
			// Goddess entries keep their score in points rather than consumgold. The other four
			// values follow the same pattern as the "rich" branch.
			String points = readAttribute("points");
			String rank = readAttribute("rank");

			if (!rank.equals("-1")) {
				isRank = true;
			}

			String trend = readAttribute("trend");
			String gap = readAttribute("gap");
			if (inGlobalRank) {
				hotListInfo.globalWeekGoddness = new MyHotRankDetailsInfo();
				hotListInfo.globalWeekGoddness.points = points;
				hotListInfo.globalWeekGoddness.rankValue = rank;
				hotListInfo.globalWeekGoddness.gap = gap;
				hotListInfo.globalWeekGoddness.trend = trend;
				hotListInfo.globalWeekGoddness.isRank = isRank;
			} else {
				hotListInfo.zoneWeekGoddness = new MyHotRankDetailsInfo();
				hotListInfo.zoneWeekGoddness.points = points;
				hotListInfo.zoneWeekGoddness.rankValue = rank;
				hotListInfo.zoneWeekGoddness.gap = gap;
				hotListInfo.zoneWeekGoddness.trend = trend;
				hotListInfo.zoneWeekGoddness.isRank = isRank;
			}
		} else if ("goddnesstotal".equals(tag)) {
			String points = readAttribute("points");
			String rank = readAttribute("rank");

			if (!rank.equals("-1")) {
				isRank = true;
			}

			String trend = readAttribute("trend");
			String gap = readAttribute("gap");

			if (inGlobalRank) {
				hotListInfo.globalTotalGoddness = new MyHotRankDetailsInfo();
				hotListInfo.globalTotalGoddness.points = points;
				hotListInfo.globalTotalGoddness.rankValue = rank;
				hotListInfo.globalTotalGoddness.isRank = isRank;
				hotListInfo.globalTotalGoddness.gap = gap;
				hotListInfo.globalTotalGoddness.trend = trend;
			} else {
				hotListInfo.zoneTotalGoddness = new MyHotRankDetailsInfo();
				hotListInfo.zoneTotalGoddness.points = points;
				hotListInfo.zoneTotalGoddness.rankValue = rank;
				hotListInfo.zoneTotalGoddness.isRank = isRank;
				hotListInfo.zoneTotalGoddness.gap = gap;
				hotListInfo.zoneTotalGoddness.trend = trend;
			}

		} else if ("glamour".equals(tag)) {
			String glamourVal = readAttribute("glamourval");
			String rank = readAttribute("rank");

			if (!rank.equals("-1")) {
				isRank = true;
			}

			String trend = readAttribute("trend");
			String gap = readAttribute("gap");

			if (inGlobalRank) {
				hotListInfo.globalWeekGlamour = new MyHotRankDetailsInfo();
				hotListInfo.globalWeekGlamour.glamourval = glamourVal;
				hotListInfo.globalWeekGlamour.rankValue = rank;
				hotListInfo.globalWeekGlamour.isRank = isRank;
				hotListInfo.globalWeekGlamour.gap = gap;
				hotListInfo.globalWeekGlamour.trend = trend;
			} else {
				hotListInfo.zoneWeekGlamour = new MyHotRankDetailsInfo();
				hotListInfo.zoneWeekGlamour.glamourval = glamourVal;
				hotListInfo.zoneWeekGlamour.rankValue = rank;
				hotListInfo.zoneWeekGlamour.isRank = isRank;
				hotListInfo.zoneWeekGlamour.gap = gap;
				hotListInfo.zoneWeekGlamour.trend = trend;
			}
		} else if ("glamourtotal".equals(tag)) {
			String glamourVal = readAttribute("glamourval");
			String rank = readAttribute("rank");

			if (!rank.equals("-1")) {
				isRank = true;
			}

			String trend = readAttribute("trend");
			String gap = readAttribute("gap");

			if (inGlobalRank) {
				hotListInfo.globalTotalGlamour = new MyHotRankDetailsInfo();
				hotListInfo.globalTotalGlamour.glamourval = glamourVal;
				hotListInfo.globalTotalGlamour.rankValue = rank;
				hotListInfo.globalTotalGlamour.isRank = isRank;
				hotListInfo.globalTotalGlamour.gap = gap;
				hotListInfo.globalTotalGlamour.trend = trend;
			} else {
				hotListInfo.zoneTotalGlamour = new MyHotRankDetailsInfo();
				hotListInfo.zoneTotalGlamour.glamourval = glamourVal;
				hotListInfo.zoneTotalGlamour.rankValue = rank;
				hotListInfo.zoneTotalGlamour.isRank = isRank;
				hotListInfo.zoneTotalGlamour.gap = gap;
				hotListInfo.zoneTotalGlamour.trend = trend;
			}
		} else if ("rookie".equals(tag)) {
			// "rookie" reads its score from glamourval, as the glamour branches do, and fills only
			// weekly slots.
			String glamourVal = readAttribute("glamourval");
			String rank = readAttribute("rank");

			if (!rank.equals("-1")) {
				isRank = true;
			}

			String trend = readAttribute("trend");
			String gap = readAttribute("gap");

			if (inGlobalRank) {
				hotListInfo.globalWeekRookie = new MyHotRankDetailsInfo();
				hotListInfo.globalWeekRookie.glamourval = glamourVal;
				hotListInfo.globalWeekRookie.rankValue = rank;
				hotListInfo.globalWeekRookie.isRank = isRank;
				hotListInfo.globalWeekRookie.gap = gap;
				hotListInfo.globalWeekRookie.trend = trend;
			} else {
				hotListInfo.zoneWeekRookie = new MyHotRankDetailsInfo();
				hotListInfo.zoneWeekRookie.glamourval = glamourVal;
				hotListInfo.zoneWeekRookie.rankValue = rank;
				hotListInfo.zoneWeekRookie.isRank = isRank;
				hotListInfo.zoneWeekRookie.gap = gap;
				hotListInfo.zoneWeekRookie.trend = trend;
			}
		} else if ("myarea".equals(tag)) {
			// "myarea" takes the element's text rather than an attribute, and is stored whatever
			// the section flag is.
			hotListInfo.myZone = readText();
		}
	}

	@Override
	public void processEndTag(String tag) {

	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		// With no listener the parsed result is dropped. Otherwise the event carries both the
		// error code and the info object, even when an error tag was present.
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_GET_MY_HOT_RANK_INFO);
			event.setResponseCode(errorCode);
			event.setData(hotListInfo);
			listener.onXmppEvent(event);
		}
	}

}
