/*
 * Builds the member list of an organization from a result-type IQ packet and reports it to a
 * GiftListener as one ALXmppEvent. Each item tag becomes an OrganizationMember appended in
 * document order, a selfitem tag becomes the separate selfMember, and a more tag sets the more
 * flag. parseIQPackage resets this state before startParse, and processEndDocument calls
 * notifyResult, which packs the list, the flag and selfMember into the event.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;

import net.dalrira.OrganizationMember;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

/**
 * 兴趣部成员列表
 */
public class OrganizationMembersParser extends IqParserBase implements IqTagDispatcher.IqTagListener {
	/**
	 * Filled in document order by item tags, and this list object itself is what goes into the
	 * event.
	 */
	private ArrayList<OrganizationMember> members;
	// 自己的成员
	private OrganizationMember selfMember;
	// 是否有更多
	private boolean more = false;
	private final String parserName = "OrganizationsGetAllParser";

	public OrganizationMembersParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, GiftListener callback) throws Exception {
		super.parseIQPackage(iqPackage, data, callback);
		this.iqType = iqPackage.getType();
		this.listener = callback;
		// A new list, a cleared flag and a null selfMember for each packet, so a reused parser
		// reports only this packet's members.
		members = new ArrayList<OrganizationMember>();
		more = false;
		selfMember = null;
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
	}

	@Override
	public void processSetStartTag(String tagName) {
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if (tagName.equals("item")) {
			String level = readAttribute("level");
			String officialName = readAttribute("title");
			String jid = readAttribute("jid");
			String sex = readAttribute("sex");
			String avatar = readAttribute("avatar");
			String weekGN = readAttribute("weekgp");
			String totalGN = readAttribute("totalgp");
			String time = readAttribute("dateline");
			String nick = readAttribute("nick");

			String vipLevel = readAttribute("viplevel");
			String vAuthed = readAttribute("vauthed");
			String halloffame = readAttribute("halloffame");
			String starLevel = readAttribute("starlevel");
			String lastLogin = readAttribute("lastlogin");
			String famouslevel = readAttribute("famouslevel");
			String shen = readAttribute("shen");
			String signed = readAttribute("signed");

			// level is the only number here parsed with Integer.parseInt, so a missing or
			// non-numeric level throws, while starlevel, famouslevel and signed fall back to 0.
			OrganizationMember member = new OrganizationMember(Integer.parseInt(level), jid, avatar, nick, officialName,
					sex, weekGN, totalGN, time);
			member.setViplevel(vipLevel);
			member.setVauthed(vAuthed);
			member.setHalloffame(halloffame);
			member.setStarState(NumberParseUtil.parseIntOrDefault(starLevel, 0));
            member.setFamouslevel(NumberParseUtil.parseIntOrDefault(famouslevel, 0));
			member.lastTime = lastLogin;
			member.shen = shen;
			member.setSigned(NumberParseUtil.parseIntOrDefault(signed, 0));
			if (members != null) {
				members.add(member);
			}
		}
		else if (tagName.equals("more")) {
			String moreText = readText();
			if (!StringUtil.isEmpty(moreText)) {
				// Only text equal to true, ignoring case, sets the flag: "TRUE" gives true, while
				// "yes" or an empty tag leaves it false.
				if (moreText.equalsIgnoreCase("true")) {
					more = true;
				}
			}
		}
		else if (tagName.equals("selfitem")) {
			String level = readAttribute("level");
			String officialName = readAttribute("title");
			String jid = readAttribute("jid");
			String sex = readAttribute("sex");
			String avatar = readAttribute("avatar");
			String weekGN = readAttribute("weekgp");
			String totalGN = readAttribute("totalgp");
			String time = readAttribute("dateline");
			String nick = readAttribute("nick");

			String vipLevel = readAttribute("viplevel");
			String vAuthed = readAttribute("vauthed");
			String halloffame = readAttribute("halloffame");
			String starLevel = readAttribute("starlevel");
			String shen = readAttribute("shen");

			selfMember = new OrganizationMember(Integer.parseInt(level), jid, avatar, nick, officialName, sex, weekGN,
					totalGN, time);
			selfMember.setViplevel(vipLevel);
			selfMember.setVauthed(vAuthed);
			selfMember.setHalloffame(halloffame);
			selfMember.setStarState(NumberParseUtil.parseIntOrDefault(starLevel, 0));
			selfMember.shen = shen;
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			// The event carries the list as data, the more flag as its boolean, and selfMember as
			// data1, which stays null when no selfitem came.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.ORG_MEMBER_LSIT);
			event.setData(members);
			event.setBoolean(more);
			event.setData1(selfMember);
			listener.onXmppEvent(event);
		}
	}

}
