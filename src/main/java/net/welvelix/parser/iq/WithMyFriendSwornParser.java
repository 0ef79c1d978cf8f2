/*
 * Parses a reply into an Intimate and passes it, with the error code, to a JxaEventListener. A
 * result packet's intimate element gives the id. User elements met in the error branch each add
 * one Fellow built from their attributes, so an error reply can still list pairs.
 */
package net.welvelix.parser.iq;

import net.dalrira.Fellow;
import net.dalrira.Intimate;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class WithMyFriendSwornParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private int errorCode = 0;
	private Intimate intimate;

	private String parserName = "WithMyFriendSwornParse";
	private final String errorTag = "error";
	@Override
	public void parseIQPackage(IqPacketHolder iqPackage, String data, JxaEventListener callback) throws Exception {
		this.callback = callback;
		errorCode = 0;
		intimate = new Intimate();
		startParse(iqPackage, data, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if(tagName.equals(errorTag)){
			// Integer.parseInt throws NumberFormatException when code is missing or not a decimal
			// integer.
			errorCode = Integer.parseInt(readAttribute("code"));
		}else if (tagName.equals("user")) {
			Fellow fellow = new Fellow();
			fellow.setType(readAttribute("type"));
			fellow.setUsername(readAttribute("username1"));
			fellow.setAvatar(readAttribute("avataruser1"));
			fellow.setUsername2(readAttribute("username2"));
			fellow.setAvatar2(readAttribute("avataruser2"));
			fellow.setHotdegree(readAttribute("hotdegree"));
			// Each user tag appends one entry and duplicates are kept; the list starts over only
			// through the new Intimate made on each call.
			intimate.getFellows().add(fellow);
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
		if ("intimate".equals(tagName)) {
			intimate.setId(readAttribute("id"));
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
			callback.onJxaWithMyFriendSwornSuccess(errorCode, intimate);
		}
	}

}
