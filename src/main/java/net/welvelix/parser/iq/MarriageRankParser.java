/*
 * Parses a marriage ranking reply into a MarriageRank. The my element and each item element are
 * read through parseRankData, and the items' more attribute sets the paging flag. The my entry
 * becomes the caller's own rank data, and item entries are appended to the rank list in document
 * order. At document end, notifyResult sends the rank object with the error code as a
 * GET_MARRIAGE_RANK_LIST event.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.MarriageRank;
import net.dalrira.MarriageRankData;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class MarriageRankParser extends IqParserBase implements IqTagDispatcher.IqTagListener
{
	private MarriageRank marriageRank;

	
	public MarriageRankParser() 
	{}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener) throws Exception {
		
		
		this.errorCode = 0;
		// A new MarriageRank per parse means the item list from an earlier reply is not appended
		// to.
		marriageRank = new MarriageRank();
		this.listener = listener;
		
		startParse(holder, data, this);
		
	}

	private final String errorTag = "error";
	@Override
	public void processErrorStartTag(String tag) 
	{
		if (tag.equals(errorTag)) 
		{
			String codeStr = readAttribute("code");
			errorCode = NumberParseUtil.parseIntOrDefault(codeStr, 0);
		}
	}

	@Override
	public void processSetStartTag(String tag) {
		
	}

	@Override
	public void processGetStartTag(String tag) {
		
	}

	@Override
	public void processResultStartTag(String tag) 
	{
		
		if ("my".equals(tag)) 
		{
			// my and item carry the same attribute set, so both go through parseRankData.
			marriageRank.setMyRankData(parseRankData());
		}else if ("items".equals(tag)) 
		{
			String more = readAttribute("more");
			// Only the exact string "true" means more entries exist; any other value or a missing
			// attribute gives false.
			if ("true".equals(more))
			{
				marriageRank.setHasMore(true);
			}else 
			{
				marriageRank.setHasMore(false);
			}
		}else if ("item".equals(tag)) 
		{
			// Entries are appended in the order the item elements appear, so list position follows
			// the document order.
			marriageRank.getRankDatas().add(parseRankData());
		}
	}

	/**
	 * This reads attributes of the element currently being dispatched, so it is valid only when
	 * called from a start-tag handler. rank stays a string, while gold, jindou and participant are
	 * parsed as ints that fall back to 0; for example, gold="x" becomes 0.
	 */
	private MarriageRankData parseRankData()
	{
		MarriageRankData marriageRankData = new MarriageRankData();
		marriageRankData.setRank(readAttribute("rank"));
		marriageRankData.setMarryid(readAttribute("marryid"));
		marriageRankData.setHusjid(readAttribute("husjid"));
		marriageRankData.setHusnick(readAttribute("husnick"));
		marriageRankData.setHusavatar(readAttribute("husavatar"));
		marriageRankData.setWifejid(readAttribute("wifejid"));
		marriageRankData.setWifenick(readAttribute("wifenick"));
		marriageRankData.setWifeavatar(readAttribute("wifeavatar"));
		marriageRankData.setGold(NumberParseUtil.parseIntOrDefault(readAttribute("gold"), 0));
		marriageRankData.setJindou(NumberParseUtil.parseIntOrDefault(readAttribute("jindou"), 0));
		marriageRankData.setParticipant(NumberParseUtil.parseIntOrDefault(readAttribute("participant"), 0));
		marriageRankData.setGift(readAttribute("gift"));
		return marriageRankData;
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
		super.notifyResult();
		if (listener != null) 
		{
			// The response code and the whole rank object travel together in one event.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_MARRIAGE_RANK_LIST);
			event.setResponseCode(errorCode);
			event.setData(marriageRank);
			listener.onXmppEvent(event);
		}
	}
}
