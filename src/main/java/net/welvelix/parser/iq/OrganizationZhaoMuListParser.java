/*
 * Parses a page of recruiting organizations and reports it as an ORG_ZHAOMU_LIST_INFO event on a
 * GiftListener. parseIQPackage resets the list, the error code and the more flag, then hands this
 * parser to startParse. Each item tag adds one Organization, a more tag sets the more flag, and an
 * error tag records a response code. The end of the document builds and sends the event.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.dalrira.Organization;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class OrganizationZhaoMuListParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private ArrayList<Organization> organizations;
	private int errorCode;
	private final String parserName = "OrgZhaoMuListParser";
	private final String errorTag = "error";
	/**
	 * Reset to false on every parse call, and set to true only by a more tag whose text is "true".
	 */
	private boolean hasMore = false;

	public OrganizationZhaoMuListParser() {
		super();
	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener giftListener) throws Exception {
		// The list is rebuilt on each call, so the event carries only this packet's items.
		listener = giftListener;
		errorCode = 0;
		organizations = new ArrayList<Organization>();
		hasMore = false;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		// The code attribute is parsed with 0 as fallback; when no error tag arrives the event
		// reports 0.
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
		if ("more".equals(name)) {// 是否还有更多
			// Clearing the flag first means that when there are several more tags, the last one
			// decides the value.
			hasMore = false;
			if ("true".equals(readText())) {
				hasMore = true;
			}
		} else if ("item".equals(name)) {
			// 获取项目信息
			Organization organization = new Organization();
			String organizationId = readAttribute("orgid");
			String organizationName = readAttribute("name");
			String organizationLogo = readAttribute("logo");
			String organizationLevel = readAttribute("level");
			String organizationNowNum = readAttribute("curnum");
			String organizationMaxNum = readAttribute("maxnum");
			String organizationDate = readAttribute("dateline");
			String organizationDesc = readAttribute("desc");
			// id, name, logo, dateline and desc are stored as strings; level and the current and
			// maximum member counts are parsed with 0 as fallback.
			organization.setId(organizationId);
			organization.setName(organizationName);
			organization.setLogo(organizationLogo);
			organization.setLevel(NumberParseUtil.parseIntOrDefault(
					organizationLevel, 0));
			organization.setMemberCur(NumberParseUtil.parseIntOrDefault(
					organizationNowNum, 0));
			organization.setMemberMax(NumberParseUtil.parseIntOrDefault(
					organizationMaxNum, 0));
			organization.setDateline(organizationDate);
			organization.desc = organizationDesc;
			organizations.add(organization);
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
		// Without a listener nothing is sent; otherwise the list, which may be empty, travels with
		// the response code and the more flag.
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.ORG_ZHAOMU_LIST_INFO);
			event.setResponseCode(errorCode);
			event.setData(organizations);
			event.setBoolean(hasMore);
			listener.onXmppEvent(event);
		}
	}

}
