/*
 * Builds an OrganizationRankDetailsHot from a result IQ that ranks organizations by flowers, and
 * passes it to onJxaGetOrganizationHotRankList. parseIQPackage creates a fresh details object and
 * gives this parser to startParse. After that, only processResultStartTag does any work. A query
 * tag opens a new list, each item tag appends one parsed entry, and a more tag attaches the list
 * and sets the more flag. The end of the document triggers delivery.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.OrganizationHotRank;
import net.dalrira.OrganizationRankDetailsHot;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class OrganizationHotRankParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "OrganizationHotRankParser";
	private ArrayList<OrganizationHotRank> rankList;
	private OrganizationRankDetailsHot hotRankDetails;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener jxaEventListener) throws Exception {
		super.parseIQPackage(holder, data, jxaEventListener);
		iqType = holder.getType();
		callback = jxaEventListener;
		// Must exist before startParse, since the more tag writes into it during parsing.
		hotRankDetails = new OrganizationRankDetailsHot();
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {

	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		// Item tags depend on a query tag having created rankList first. The list is stored on
		// hotRankDetails only at the more tag, so items are delivered only when a more tag follows
		// them.
		if("query".equals(name)){
			//ready to parse organization list
			rankList = new ArrayList<OrganizationHotRank>();
		}else if("item".equals(name)){
			//organization details
			OrganizationHotRank organizationHotRank = new OrganizationHotRank();
			// All ten attributes are read as strings. The numeric ones use parseIntOrDefault with
			// 0 as fallback, while logo, name and namecolor are kept unchanged.
			String id = readAttribute("id");
			String log = readAttribute("logo");
			String orgName = readAttribute("name");
			String color = readAttribute("namecolor");
			String flowers = readAttribute("flowers");
			String level = readAttribute("level");
			String currentNum = readAttribute("curnum");
			String maxNum = readAttribute("maxnum");
			String rankNum = readAttribute("rank");
			String topVoice = readAttribute("topvoice");
			organizationHotRank.setOrganizationId(NumberParseUtil.parseIntOrDefault(id, 0));
			organizationHotRank.setOrganizationLog(log);
			organizationHotRank.setOrganizationName(orgName);
			organizationHotRank.setOrganizationColor(color);
			organizationHotRank.setOrganizationFlowers(NumberParseUtil.parseIntOrDefault(flowers, 0));
			organizationHotRank.setOrganizationLevel(NumberParseUtil.parseIntOrDefault(level, 0));
			organizationHotRank.setOrganizationCurrentNum(NumberParseUtil.parseIntOrDefault(currentNum, 0));
			organizationHotRank.setOrganizationMaxNum(NumberParseUtil.parseIntOrDefault(maxNum, 0));
			organizationHotRank.setOrganizationRank(NumberParseUtil.parseIntOrDefault(rankNum, 0));
			organizationHotRank.setOrganizationTopVoice(NumberParseUtil.parseIntOrDefault(topVoice, 0));
			//add organization details to list
			rankList.add(organizationHotRank);
		}else if ("more".equals(name)) {
			//add organization list to details
			hotRankDetails.setOrganizationHotRankList(rankList);
			//set boolean
			String isMore = readText();
			// Only the exact text "true" enables more; "True", empty or null text gives false.
			if("true".equals(isMore)){
				hotRankDetails.setOrganizationMore(true);
			}else{
				hotRankDetails.setOrganizationMore(false);
			}
		}
	}

	@Override
	public void processEndTag(String name) {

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
		// Without a listener the parsed details are dropped. Without a more tag they are delivered
		// with no list attached.
		if(callback != null){
			callback.onJxaGetOrganizationHotRankList(hotRankDetails);
		}
	}

}
