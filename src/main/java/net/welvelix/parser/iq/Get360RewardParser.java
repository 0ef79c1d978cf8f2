/*
 * Turns an IQ reply into a yes/no reward flag for onJxaGet360RewardResult. The flag is reset to
 * false per call, any result start tag sets it true, any error start tag sets it false, and
 * document end delivers it.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class Get360RewardParser extends BaseIQParser implements IqTagDispatcher.IqTagListener {

	private boolean rewardFlag = false;

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			JxaEventListener listener) throws Exception {
		callback = listener;
		rewardFlag = false;
		startParse(holder, data, this);
	}

	@Override
	public void processErrorStartTag(String name) {
		rewardFlag = false;
	}

	@Override
	public void processSetStartTag(String name) {

	}

	@Override
	public void processGetStartTag(String name) {

	}

	@Override
	public void processResultStartTag(String name) {
		// The tag name is not checked here, and a later error tag can still turn the flag back to
		// false.
		rewardFlag = true;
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
			callback.onJxaGet360RewardResult(rewardFlag);
		}
	}

}
