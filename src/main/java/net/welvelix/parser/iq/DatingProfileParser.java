/*
 * Fills one DatingProfile from a result IQ whose self and partner sections each carry height,
 * bodytype, warestyle, character and taste elements. A single flag records which section was
 * entered last. Each field's text therefore goes to the "my" setter or the "expect" setter,
 * depending on whether self or partner came before it. parseIQPackage resets the profile and the
 * flag before startParse. The end of the document calls onParseEnd, which hands the profile to
 * onJxaGetMyDatingProfile when a callback is set.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.datingmatches.pojo.DatingProfile;

import net.calnovan.JxaEventListener;
import net.calnovan.IqPacketHolder;

public class DatingProfileParser extends BaseIQParser implements IqTagListener {
	private DatingProfile profile;
	private final String heightTag = "height";
	private final String bodytypeTag = "bodytype";
	private final String warestyleTag = "warestyle";
	private final String characterTag = "character";
	private final String tasteTag = "taste";
	private final String selfTag = "self";
	private final String partnerTag = "partner";
	/**
	 * Starts true, so field tags that arrive before any self or partner element count as the
	 * user's own values. Only a partner start tag sets it false, and since processEndTag is empty,
	 * closing a section does not switch it back.
	 */
	private boolean inSelfSection = true;

	public DatingProfileParser() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder iq, String packageData, JxaEventListener listener) throws Exception {
		callback = listener;
		profile = new DatingProfile();
		inSelfSection = true;
		startParse(iq, packageData, this);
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
		if (selfTag.equals(tagName)) {
			inSelfSection = true;
		} else if (partnerTag.equals(tagName)) {
			inSelfSection = false;
		} else if (heightTag.equals(tagName)) {
			if (inSelfSection) {
				profile.setMyHeight(readText());
			} else {
				profile.setExpectHeight(readText());
			}
		} else if (bodytypeTag.equals(tagName)) {
			if (inSelfSection) {
				profile.setMyBodySize(readText());
			} else {
				profile.setExpectBodySize(readText());
			}
		} else if (warestyleTag.equals(tagName)) {
			if (inSelfSection) {
				profile.setMyWareStyle(readText());
			} else {
				profile.setExpectWareStyle(readText());
			}
		} else if (characterTag.equals(tagName)) {
			if (inSelfSection) {
				profile.setMyNature(readText());
			} else {
				profile.setExpectNature(readText());
			}
		} else if (tasteTag.equals(tagName)) {
			if (inSelfSection) {
				profile.setMyFoodTaste(readText());
			} else {
				profile.setExpectFoodTaste(readText());
			}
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
			callback.onJxaGetMyDatingProfile(profile);
		}
	}

}
