/*
 * Builds an Intimate from an IQ reply and hands it, with an integer error code, to the
 * JxaEventListener callback once the document ends. parseIQPackage resets the state and runs
 * startParse with this object as tag listener. The start-tag handlers fill the shared intimate,
 * and processEndDocument goes through onParseEnd to report it.
 */
package net.welvelix.parser.iq;

import net.dalrira.Fellow;
import net.dalrira.Intimate;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;
import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

public class AddSwornMemberParser extends BaseIQParser implements IqTagListener {
	/**
	 * Stays 0 unless an error element supplies a code; it is reset at each parse so a reused
	 * parser does not report an earlier failure.
	 */
	private int errorCode = 0;
	private Intimate intimate;
	private String parserName = "AddSwornMember";

	private final String errorTag = "error";

	public AddSwornMemberParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder iqPkt, String data,
			JxaEventListener callback) throws Exception {
		this.callback = callback;
		this.errorCode = 0;
		this.intimate = new Intimate();
		this.startParse(iqPkt, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		if (name.equals(errorTag)) {
			// Integer.parseInt throws NumberFormatException when the code text is not a decimal
			// integer, and the exception leaves this handler.
			errorCode = Integer.parseInt(readAttribute("code"));
		} else if (name.equals("user")) {
			// A user element seen by the error handler describes a pair: both usernames, both
			// avatars and a hotdegree, all kept as attribute strings.
			Fellow fellow = new Fellow();
			fellow.setType(readAttribute("type"));
			fellow.setUsername(readAttribute("username1"));
			fellow.setAvatar(readAttribute("avataruser1"));

			fellow.setUsername2(readAttribute("username2"));
			fellow.setAvatar2(readAttribute("avataruser2"));

			fellow.setHotdegree(readAttribute("hotdegree"));
			intimate.getFellows().add(fellow);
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
		if ("intimate".equals(name)) {
			intimate.setId(readAttribute("id"));
		} else if ("user".equals(name)) {
			// A user element seen by the result handler carries only its jid, and every such
			// element adds one more Fellow.
			Fellow fellow = new Fellow();
			fellow.setJid(readAttribute("jid"));
			intimate.getFellows().add(fellow);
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
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			// errorCode is still 0 here when no error element appeared.
			callback.onJxaAddSwornMemberResponse(errorCode, intimate);
		}
	}

}
