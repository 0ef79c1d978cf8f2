/*
 * Parses one page of the wedding ranking into WeddingListInfo entries, plus the caller's own rank
 * and a paging flag. parseIQPackage resets all state and passes this object to startParse as its
 * tag listener. item, my and items elements then fill the list, the own rank and the flag.
 * processEndDocument sends a GET_LITANG_WED_RANK_LIST event with the code, the list, the flag and
 * the own rank.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.WeddingListInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class LiTangWeddingRankListIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String parserName = "LiTangWedRankListParser";
	
	private final String errorTag = "error";
	
	private int responseCode;
	private boolean hasMore = false;
	private String myRank = "-1";
	private ArrayList<WeddingListInfo> weddingRankList;
	public LiTangWeddingRankListIqParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		responseCode = 0;
		weddingRankList = new ArrayList<WeddingListInfo>();
		// myRank starts as "-1" at construction but is reset to "" for every parse, so a response
		// without a my element reports an empty rank, not "-1".
		this.myRank = "";
		this.hasMore = false;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			this.responseCode = NumberParseUtil.parseIntOrDefault(readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {}

	@Override
	public void processGetStartTag(String tag) {}

	@Override
	public void processResultStartTag(String tag) {
		if ("item".equals(tag)) {
			WeddingListInfo info = new WeddingListInfo();
			info.marryId = readAttribute("id");
			info.husJid = readAttribute("husjid");
			info.husNick = readAttribute("husnick");
			info.husAvatar = readAttribute("husavatar");
			info.wifeJid = readAttribute("wifejid");
			info.wifeNick = readAttribute("wifenick");
			info.wifeAvatar = readAttribute("wifeavatar");
			// Rank, level text, colour and days are kept as raw strings and are not parsed as
			// numbers.
			info.index = readAttribute("rank");
			info.wedLevel = readAttribute("levtext");
			info.color = readAttribute("color");
			info.days = readAttribute("days");
			info.husFamLev = NumberParseUtil.parseIntOrDefault(readAttribute("husfam"), 0);
			info.wifeFamLev = NumberParseUtil.parseIntOrDefault(readAttribute("wifefam"), 0);
			// Each verification flag is set only for the exact value "1".
			if ("1".equals(readAttribute("husvauth"))) {
				info.husIsVath = true;
			}
			
			if ("1".equals(readAttribute("wifevauth"))) {
				info.wifeIsVath = true;
			}
			weddingRankList.add(info);
		} else if ("my".equals(tag)) {
			// Each my element overwrites the rank, so if several arrive the last one wins.
			myRank = readAttribute("rank");
		} else if ("items".equals(tag)) {
			String more = readAttribute("more");
			if ("true".equals(more)) {
				this.hasMore = true;
			}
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
		this.notifyResult();
	}
	
	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.GET_LITANG_WED_RANK_LIST);
			evt.setResponseCode(this.responseCode);
			evt.setData(this.weddingRankList);
			evt.setBoolean(this.hasMore);
			// The caller's own rank is carried in the event's first string field.
			evt.setStrData1(this.myRank);
			listener.onXmppEvent(evt);
		}
	}

}
