/*
 * Parses an organization recruitment info reply and reports it as an ORG_ZHAOMU_INFO event on a
 * GiftListener. Items inside recommend become a list of recommended organizations. An item inside
 * neworg becomes a single new organization. A spend tag supplies a price and whether the money
 * type is gold, and an error tag supplies a response code. parseIQPackage resets every field
 * first, so reusing one parser instance does not carry values from one packet into the next.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.Organization;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class OrganizationZhaoMuInfoParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private ArrayList<Organization> organizations;
	private int errorCode;
	private final String parserName = "OrgZhaoMuInfoParser";
	private final String errorTag = "error";

	private Organization newOrganization = null;

	public OrganizationZhaoMuInfoParser() {
		super();
	}

	private boolean inRecommend = false;
	private boolean hasGoldSpend = false;
	private boolean inNewOrg = false;

	/**
	 * Price reported when no spend tag arrives; kept as a string and reset to this value on each
	 * parse.
	 */
	private String spendPrice = "5000";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener giftListener) throws Exception {
		// All state is reset before startParse because the callbacks only set fields and never
		// clear them.
		listener = giftListener;
		errorCode = 0;
		organizations = new ArrayList<Organization>();
		inRecommend = false;
		hasGoldSpend = false;
		inNewOrg = false;
		spendPrice = "5000";
		newOrganization = null;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		// Only the code attribute of the error tag is used, with 0 as fallback; errorCode stays 0
		// when no error tag arrives.
		if (name.equals(errorTag)) {
			errorCode = (NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0));
		}
	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		// recruit and neworg both switch recommend mode off. neworg also turns on new-organization
		// mode, which stays on until the next parse call.
		if ("recommend".equals(name)) {
			inRecommend = true;
		} else if ("recruit".equals(name)) {
			inRecommend = false;
		} else if ("neworg".equals(name)) {
			inRecommend = false;
			inNewOrg = true;
		} else if ("item".equals(name)) {
			//组织推荐
			if(inRecommend){
				Organization organization = new Organization();
				String organizationId = readAttribute("orgid");
				String organizationName = readAttribute("name");
				String organizationLogo = readAttribute("logo");
				organization.setId(organizationId);
				organization.setName(organizationName);
				organization.setLogo(organizationLogo);
				organizations.add(organization);
			}else if(inNewOrg){
				// Each neworg item replaces newOrganization, so with several items the last one is
				// reported.
				newOrganization = new Organization();
				newOrganization.setName(readAttribute("name"));
				newOrganization.setId(readAttribute("orgid"));
				newOrganization.setLogo(readAttribute("logo"));
			}
		} else if ("spend".equals(name)) {
			// The flag becomes true only for the exact moneytype "gold", and a later spend tag
			// does not reset it.
			if ("gold".equals(readAttribute("moneytype"))) {
				hasGoldSpend = true;
			}

			// The price is taken from the latest spend tag, whatever its money type.
			spendPrice = readAttribute("price");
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		// The event packs the results into generic slots: response code, recommended list, gold
		// flag, price string and the new organization, which may be null.
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.ORG_ZHAOMU_INFO);
			event.setResponseCode(errorCode);
			event.setData(organizations);
			event.setBoolean(hasGoldSpend);
			event.setStrData1(spendPrice);
			event.setData1(newOrganization);
			listener.onXmppEvent(event);
		}
	}

}
