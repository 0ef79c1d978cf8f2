/*
 * Builds a page of user entries from a result packet: each item element becomes a LookUser filled
 * from its attributes, and an items element with more set to true marks that further pages exist.
 * parseIQPackage resets the fields before startParse drives the tag callbacks. processEndDocument
 * sends one GET_INTERESTED_LIST event with the error code, the list and the more flag.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.LookUser;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class GetInterestedListParser extends IqParserBase implements
		IqTagDispatcher.IqTagListener {
	private ArrayList<LookUser> users;
	private boolean hasMore = false;
	/**
	 * Declared here, so it hides the errorCode inherited from IqParserBase; this class's methods
	 * and the event use this one.
	 */
	private int errorCode;
	private final String errorTag = "error";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener giftListener) throws Exception {
		hasMore = false;
		errorCode = 0;
		// A new list per packet, so a list already handed to a listener is not appended to by the
		// next parse.
		users = new ArrayList<LookUser>();
		listener = giftListener;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			errorCode = NumberParseUtil
					.parseIntOrDefault(this.readAttribute("code"), 0);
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
		if ("item".equals(name)) {
			LookUser user = new LookUser();
			user.setJid(readAttribute("jid"));
			user.setNick(readAttribute("nick"));
			user.setSex(readAttribute("sex"));
			user.setAvatar(readAttribute("avatar"));
			user.setVauthed(readAttribute("vauth"));
			user.setAge(readAttribute("age"));
			user.setShenLevel(readAttribute("shen"));
			user.setZodiac(readAttribute("zodiac"));
			user.setVipLevel(readAttribute("viplevel"));
			System.out.println(readAttribute("nick")+readAttribute("viplevel"));
			user.setStarLevel(readAttribute("famlevel"));
			// The saddle fields are written into the object that getSaddle returns, so this
			// depends on that object being non-null.
			user.getSaddle().setSaddle(readAttribute("saddle"));
			user.getSaddle().setSdLevel(readAttribute("sdlev"));
			users.add(user);
		} else if ("items".equals(name)) {
			// Only the exact string true sets the flag, and nothing clears it again within the
			// same packet.
			if ("true".equals(readAttribute("more"))) {
				hasMore = true;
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.GET_INTERESTED_LIST);
			event.setResponseCode(errorCode);
			event.setData(users);
			event.setBoolean(hasMore);
			listener.onXmppEvent(event);
		}
	}
}
