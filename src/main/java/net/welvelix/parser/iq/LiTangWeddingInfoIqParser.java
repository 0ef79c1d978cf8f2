/*
 * Builds a list of WeddingListInfo entries from a wedding-info IQ result and sends it to the gift
 * listener. parseIQPackage resets the code, the more flag and the list, then passes this object to
 * startParse as its tag listener. Each item element becomes one entry with both partners' data, a
 * status, a formatted date and flags, while a more element can set the paging flag.
 * processEndDocument sends a GET_LITANG_WED_INFO event carrying the code, the list and the flag.
 */
package net.welvelix.parser.iq;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.WeddingListInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class LiTangWeddingInfoIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String parserName = "LiTangWedParser";
	
	private final String errorTag = "error";
	
	private int responseCode;
	private boolean hasMore = false;
	private ArrayList<WeddingListInfo> weddingList;
	
	public LiTangWeddingInfoIqParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		// hasMore is reset here, so each response reports only its own more flag.
		hasMore = false;
		responseCode = 0;
		// A new list is made for each parse, so the list handed to an earlier event is not
		// appended to.
		weddingList = new ArrayList<WeddingListInfo>();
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
			info.status = NumberParseUtil.parseIntOrDefault(readAttribute("status"), 0);
			info.requestJid = readAttribute("applicant");
			info.loverJid = readAttribute("destuser");
			long dateline = NumberParseUtil.parseLongWithFallback(readAttribute("dateline"), 0);
			// A zero or unparsable dateline leaves wedDate unassigned rather than formatting the
			// epoch.
			if (dateline != 0) {
				info.wedDate = formatWeddingDate(dateline);
			}
			info.husFamLev = NumberParseUtil.parseIntOrDefault(readAttribute("husfam"), 0);
			info.wifeFamLev = NumberParseUtil.parseIntOrDefault(readAttribute("wifefam"), 0);
			// The verification flags are set only when the value is exactly "1"; any other value
			// leaves them at WeddingListInfo's own value.
			if ("1".equals(readAttribute("husvauth"))) {
				info.husIsVath = true;
			}
			
			if ("1".equals(readAttribute("wifevauth"))) {
				info.wifeIsVath = true;
			}
			
			// invited is always set explicitly, and only the exact text "true" gives true, so a
			// missing attribute yields false.
			if("true".equals(readAttribute("invited"))){
				info.setInvited(true);
			}else{
				info.setInvited(false);
			}
			
			weddingList.add(info);
		} else if ("more".equals(tag)) {
			// Here the more flag comes from the text of a more element, while the rank list
			// parsers read a more attribute on items.
			String more = readText();
			if ("true".equals(more)) {
				this.hasMore = true;
			}
		}
	}

	// dateline is given in seconds
	private String formatWeddingDate(long dateline) {

		// The seconds are converted to milliseconds in long arithmetic. The pattern puts the time
		// and the date on two lines, so a dateline of 3600 prints as 01:00, a newline, then
		// 1970-01-01 under UTC.
		Date date = new Date(1000 * dateline);
		SimpleDateFormat tempSimpleDateFormat = new SimpleDateFormat(
				"HH:mm\nyyyy-MM-dd");
		return tempSimpleDateFormat.format(date);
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
			ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.GET_LITANG_WED_INFO);
			evt.setResponseCode(this.responseCode);
			evt.setData(this.weddingList);
			evt.setBoolean(this.hasMore);
			listener.onXmppEvent(evt);
		}
	}

}
