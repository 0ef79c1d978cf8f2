/*
 * Parses an organization search reply into SearchOrgResultInfo entries and a paging flag. It sends
 * them with the error code as a SEARCH_ORG event on the gift listener. parseIQPackage resets the
 * list and the flag before startParse. An item start tag fills the current result and its end tag
 * adds it to the list, a more tag sets the flag from its text, and the end of the document calls
 * notifyResult.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.SearchOrgResultInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * @ClassName: GetSearchOrgParser.java
 * @Description: 解析查找所有机构结果的协议处理类
 */
public class GetSearchOrgParser extends IqParserBase implements IqTagDispatcher.IqTagListener {

	private final String parserName = "GetSearchOrgParser";
	private int errorCode;
	private ArrayList<SearchOrgResultInfo> results; // 所有查询结果
	/**
	 * Carries one result from its item start tag to its end tag, where it is added to results.
	 */
	private SearchOrgResultInfo currentResult; // 当前查询结果
	private boolean more;
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			GiftListener giftListener) throws Exception {
		listener = giftListener;
		errorCode = 0;
		results = new ArrayList<SearchOrgResultInfo>();
		more = false;
		startParse(iqPacket, xmlData, this);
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
		if ("item".equals(tagName)) {
			currentResult = new SearchOrgResultInfo();
			currentResult.setOrgId(readAttribute("id"));
			currentResult.setOrgSmallLog(readAttribute("logo"));
			currentResult.setOrgLargeLog(readAttribute("largelogo"));
			currentResult.setOrgName(readAttribute("name"));
			currentResult.setOrgNameColor(readAttribute("namecolor"));
			currentResult.setOrgWeekGp(readAttribute("weekgp"));
			// Level is the only field parsed as a number and falls back to 0; names, logos, weekly
			// points and member counts stay raw strings.
			currentResult.setOrgLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0));
			currentResult.setOrgLevelTitle(readAttribute("leveltitle"));
			currentResult.setOrgCurnum(readAttribute("curnum"));
			currentResult.setOrgMaxNum(readAttribute("maxnum"));
		} else if ("more".equals(tagName)) {
			// Only the exact text "true" means more pages; any other text, including "TRUE", sets
			// the flag false.
			String moreText = readText();
			if ("true".equals(moreText)) {
				more = true;
			} else {
				more = false;
			}
		}
	}

	@Override
	public void processEndTag(String tagName) {
		if ("item".equals(tagName)) {
			results.add(currentResult);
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
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent e = new ALXmppEvent(ALXmppEventType.SEARCH_ORG);
			// errorCode stays 0 here unless an error tag arrived, since parseIQPackage resets it.
			e.setResponseCode(errorCode);
			e.setData(results);
			e.setBoolean(more);
			listener.onXmppEvent(e);
		}
	}
}
