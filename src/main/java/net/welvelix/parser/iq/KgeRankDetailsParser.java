/*
 * Builds a KgeRankInfo from an IQ result. An items tag sets the more flag and opens a fresh list;
 * each item tag builds one ranked entry, which its end tag appends, and the closing items tag
 * attaches the list. A mine tag writes the requesting user's own standing straight onto rankInfo.
 * parseIQPackage stores the callback, zeroes responseCode and creates a new rankInfo before
 * startParse. An error tag's code sets responseCode, and at document end notifyResult sends the
 * code and rankInfo in one ORG_K_GE_RANK event.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.KgeRankForDetailsInfo;
import net.dalrira.KgeRankInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class KgeRankDetailsParser extends IqParserBase implements IqTagDispatcher.IqTagListener{

	private KgeRankInfo rankInfo;
	private KgeRankForDetailsInfo currentDetail;
	private ArrayList<KgeRankForDetailsInfo> detailsList;
	private final String parserTag = "GetKgeDetailsParser";
	private final String errorTag = "error";
	/**
	 * Stays 0 unless an error tag supplies a code.
	 */
	private int responseCode;
	
	public KgeRankDetailsParser() {
		
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder packetHolder, String packet,
			GiftListener callBack) throws Exception {
		this.listener = callBack;
		responseCode = 0;
		// A fresh object per call keeps mine fields and lists from a previous packet out of this
		// one.
		rankInfo = new KgeRankInfo();
		startParse(packetHolder, packet, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String code = readAttribute("code");
			responseCode = NumberParseUtil.parseIntOrDefault(code, 0);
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
		if ("items".equals(tag)) {
			String more = readAttribute("more");
			// Only the exact string "true" sets more; any other value or a missing attribute gives
			// false.
			if ("true".equals(more)) {
				rankInfo.setMore(true);
			}else {
				rankInfo.setMore(false);
			}
			// Each items tag replaces the list, so entries from an earlier items block are not
			// added to this one.
			detailsList = new ArrayList<KgeRankForDetailsInfo>();
		}else if ("item".equals(tag)) {
			currentDetail = new KgeRankForDetailsInfo();
			currentDetail.bubble = readAttribute("bubble");
			currentDetail.setJid(readAttribute("jid"));
			currentDetail.setNick(readAttribute("nick"));
			currentDetail.setAvatar(readAttribute("avatar"));
			currentDetail.setScore(readAttribute("score"));
			// Rank, famouslevel, vauthed and viplevel are ints parsed with 0 as the fallback,
			// while score stays the string as read.
			currentDetail.setRank(NumberParseUtil.parseIntOrDefault(readAttribute("rank"), 0));
			currentDetail.setOrgId(readAttribute("orgid"));
			currentDetail.setOrgName(readAttribute("orgname"));
			currentDetail.setFamouslevel(NumberParseUtil.parseIntOrDefault(readAttribute("famouslevel"), 0));
			currentDetail.setVauthed(NumberParseUtil.parseIntOrDefault(readAttribute("vauthed"), 0));
			currentDetail.setViplevel(NumberParseUtil.parseIntOrDefault(readAttribute("viplevel"), 0));
		}else if ("mine".equals(tag)) {
			String myJid = readAttribute("jid");
			rankInfo.setMyJid(myJid);
			// TextUtils.isEmpty is true for both null and "", so a mine tag with no jid attribute,
			// or with jid="", sets mineNull to true, and any non-empty jid sets it false.
			if (TextUtils.isEmpty(rankInfo.getMyJid())) {
				rankInfo.setMineNull(true);
			}else {
				rankInfo.setMineNull(false);
			}
			// These fields are read whether or not mineNull was set, so with an empty jid they
			// hold whatever the tag carries.
			rankInfo.setMyNick(readAttribute("nick"));
			rankInfo.setMyAvatar(readAttribute("avatar"));
			rankInfo.setMyScore(readAttribute("score"));
			// Unlike an item's rank, myRank is kept as the raw string.
			rankInfo.setMyRank(readAttribute("rank"));
			rankInfo.setMyOrgId(readAttribute("orgid"));
			rankInfo.setMyOrgName(readAttribute("orgname"));
			// Every level below is an int parsed with 0 as the fallback.
			rankInfo.setFamousLevel(NumberParseUtil.parseIntOrDefault(readAttribute("famouslevel"), 0));
			rankInfo.setVauthed(NumberParseUtil.parseIntOrDefault(readAttribute("vauthed"), 0));
			rankInfo.setVipLevel(NumberParseUtil.parseIntOrDefault(readAttribute("viplevel"), 0));
			rankInfo.setMeiliLevel(NumberParseUtil.parseIntOrDefault(readAttribute("meililevel"), 0));
			rankInfo.setAreaMeiliLevel(NumberParseUtil.parseIntOrDefault(readAttribute("areameililevel"), 0));
			rankInfo.setNvshenLevel(NumberParseUtil.parseIntOrDefault(readAttribute("nvshenlevel"), 0));
			rankInfo.setAreaNvshenLevel(NumberParseUtil.parseIntOrDefault(readAttribute("areanvshenlevel"), 0));
		}
	}

	@Override
	public void processEndTag(String tag) {
		if ("items".equals(tag)) {
			// The list is attached only when items closes, holding every entry appended since the
			// items start tag.
			rankInfo.setKgeRankForDetailsInfoList(detailsList);
		}else if ("item".equals(tag)) {
			// The entry is appended at its end tag, after all its attributes were read at the
			// start tag.
			detailsList.add(currentDetail);
		}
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
		// The base handling runs before the event, which is sent only when a callback exists.
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.ORG_K_GE_RANK);
			event.setResponseCode(responseCode);
			event.setData(rankInfo);
			listener.onXmppEvent(event);
		}
	}

}
