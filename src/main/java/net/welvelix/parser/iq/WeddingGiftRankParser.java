/*
 * Parses a wedding gift ranking reply into a list of User, one per item element in document order,
 * and delivers it with the result code as a WEDDING_GIFT_RANK event. parseIQPackage gives each
 * packet a new list, so a reply without items yields an empty list rather than the previous
 * ranking.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class WeddingGiftRankParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {

	private final String parserName = "WeddingGiftListParse";
	private final String errorTag = "error";
	private ArrayList<User> users;
	private int resultCode;

	public WeddingGiftRankParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder packet, String data,
			GiftListener listener) throws Exception {
		this.listener = listener;
		this.resultCode = 0;
		this.users = new ArrayList<User>();
		startParse(packet, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			String code = readAttribute("code");
			this.resultCode = NumberParseUtil.parseIntOrDefault(code, 0);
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
		if (name.equals("item")) {
			User user = new User();
			user.setJid(readAttribute("jid"));
			user.setmAvatar(readAttribute("avatar"));
			user.setNick(readAttribute("nick"));
			// vauthed and viplevel are parsed as integers with 0 as the default, while gold and
			// silver stay as strings; silver is stored through setMyYuanbao.
			user.setVauthed(NumberParseUtil.parseIntOrDefault(
					readAttribute("vauthed"), 0));
			user.setViplevel(NumberParseUtil.parseIntOrDefault(
					readAttribute("viplevel"), 0));
			user.setMyGold(readAttribute("gold"));
			user.setMyYuanbao(readAttribute("silver"));
			this.users.add(user);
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
		if (this.listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.WEDDING_GIFT_RANK);
			// The list is sent even when resultCode is non-zero, so in that case it may be empty
			// or partial.
			event.setIntData(resultCode);
			event.setData(users);
			this.listener.onXmppEvent(event);
		}
	}
}
