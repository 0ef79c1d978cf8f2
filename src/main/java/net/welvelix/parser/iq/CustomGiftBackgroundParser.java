/*
 * Reads a gift's id and background picture from an IQ result and reports the pair through
 * onJxaGetCustomGiftBackground when the document ends. parseIQPackage resets both to empty
 * strings, then runs the tag-driven parse with this object as the listener.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class CustomGiftBackgroundParser extends BaseIQParser implements
		IqTagDispatcher.IqTagListener {

	private String giftId = "";
	private String backPic = "";

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		callback = listener;
		giftId = "";
		backPic="";
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {

	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		// Only gift tags count. If several appear, the last one's id and backpic win; if none
		// appear, both stay empty.
		if (name.equals("gift")) {
			giftId = readAttribute("id");
			backPic = readAttribute("backpic");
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
		onParseEnd();
	}

	@Override
	protected void onParseEnd() {
		super.onParseEnd();
		if (callback != null) {
			callback.onJxaGetCustomGiftBackground(giftId, backPic);
		}
	}
}
