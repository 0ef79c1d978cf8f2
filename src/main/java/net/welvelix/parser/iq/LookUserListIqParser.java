/*
 * Turns an IQ result listing users into a list of LookUser objects and reports it to a listener.
 * parseIQPackage resets the per-packet state and hands the data to startParse with this object as
 * the tag listener. The dispatcher then calls the process callbacks: each item start tag adds one
 * user, an items tag with more="true" sets the paging flag, and an error tag records its code.
 * When the document ends, notifyResult packs the code, the list and the flag into one event.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import net.dalrira.LookUser;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class LookUserListIqParser extends IqParserBase implements
		IqTagListener {

	/**
	 * Error code taken from an error tag, or 0 when no error tag was seen or its code attribute
	 * does not parse.
	 */
	private int responseCode;
	private final String errorTag = "error";
	private ArrayList<LookUser> lookUsers;
	private boolean hasMore = false;

	@Override
	public void parseIQPackage(IqPacketHolder packetHolder, String data,
                               GiftListener listener) throws Exception {

		// All three fields are reset so that state from an earlier call on the same instance does
		// not carry into this packet's result.
		hasMore = false;
		responseCode = 0;
		lookUsers  =new ArrayList<LookUser>();
		this.listener = listener;
		startParse(packetHolder, data, LookUserListIqParser.this);

	}

	@Override
	public void processErrorStartTag(String tag) {

		if (tag.equals(errorTag) == true) {
			String errCode = readAttribute("code");
			int err = NumberParseUtil.parseIntOrDefault(errCode, 0);
			responseCode = err;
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

		// Each item tag becomes one LookUser, appended in document order; its attribute values are
		// passed to the setters as unconverted strings.
		if ("item".equals(tag) == true) {

			LookUser user = new LookUser();
			String jid = readAttribute("jid");
			String nick = readAttribute("nick");
			String sex = readAttribute("sex");
			String avatar = readAttribute("avatar");
			String vauth = readAttribute("vauth");
			String age = readAttribute("age");
			String shen = readAttribute("shen");
			String zodiac = readAttribute("zodiac");
			String viplevel = readAttribute("viplevel");
			String famlevel = readAttribute("famlevel");

			user.setJid(jid);
			user.setNick(nick);
			user.setSex(sex);
			user.setAvatar(avatar);
			user.setVauthed(vauth);
			user.setAge(age);
			user.setShenLevel(shen);
			user.setZodiac(zodiac);

			user.setVipLevel(viplevel);
			System.out.println(readAttribute("nick") + readAttribute("viplevel"));
			user.setStarLevel(famlevel);

			lookUsers.add(user);
		} else if("items".equals(tag)){
			 String more = readAttribute("more");
			 // Only the exact string "true" sets the flag; any other value or a missing attribute
			 // leaves it false.
			 if("true".equals(more)){
				 hasMore = true;
			 }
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
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			// The event carries the response code, the user list (empty when no item tags were
			// seen) and the more flag through setBoolean.
			ALXmppEvent event = new ALXmppEvent(ALXmppEventType.GET_VAUTH_LIST);
			event.setResponseCode(responseCode);
			event.setData(lookUsers);
			event.setBoolean(hasMore);
			listener.onXmppEvent(event);
		}
	}
}
