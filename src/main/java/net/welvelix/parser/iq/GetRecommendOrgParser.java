/*
 * Parses the recommended-organization reply into a list of RecommendOrgInfo entries plus one newly
 * added Organization. It passes both, with the error code, to onGetRecommendOrgResult. An item
 * start tag creates the current entry and the matching end tag commits it to the list. The end of
 * the document fires the callback.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.Organization;
import net.dalrira.RecommendOrgInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * @ClassName: GetRecommendOrgParser.java
 * @Description: 处理获取推荐和新增机构列表的解析类
 */
public class GetRecommendOrgParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "GetRecommendOrgParser";
	private int errorCode;
	private ArrayList<RecommendOrgInfo> orgs; // 所有组织
	/**
	 * Holds the item being read between its start tag and its end tag.
	 */
	private RecommendOrgInfo currentOrg; // 当前组织
	private Organization newOrg;
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			JxaEventListener listener) throws Exception {
		callback = listener;
		errorCode = 0;
		orgs = new ArrayList<RecommendOrgInfo>();
		startParse(iqPacket, xmlData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {

			errorCode = NumberParseUtil.parseIntOrDefault(readAttribute(
					"code"), 0);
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
			currentOrg = new RecommendOrgInfo();
			currentOrg.setOrgId(readAttribute("id"));
			currentOrg.setOrgName(readAttribute("name"));
			currentOrg.setOrgCurNum(readAttribute("curnum"));
			currentOrg.setOrgMaxNum(readAttribute("maxnum"));
			currentOrg.setOrgLogo(readAttribute("logo"));
			currentOrg.setBzNick(readAttribute("bznick"));
			// A missing or non-numeric level gets 0 as the fallback, while the member counts stay
			// raw strings.
			currentOrg.setOrgLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0));
		} else if ("newitem".equals(tagName)) {
			// Each newitem replaces the one before it, so only the last newitem in the reply is
			// reported.
			newOrg = new Organization();
			newOrg.setId(readAttribute("id"));
			newOrg.setName(readAttribute("name"));
			newOrg.setLogo(readAttribute("logo"));
		}
	}

	@Override
	public void processEndTag(String tagName) {
		// Adding on the end tag means an item is listed only once its element closes, keeping
		// document order.
		if ("item".equals(tagName)) {
			orgs.add(currentOrg);
		}
	}

	@Override
	public void processStartDocument() {

	}

	@Override
	public void processEndDocument() {
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			callback.onGetRecommendOrgResult(errorCode, orgs, newOrg);
		}
	}

}
