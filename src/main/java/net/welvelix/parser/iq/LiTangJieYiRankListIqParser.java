/*
 * Collects JieYi rank entries from an IQ result into a list of JieYiInfo and hands the list to the
 * gift listener. parseIQPackage resets the code, the list and the more flag, then gives this
 * object to startParse as its tag listener. Each item element adds one entry, and an items element
 * can set the more flag. processEndDocument then sends a GET_LITANG_JIEYI_RANK_LIST event with the
 * code, the flag and the list.
 */
package net.welvelix.parser.iq;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.JieYiInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class LiTangJieYiRankListIqParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String parserName = "LiTangJieYiRankListParser";
	
	private final String errorTag = "error";
	
	private int responseCode;
	private boolean hasMore = false;
	private ArrayList<JieYiInfo> infoList;
	
	public LiTangJieYiRankListIqParser() {
	}
	
	@Override
	public void parseIQPackage(IqPacketHolder holder, String data, GiftListener listener)
			throws Exception {
		this.listener = listener;
		responseCode = 0;
		// A new list is made for each parse, so an event sent earlier keeps its own list and its
		// entries are not mixed into this one.
		infoList = new ArrayList<JieYiInfo>();
		hasMore = false;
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

	// dateline is given in seconds
	private String formatDate(long dateline) {

		// dateline is a long, so 1000 * dateline is computed in long arithmetic. For example,
		// 86400 seconds becomes 86400000 ms, which SimpleDateFormat renders in the JVM default
		// time zone as 1970-01-02 under UTC.
		Date date = new Date(1000 * dateline);
		SimpleDateFormat tempSimpleDateFormat = new SimpleDateFormat(
				"yyyy-MM-dd");
		return tempSimpleDateFormat.format(date);
	}
	
	
	@Override
	public void processResultStartTag(String tag) {
		
		if ("item".equals(tag)) {
			JieYiInfo info = new JieYiInfo();
			long dateline = NumberParseUtil.parseLongWithFallback(readAttribute("dateline"), 0);
			// A missing or unparsable dateline yields the passed default 0, and dateLine is then
			// left unassigned instead of being formatted as the epoch.
			if (dateline != 0) {
				info.dateLine = formatDate(dateline);
			}
			info.desc = readAttribute("desc");
			info.nickS = readAttribute("nicks");
			infoList.add(info);
		} else if ("items".equals(tag)) {
			String more = readAttribute("more");
			// Only the exact string "true" sets the flag, and nothing clears it again during the
			// same parse.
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
			ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.GET_LITANG_JIEYI_RANK_LIST);
			evt.setResponseCode(this.responseCode);
			evt.setBoolean(this.hasMore);
			evt.setData(this.infoList);
			
			listener.onXmppEvent(evt);
		}
	}

}
