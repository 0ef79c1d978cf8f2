/*
 * Collects an organization's VIP members from a result packet. Each item tag becomes an
 * OrganizationMember, added to a list in document order. At end of document the list and an error
 * code go to onJxaGetOrgnizationVip.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.util.ArrayList;

import net.dalrira.OrganizationMember;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class OrgVipIQParser extends BaseIQParser implements IqTagListener {
	private ArrayList<OrganizationMember> members;

	private int errorCode = 0;
	private String parserName = "ParseOrgnizationVip";
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String where, JxaEventListener aListener) throws Exception {
		this.callback = aListener;
		errorCode = 0;
		// A new list is made on each call because the callback gets this reference. An empty
		// result yields an empty list, not null.
		members = new ArrayList<OrganizationMember>();

		startParse(holder, where, this);
	}

	@Override
	public void processErrorStartTag(String tag) {
		if (tag.equals(errorTag)) {
			String code = readAttribute("code");

			errorCode = Integer.parseInt(code);
		}
	}

	@Override
	public void processSetStartTag(String tag) {
	}

	@Override
	public void processGetStartTag(String tag) {
	}

	@Override
	public void processResultStartTag(String tag) {
		if ("item".equals(tag)) {
			OrganizationMember member = new OrganizationMember();
			
			member.setJid(readAttribute("jid"));
			member.setNick(readAttribute("nick"));
			member.setSex(readAttribute("sex"));
			member.setAvatar(readAttribute("avatar"));
			// The vauthed and viplevel setters receive the raw attribute strings, not parsed
			// numbers.
			member.setVauthed(readAttribute("vauthed"));
			member.setViplevel(readAttribute("viplevel"));
			// The contribute attribute is stored as totalgp.
			member.setTotalgp(readAttribute("contribute"));
			// famouslevel is read twice, once as star state and once as famous level, so both hold
			// the same number.
			member.setStarState(NumberParseUtil.parseIntOrDefault(readAttribute("famouslevel"), 0));
			
			member.setFamouslevel(NumberParseUtil.parseIntOrDefault(readAttribute("famouslevel"), 0));
			member.setNvshenlevel(NumberParseUtil.parseIntOrDefault(readAttribute("nvshenlevel"), 0));
			member.setAreaNvshenLevel(NumberParseUtil.parseIntOrDefault(readAttribute("areanvshenlevel"), 0));
			member.setMeililevel(NumberParseUtil.parseIntOrDefault(readAttribute("meililevel"), 0));
			member.setAreameililevel(NumberParseUtil.parseIntOrDefault(readAttribute("areameililevel"), 0));
			// shen holds the raw nvshenlevel string, while setNvshenlevel above holds the same
			// value as an int, with 0 for bad input.
			member.shen = readAttribute("nvshenlevel");
			members.add(member);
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
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();

		if (callback != null) {
			callback.onJxaGetOrgnizationVip(errorCode, members);
		}

	}

}
