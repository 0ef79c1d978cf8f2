/*
 * Parses an organization ranking reply into an OrganizationRankDetailsWeiWang and passes it to the
 * callback at document end. A query element opens a new list and each item element appends one
 * parsed rank. A more element attaches the list and sets the paging flag, and a my element records
 * the caller's own rank and gap. Only processResultStartTag reads data; the other handlers ignore
 * their tags.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.OrganizationRankDetailsWeiWang;
import net.dalrira.OrganizationWeiWangRank;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class OrganizationWeiWangRankParser extends BaseIQParser implements IqTagListener {
	private final String parserName = "OrganizationWeiWangRankParser";
	private ArrayList<OrganizationWeiWangRank> organizationRanks;//仙盟威望榜列表
	private OrganizationRankDetailsWeiWang rankDetails;

	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPkt, data, callback );

		this.iqType = iqPkt.getType();
		this.callback = callback;
		// A fresh details object is made at each parse, but the rank list itself is only created
		// when a query element arrives.
		this.rankDetails = new OrganizationRankDetailsWeiWang();
		
		this.startParse( iqPkt, data, this);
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
		final String startTag = name;
		if( "query".equals(startTag) ) { 
			this.organizationRanks = new ArrayList<OrganizationWeiWangRank>();
		}else if( "item".equals(startTag) ) { 
			OrganizationWeiWangRank organizationRank = new OrganizationWeiWangRank();
			// Numeric attributes go through parseIntOrDefault with 0 as the fallback, while logo,
			// name and namecolor are stored as read.
			organizationRank.setOrganizationId(NumberParseUtil.parseIntOrDefault(readAttribute("id"),0));
			organizationRank.setOrganizationLog(readAttribute("logo"));
			organizationRank.setOrganizationName(readAttribute("name"));
			organizationRank.setOrganizationColor(readAttribute("namecolor"));
			organizationRank.setOrganizationWeekGp(NumberParseUtil.parseIntOrDefault(readAttribute("weekgp"),0));
			organizationRank.setOrganizationLevel(NumberParseUtil.parseIntOrDefault(readAttribute("level"),0));
			organizationRank.setOrganizationCurrentNum(NumberParseUtil.parseIntOrDefault(readAttribute("curnum"),0));
			organizationRank.setOrganizationMaxNum(NumberParseUtil.parseIntOrDefault(readAttribute("maxnum"),0));
			organizationRank.setOrganizationRank(NumberParseUtil.parseIntOrDefault(readAttribute("rank"),0));
			organizationRank.setOrganizationTopVoice(NumberParseUtil.parseIntOrDefault(readAttribute("topvoice"),0));
			organizationRanks.add(organizationRank);
		}else if( "more".equals(startTag) ) { 
			// The list is attached to rankDetails only at the more element, so in a reply without
			// one this parse never sets the details' list.
			rankDetails.setOrganizationWeiWangRankList(organizationRanks);
			String more = readText();
			// The comparison is exact and case-sensitive: only "true" sets the flag, and "True",
			// empty or other text sets it false.
			if( "true".equals(more)){
				rankDetails.setOrganizationMore(true);
			}else{
				rankDetails.setOrganizationMore(false);
			}
		}else if( "my".equals(startTag) ) { 
			// The fallback here is -1 instead of the 0 used for items, and the gap is kept as a
			// raw string.
			rankDetails.myOrgRank = NumberParseUtil.parseIntOrDefault(readAttribute("orgrank"),-1); 
			rankDetails.myOrgGap = readAttribute("gap");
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
		this.onParseEnd();
	}
	
	@Override
	protected void onParseEnd(){
		super.onParseEnd();
		if(callback!=null){
			callback.onJxaGetOrganizationWeiWangRankList(rankDetails);
		}
	}
}
