/*
 * Gathers one ranking page from a result IQ. The maintype, area and scope texts go into a
 * RankData, each item element becomes a RankingUser, and the items element's more attribute sets a
 * has-more flag. The my element gives the user's own rank and gap. parseIQPackage resets all of
 * this, plus the error code, before startParse. The document end sends everything in one
 * GET_RANK_DATA event carrying the RankData, the user list, the flag, the rank and the gap.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.RankData;
import net.dalrira.RankingUser;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class RankDataParser extends IqParserBase implements IqTagListener {
	private ArrayList<RankingUser> rankingUsers;
	private RankData rankData;
	private String gap;

	private final String errorTag = "error";
	private final String itemTag = "item";
	/**
	 * Holds only the user being built inside parseRankingUser; it is added to the list at the end
	 * of that method and replaced on the next item.
	 */
	private RankingUser currentUser = null;
	private boolean moreFlag = false;
	/**
	 * -1 means no rank. It is both the reset value and the default passed to parseIntOrDefault for
	 * the my element's rank attribute.
	 */
	private int myRank = -1;

	public RankDataParser() {
		super();
	}

	@Override
	public void parseIQPackage(IqPacketHolder iq, String packageData, GiftListener listener) throws Exception {
		rankingUsers = new ArrayList<RankingUser>();
		rankData = new RankData();
		currentUser = null;
		moreFlag = false;
		myRank = -1;
		gap = "";

		errorCode = 0;
		this.listener = listener;

		startParse(iq, packageData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {
			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if (itemTag.equals(tagName)) {
			parseRankingUser();
		} else if ("items".equals(tagName)) {
			parseMoreFlag();
		} else if ("maintype".equals(tagName)) {
			rankData.setRanking(readText());
		} else if ("area".equals(tagName)) {
			rankData.setArea(readText());
		} else if ("scope".equals(tagName)) {
			rankData.setScope(readText());
		} else if ("my".equals(tagName)) {
			myRank = NumberParseUtil.parseIntOrDefault(readAttribute("rank"), -1);
			gap = readAttribute("gap");
		}
	}

	@Override
	public void processEndTag(String tagName) {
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
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_RANK_DATA);
			event.setResponseCode(errorCode);
			event.setData(rankData);
			event.setData1(rankingUsers);
			event.setBoolean(moreFlag);
			event.setIntData(myRank);
			event.setStrData1(gap);
			listener.onXmppEvent(event);
		}
	}

	private void parseRankingUser() {
		currentUser = new RankingUser();
		currentUser.setJid(readAttribute("jid"));
		currentUser.setNick(readAttribute("nick"));
		currentUser.setAvatar(readAttribute("avatar"));
		currentUser.age = NumberParseUtil.parseIntOrDefault(readAttribute("age"), 0);
		currentUser.setExplevel(NumberParseUtil.parseIntOrDefault(readAttribute("explevel"), 0));
		currentUser.setFamousLevel(NumberParseUtil.parseIntOrDefault(readAttribute("famouslevel"), 0));
		currentUser.setShenLevel(NumberParseUtil.parseIntOrDefault(readAttribute("shen"), 0));
		currentUser.setSex(readAttribute("sex"));
		currentUser.setGaveGifts(readAttribute("gavegifts"));
		currentUser.setGavePoints(readAttribute("gavepoints"));
		currentUser.setGotGifts(readAttribute("gotgifts"));
		currentUser.setGotPoints(readAttribute("gotpoints"));
		currentUser.setPopularity(readAttribute("popularity"));
		currentUser.setTotalcost(readAttribute("totalcost"));
		// totalsup and weeksup are read as longs with 0 as the fallback, unlike the levels above,
		// which are read as ints.
		currentUser.setTotalsup(NumberParseUtil.parseLongWithFallback(readAttribute("totalsup"), 0));
		currentUser.setWeeksup(NumberParseUtil.parseLongWithFallback(readAttribute("weeksup"), 0));
		currentUser.setShowRoomId(readAttribute("roomid"));
		currentUser.setShowHost(readAttribute("host"));
		currentUser.setShowPort(readAttribute("port"));
		String temp = readAttribute("viplevel");

		// viplevel is set only when it is non-empty and made entirely of digits; otherwise the
		// RankingUser keeps the value it was constructed with. A digit string beyond int range,
		// such as 99999999999, makes Integer.parseInt throw NumberFormatException.
		if (!StringUtil.isEmpty(temp) && temp.matches("\\d*")) {
			currentUser.setVipLevel(Integer.parseInt(temp));
		}

		temp = readAttribute("vauthed");
		// The same digit check for vauthed, written as an explicit null and length test in place
		// of StringUtil.isEmpty.
		if (temp != null && temp.length() > 0 && temp.matches("\\d*")) {
			currentUser.setVauthed(Integer.parseInt(temp));
		}

		currentUser.setGlamour(readAttribute("glamour"));

		// Saddle name and level are stored as raw strings on the object returned by getSaddle.
		currentUser.getSaddle().setSaddle(readAttribute("saddle"));
		currentUser.getSaddle().setSdLevel(readAttribute("sdlev"));
		currentUser.rank = NumberParseUtil.parseIntOrDefault(readAttribute("rank"), 0);
		currentUser.flowers = readAttribute("flowers");
		currentUser.praise = readAttribute("praise");
		
		rankingUsers.add(currentUser);
	}

	private void parseMoreFlag() {
		// A missing "more" attribute leaves the flag false.
		// Only the exact lowercase "true" sets the flag.
		if ("true".equals(readAttribute("more"))) {
			moreFlag = true;
		}
	}
}
