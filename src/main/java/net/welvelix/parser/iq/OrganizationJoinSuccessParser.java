/*
 * Turns an IQ packet reporting that a join request was accepted into one Organization and passes
 * it to the JxaEventListener. parseIQPackage creates a new Organization and hands this object to
 * startParse as its tag listener. Set-type start tags fill the organization, and
 * processEndDocument calls onParseEnd, which makes the callback.
 */
package net.welvelix.parser.iq;

import net.dalrira.Organization;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * 申请已经通过
 * 
 */
public class OrganizationJoinSuccessParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {
	private Organization organization;

	private final String parserName = "OrganizationsJionSuccessParser";

	public OrganizationJoinSuccessParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.callback = callback;
		// A new Organization for each packet means a tag missing from this packet leaves that
		// field at the Organization's own default, not at the last packet's value.
		organization = new Organization();
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
	}

	@Override
	public void processSetStartTag(String tagName) {
		if (tagName.equals("id")) {
			String id = readText();
			if (organization != null) {
				organization.setId(id);
			}
		}
		else if (tagName.equals("logo")) {
			String logo = readText();
			if (organization != null) {
				organization.setLogo(logo);
			}
		}
		else if (tagName.equals("name")) {
			// The name tag supplies both the name text and its color attribute, and both are
			// stored from that same tag.
			String nameColor = readAttribute("color");
			String name = readText();
			if (organization != null) {
				organization.setNamecolor(nameColor);
				organization.setName(name);
			}
		}
		else if (tagName.equals("rank")) {
			String rank = readText();
			if (organization != null) {
				organization.setRank(rank);
			}
		}
		else if (tagName.equals("title")) {
			String title = readText();
			if (organization != null) {
				organization.setTitle(title);
			}
		}
		else if (tagName.equals("weekgp")) {
			String weekgp = readText();
			if (organization != null) {
				organization.setWeekgp(weekgp);
			}
		}
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
	}

	@Override
	public void processEndTag(String tagName) {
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
		// Nothing is reported when no listener is set.
		if (callback != null) {
			callback.onJxaOrganizationJionSuccess(organization);
		}
	}

}
