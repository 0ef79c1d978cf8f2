/*
 * Builds an OrganizationRankDetailsActive from a result IQ that ranks organizations by activity,
 * and hands it to the listener's onJxaGetOrganizationActiveRankList. parseIQPackage makes a fresh
 * details object and then gives this parser to startParse as the tag listener. Only
 * processResultStartTag does any work. A query tag opens a new list, each item tag appends one
 * entry, a more tag attaches the list and sets the more flag, and a my tag records the caller's
 * own rank and gap. The end of the document triggers delivery.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.OrganizationRankDetailsActive;
import net.dalrira.OrganizationWeiWangRank;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class OrganizationActiveRankParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "OrganizationActiveRankParser";
	// rank list
	private ArrayList<OrganizationWeiWangRank> rankList;
	// rank details
	private OrganizationRankDetailsActive rankDetails;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener jxaEventListener) throws Exception {
		// rankDetails is created before startParse because the tag callbacks write into it as soon
		// as parsing starts; a new object per call keeps one packet's data out of the next.
		super.parseIQPackage(holder, data, jxaEventListener);
		iqType = holder.getType();
		callback = jxaEventListener;
		rankDetails = new OrganizationRankDetailsActive();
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
		// Item tags rely on a query tag having come first, because that is where rankList is
		// created. The list reaches rankDetails only when a more tag arrives, so items are
		// delivered only if a more tag follows them.
		if ("query".equals(name)) {
			// ready to parse ranklist
			rankList = new ArrayList<OrganizationWeiWangRank>();
		} else if ("item".equals(name)) {
			// organization details
			OrganizationWeiWangRank organizationActiveRank = new OrganizationWeiWangRank();
			// Every attribute is read as a string first; the numeric ones then go through
			// parseIntOrDefault with 0 passed as the fallback, while logo, name and namecolor are
			// stored as read.
			String id = readAttribute("id");
			String logo = readAttribute("logo");
			String orgName = readAttribute("name");
			String color = readAttribute("namecolor");
			String activep = readAttribute("activep");
			String level = readAttribute("level");
			String currentNum = readAttribute("curnum");
			String maxNum = readAttribute("maxnum");
			String organizationRankNum = readAttribute("rank");
			String topVoice = readAttribute("topvoice");
			organizationActiveRank.setOrganizationId(NumberParseUtil
					.parseIntOrDefault(id, 0));
			organizationActiveRank.setOrganizationLog(logo);
			organizationActiveRank.setOrganizationName(orgName);
			organizationActiveRank.setOrganizationColor(color);
			organizationActiveRank.setOrganizationActivep(NumberParseUtil
					.parseIntOrDefault(activep, 0));
			organizationActiveRank.setOrganizationLevel(NumberParseUtil
					.parseIntOrDefault(level, 0));
			organizationActiveRank.setOrganizationCurrentNum(NumberParseUtil
					.parseIntOrDefault(currentNum, 0));
			organizationActiveRank.setOrganizationMaxNum(NumberParseUtil
					.parseIntOrDefault(maxNum, 0));
			organizationActiveRank.setOrganizationRank(NumberParseUtil
					.parseIntOrDefault(organizationRankNum, 0));
			organizationActiveRank.setOrganizationTopVoice(NumberParseUtil
					.parseIntOrDefault(topVoice, 0));
			// add organization to list
			rankList.add(organizationActiveRank);
		} else if ("more".equals(name)) {
			// add orglist to rankdetails
			rankDetails.setOrganizationActiveRankList(rankList);
			// set boolean true or false
			String isMore = readText();
			// Only the exact text "true" sets the flag; "TRUE", "1" or an empty or null text all
			// give false.
			if ("true".equals(isMore)) {
				rankDetails.setOrganizationMore(true);
			} else {
				rankDetails.setOrganizationMore(false);
			}
		}else if("my".equals(name)){
			String orgrank = readAttribute("orgrank");
			String gap = readAttribute("gap");
			// The own rank uses -1 as its fallback, unlike the 0 used for item fields; gap is
			// stored as the raw attribute string without parsing.
			rankDetails.myOrgRank = NumberParseUtil.parseIntOrDefault(orgrank, -1);
			rankDetails.myOrgGap = gap;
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
		// Delivery needs a listener. rankDetails is passed on as built, so its list stays unset if
		// no more tag arrived.
		if (callback != null) {
			callback.onJxaGetOrganizationActiveRankList(rankDetails);
		}
	}
}
