/*
 * Parses an organization funds list reply into OrganizationMember entries with a paging flag. It
 * passes them, with the error code, to onJxaGetOrganizationFundsListResult. parseIQPackage resets
 * the state and calls startParse. Item tags then add members in document order, a more tag sets
 * the flag from its text, and the end of the document fires the callback.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;
import java.util.Date;

import net.dalrira.OrganizationMember;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/*
 * 取组织大财主列表
 */

public class GetOrganizationFundsListParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private ArrayList<OrganizationMember> members;
	private String parserName = "GetOrganizationFundsList";
	private int errorCode = 0;
	private boolean more;

	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder iqPacket, String xmlData,
			JxaEventListener listener) throws Exception {
		callback = listener;
		errorCode = 0;
		more = false;
		members = new ArrayList<OrganizationMember>();
		startParse(iqPacket, xmlData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals(errorTag)) {
			errorCode = Integer.parseInt(readAttribute("code"));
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
		if (tagName.equals("more")) {
			setMore(readText());
		} else if (tagName.equals("item")) {
			OrganizationMember member = new OrganizationMember();
			member.setJid(readAttribute("jid"));
			member.setAvatar(readAttribute("avatar"));
			member.setDesc(readAttribute("desc"));
			member.setGold(readAttribute("gold"));
			// dateline is given in seconds
			long mills = NumberParseUtil.parseLongWithFallback(readAttribute("dateline"), 0);
			// Seconds are scaled to milliseconds for Date, so dateline 1500 gives 1,500,000 ms. A
			// missing or unparseable dateline falls back to 0, the Unix epoch.
			Date dt = new Date(mills * 1000);
			member.setTime(dt);
			members.add(member);
		}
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
		if (callback != null) {
			callback.onJxaGetOrganizationFundsListResult(errorCode, members, more);
		}
	}

	/**
	 * Only the exact text "true" sets the flag; "True", empty text or null all give false.
	 */
	private void setMore(String text) {
		if ("true".equals(text)) {
			more = true;
		} else {
			more = false;
		}
	}

}
